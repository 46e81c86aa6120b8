/*
 * Hides the touch marker image on any message, running on the looper of the thread that created
 * this handler.
 */
package com.tormeren.app.diagnostic;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideHandler extends Handler {
    final TouchTest owner;

    HideHandler(TouchTest owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.imageView.setVisibility(View.INVISIBLE);
    }
}
