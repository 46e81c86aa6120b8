package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Puts the focus back on button 1 when the description popup reports "hide".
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
                    detail.itemAdapter.focusButton(1);
                }
                break;
        }

    }

}
