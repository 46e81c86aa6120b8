/*
 * Routes messages for the game manager fragment: what 0 and 2 call stopMenu and startMenu, what 1
 * installs msg.obj as backHandler, and what 10 and 100 are forwarded to backHandler when one is
 * set and dropped otherwise.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class ManagerMessageHandler extends Handler {

    final FragmentGameManager manager;

    ManagerMessageHandler(FragmentGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                manager.stopMenu();
                break;

            case 1:
                manager.setBackHandler((Handler) msg.obj);
                break;

            case 2:
                manager.startMenu();
                break;

            case 10:
                if (manager.backHandler != null) {
                    // A new Message is built rather than forwarding msg, which the Looper recycles
                    // after handleMessage returns; what 10 keeps the original obj, while what 100
                    // sends "setFocus".
                    Message gameMsg = new Message();
                    gameMsg.what = 10;
                    gameMsg.obj = msg.obj;
                    manager.backHandler.sendMessage(gameMsg);
                }
                break;

            case 100:
                if (manager.backHandler != null) {
                    Message gameMsg = new Message();
                    gameMsg.what = 100;
                    gameMsg.obj = "setFocus";
                    manager.backHandler.sendMessage(gameMsg);
                }
                break;

        }

    }

}
