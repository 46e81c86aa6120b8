package com.game.motionelf.fragment;

class UninstallLoadRunnable implements Runnable {

    final FragmentGMUninstall fragment;

    UninstallLoadRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs the data load when posted.
        fragment.loadData();
    }
}
