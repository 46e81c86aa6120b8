package com.game.motionelf.fragment;

class DownloadingRefreshTask implements Runnable {
    final FragmentGMDownloading owner_;

     DownloadingRefreshTask(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     /**
      * Clears the loading state once the reload has settled.
      */
     public void run() {
        owner_.setLoading(false);
    }
}
