/*
 * Any message posted to this handler, whatever it carries, makes the game manager refresh its
 * storage information on the thread this handler was created on.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class GameManagerUpdateHandler extends Handler {

    final FragmentGameManager manager;

    GameManagerUpdateHandler(FragmentGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        manager.updateStorageInfo();
    }

}
