/*
 * Runnable that re-enables focus on the owner's current game list adapter.
 */
package com.game.motionelf.fragment;

class InstallListRefresher implements Runnable {
    final FragmentGMInstall owner_;

    InstallListRefresher(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public void run() {
        owner_.currentAdapter().enableFocus();
    }
}
