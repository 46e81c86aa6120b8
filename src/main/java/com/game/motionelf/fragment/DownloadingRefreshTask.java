package com.game.motionelf.fragment;

class DownloadingRefreshTask implements Runnable {
    final FragmentGMDownloading owner_;

     DownloadingRefreshTask(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     /**
      * Refreshes the list with false as the argument to updateList.
      */
     public void run() {
        owner_.updateList(false);
    }
}
