package com.game.motionelf.fragment;

class InstallLoadRunnable implements Runnable {

    final FragmentGMInstall fragment;

    InstallLoadRunnable(FragmentGMInstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Binds the current page and its neighbours when posted.
        fragment.refreshPages();
    }
}
