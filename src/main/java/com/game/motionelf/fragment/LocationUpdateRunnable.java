/*
 * When run, tells the location fragment that loading has ended by calling onLoadingChanged(false).
 */
package com.game.motionelf.fragment;

class LocationUpdateRunnable implements Runnable {

    final FragmentGMLocation fragment;

    LocationUpdateRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onLoadingChanged(false);
    }
}
