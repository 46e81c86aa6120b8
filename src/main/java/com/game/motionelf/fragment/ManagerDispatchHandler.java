/*
 * Handler that uses each message's what value as a fragment index and passes it to showFragment;
 * obj is ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class ManagerDispatchHandler extends Handler {

    final FragmentGameManager manager;

    ManagerDispatchHandler(FragmentGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        manager.showFragment(msg.what);
    }

}
