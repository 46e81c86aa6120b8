/*
 * When run, this sets the right page arrow back to its normal image, so it must be posted to the
 * UI thread.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class DownloadingRightIconRunnable implements Runnable {
    final FragmentGMDownloading downloading;

    DownloadingRightIconRunnable(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void run() {
    	downloading.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
