/*
 * Handles menu messages for the game manager fragment. Depending on the code, it updates the
 * default tab or index, forwards a hide event to the collection handler, or sends key message 0 to
 * the main activity.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.activity.ActivityMotionelf;

class GameManagerHandler extends Handler {
    final FragmentGameManager fragment;

    GameManagerHandler(FragmentGameManager fragmentgamemanager) {
        this.fragment = fragmentgamemanager;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0: // '\0'
                // obj must be a non-null String, or this throws; only "hide" sends message 100 to
                // collectHandler.
                if (((String) message.obj).equals("hide"))
                    this.fragment.collectHandler.sendEmptyMessage(100);
                break;

            case 1: // '\001'
                // obj must be an Integer; defaultTab is stored before refreshCallbacks runs, so
                // the refresh sees the new tab.
                int i = ((Integer) message.obj).intValue();
                this.fragment.defaultTab = i;
                this.fragment.refreshCallbacks();
                break;

            case 2: // '\002'
                ActivityMotionelf.getInstance().keyHandler.sendEmptyMessage(0);
                break;

            case 3: // '\003'
                // Only arg1 is read; obj is ignored for this code.
                this.fragment.defaultIndex = message.arg1;
                break;
        }
    }
}
