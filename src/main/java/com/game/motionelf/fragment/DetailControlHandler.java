package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 restores the buttons' focus and message 2 plays the video; other codes are ignored.
 */
class DetailControlHandler extends Handler {

    final FragmentGameDetail detail;

    DetailControlHandler(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                detail.itemAdapter.restoreFocus();
                break;
            case 2:
                detail.playVideo();
                break;
        }
    }

}
