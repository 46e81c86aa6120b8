package com.game.motionelf.fragment;

/**
 * Runnable that binds the current page and its neighbours when posted.
 */
class DownloadingRefreshRunnable implements Runnable {
    final FragmentGMDownloading downloading;

    DownloadingRefreshRunnable(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void run() {
    	downloading.bindCurrentPages();
    }
}
