package com.game.motionelf.fragment;

/**
 * Puts the focus back on button 0 only once gameInfo has been loaded.
 */
class DetailHideRunnable implements Runnable {

    final FragmentGameDetail detail;

    DetailHideRunnable(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        if (detail.gameInfo != null) detail.itemAdapter.focusButton(0);
    }

}
