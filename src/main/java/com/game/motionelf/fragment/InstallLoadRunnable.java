package com.game.motionelf.fragment;

class InstallLoadRunnable implements Runnable {

    final FragmentGMInstall fragment;

    InstallLoadRunnable(FragmentGMInstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs the data load when posted.
        fragment.loadData();
    }
}
