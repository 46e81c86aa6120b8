/*
 * When run, this sets the left page arrow back to its normal image, so it must be posted to the UI
 * thread.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class DownloadingLeftIconRunnable implements Runnable {
    final FragmentGMDownloading downloading;

    DownloadingLeftIconRunnable(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void run() {
    	downloading.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
    }
}
