/*
 * When run, tells the uninstall fragment that loading has ended by calling setLoading(false).
 */
package com.game.motionelf.fragment;

class UninstallUpdateRunnable implements Runnable {

    final FragmentGMUninstall fragment;

    UninstallUpdateRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setLoading(false);
    }
}
