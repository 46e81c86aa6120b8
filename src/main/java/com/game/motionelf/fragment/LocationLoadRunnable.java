package com.game.motionelf.fragment;

class LocationLoadRunnable implements Runnable {

    final FragmentGMLocation fragment;

    LocationLoadRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs the data load when posted.
        fragment.loadData();
    }
}
