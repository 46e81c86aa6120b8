/*
 * When run, tells the install fragment that loading has ended by calling onLoadingChanged(false).
 */
package com.game.motionelf.fragment;

class InstallUpdateRunnable implements Runnable {

    final FragmentGMInstall fragment;

    InstallUpdateRunnable(FragmentGMInstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onLoadingChanged(false);
    }
}
