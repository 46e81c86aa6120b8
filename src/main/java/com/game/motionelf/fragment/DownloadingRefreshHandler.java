/*
 * For any message, refreshes the downloading fragment only while it is visible; the message's what
 * and obj are ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadingRefreshHandler extends Handler {
    final FragmentGMDownloading downloading;

    DownloadingRefreshHandler(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void handleMessage(Message message) {
        if (downloading.isVisible()) {
        	downloading.refresh();
        }
    }
}
