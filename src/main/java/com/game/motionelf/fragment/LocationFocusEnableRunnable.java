/*
 * When run, re-enables focus on the location fragment's current adapter, which is looked up at run
 * time.
 */
package com.game.motionelf.fragment;

class LocationFocusEnableRunnable implements Runnable {

    final FragmentGMLocation fragment;

    LocationFocusEnableRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.currentAdapter().enableFocus();
    }
}
