/*
 * When run, calls stopMenu on the fragment unconditionally, unlike the toggle runnable, which
 * checks showMenu first.
 */
package com.game.motionelf.fragment;

class GameManagerRefreshRunnable implements Runnable {
    final FragmentGameManager fragment;

    GameManagerRefreshRunnable(FragmentGameManager fragmentgamemanager) {
        this.fragment = fragmentgamemanager;
    }

    public void run() {
        this.fragment.stopMenu();
    }
}
