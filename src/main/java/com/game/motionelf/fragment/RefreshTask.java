/*
 * When run, this calls the video fragment's updateGrid, so the grid update can be deferred by
 * posting it.
 */
package com.game.motionelf.fragment;

class RefreshTask implements Runnable {
    final VideoFragment fragment;

    RefreshTask(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void run() {
        fragment.updateGrid();
    }
}
