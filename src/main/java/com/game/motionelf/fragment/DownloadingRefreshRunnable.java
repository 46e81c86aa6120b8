package com.game.motionelf.fragment;

/**
 * Runnable that reloads the downloading items when posted.
 */
class DownloadingRefreshRunnable implements Runnable {
    final FragmentGMDownloading downloading;

    DownloadingRefreshRunnable(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void run() {
    	downloading.reloadItems();
    }
}
