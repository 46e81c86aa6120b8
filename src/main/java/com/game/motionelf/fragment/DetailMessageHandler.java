package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes item state 1 when the menu reports "hide".
 */
class DetailMessageHandler extends Handler {

    final FragmentGameDetail detail;

    DetailMessageHandler(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a non-null String, or the cast or equals call throws.
        String tag = (String) msg.obj;

        switch (msg.what) {
            case 0:
                if (tag.equals("hide")) {
                    detail.itemAdapter.refreshState(1);
                }
                break;
        }

    }

}
