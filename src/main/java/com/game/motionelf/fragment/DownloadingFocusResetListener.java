/*
 * When the view gains focus, it clears the downloading fragment's hidden flag and sends empty
 * message 0 to its main handler; losing focus does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class DownloadingFocusResetListener implements View.OnFocusChangeListener {
    final FragmentGMDownloading downloading;

    DownloadingFocusResetListener(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            downloading.hidden = false;
            downloading.mainHandler.sendEmptyMessage(0);
        }
    }
}
