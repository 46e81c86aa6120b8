/*
 * Handler that calls updateDownloadState on the detail fragment for any message, whatever its what
 * value, but only while the fragment is visible.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class DetailRefreshHandler extends Handler {

    final FragmentGameDetail detail;

    DetailRefreshHandler(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        if (detail.isVisible())
            detail.updateDownloadState();
    }

}
