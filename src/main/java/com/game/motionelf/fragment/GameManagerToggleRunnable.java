/*
 * Flips the menu: calls stopMenu if showMenu is set and startMenu otherwise, reading showMenu at
 * run time.
 */
package com.game.motionelf.fragment;

class GameManagerToggleRunnable implements Runnable {
    final FragmentGameManager fragment;

    GameManagerToggleRunnable(FragmentGameManager fragmentgamemanager) {
        this.fragment = fragmentgamemanager;
    }

    public void run() {
        if (this.fragment.showMenu) {
            this.fragment.stopMenu();
        } else {
            this.fragment.startMenu();
        }
    }
}
