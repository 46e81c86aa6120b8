/*
 * On any message, whatever its what code or obj, selects the first item of the result list.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class GameSearchResetHandler extends Handler {
    final FragmentGameSearch fragment;

    GameSearchResetHandler(FragmentGameSearch fragmentgamesearch) {
        this.fragment = fragmentgamesearch;
    }

    public void handleMessage(Message message) {
        this.fragment.listView.setSelection(0);
    }
}
