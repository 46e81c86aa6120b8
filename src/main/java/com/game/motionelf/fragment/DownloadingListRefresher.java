/*
 * Runnable that re-enables focus on the owner's current download list adapter.
 */
package com.game.motionelf.fragment;

class DownloadingListRefresher implements Runnable {
    final FragmentGMDownloading owner_;

     DownloadingListRefresher(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     public void run() {
        owner_.currentAdapter().enableFocus();
    }
}
