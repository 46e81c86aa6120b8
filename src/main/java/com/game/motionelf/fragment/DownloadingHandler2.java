package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Every message refreshes the list, but only while the fragment is visible.
 */
class DownloadingHandler2 extends Handler {
    final FragmentGMDownloading downloading;

    DownloadingHandler2(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void handleMessage(Message message) {
        if (downloading.isVisible()) {
        	downloading.refresh();
        }
    }
}
