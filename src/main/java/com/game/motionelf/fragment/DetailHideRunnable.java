package com.game.motionelf.fragment;

/**
 * Refreshes state 0 only once gameInfo has been loaded.
 */
class DetailHideRunnable implements Runnable {

    final FragmentGameDetail detail;

    DetailHideRunnable(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        if (detail.gameInfo != null) detail.itemAdapter.refreshState(0);
    }

}
