/*
 * When run, re-enables focus on the uninstall fragment's current adapter, which is looked up at
 * run time.
 */
package com.game.motionelf.fragment;

class UninstallFocusEnableRunnable implements Runnable {

    final FragmentGMUninstall fragment;

    UninstallFocusEnableRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getCurrentAdapter().enableFocus();
    }
}
