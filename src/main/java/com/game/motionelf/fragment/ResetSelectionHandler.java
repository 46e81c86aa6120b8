/*
 * For any message, selects position 0 in the video grid; the message's what and obj are ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class ResetSelectionHandler extends Handler {
    final VideoFragment fragment;

    ResetSelectionHandler(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void handleMessage(Message message) {
        fragment.gridView.setSelection(0);
    }
}
