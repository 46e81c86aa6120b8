/*
 * Handler that passes every message's what code and obj straight to switchFragmentWithData, so the
 * sender chooses both the target and its data.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

class MotionelfMessageHandler extends Handler {
    final ActivityMotionelf activity;
    MotionelfMessageHandler(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        activity.switchFragmentWithData(msg.what, msg.obj);
    }
}
