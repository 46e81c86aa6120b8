package com.game.motionelf.fragment;

class LocationLoadRunnable implements Runnable {

    final FragmentGMLocation fragment;

    LocationLoadRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Binds the current page and its neighbours when posted.
        fragment.refreshPages();
    }
}
