package com.game.motionelf.fragment;

class UninstallLoadRunnable implements Runnable {

    final FragmentGMUninstall fragment;

    UninstallLoadRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Binds the current page and its neighbours when posted.
        fragment.refreshPages();
    }
}
