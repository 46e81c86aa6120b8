package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Updates the storage info for any message it receives.
 */
class ManagerRefreshHandler extends Handler {

    final FragmentGameManager manager;

    ManagerRefreshHandler(FragmentGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        manager.updateStorageInfo();
    }

}
