/*
 * Runnable that retries loadVideoData on its fragment; startRefreshTimer posts it after 2 seconds.
 */
package com.game.motionelf.fragment;

class VideoRefreshTask implements Runnable {
    final VideoFragment fragment;

    VideoRefreshTask(VideoFragment videoFragment) {
        fragment = videoFragment;
    }

    public void run() {
        fragment.loadVideoData();
    }
}
