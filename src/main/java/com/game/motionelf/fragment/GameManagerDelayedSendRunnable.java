/*
 * Sends the fragment's defaultTab, read at run time rather than at construction, as the what code
 * of an empty message to menuHandler.
 */
package com.game.motionelf.fragment;

class GameManagerDelayedSendRunnable implements Runnable {
    final FragmentGameManager fragment;

    GameManagerDelayedSendRunnable(FragmentGameManager fragmentgamemanager) {
        this.fragment = fragmentgamemanager;
    }

    public void run() {
        this.fragment.menuHandler.sendEmptyMessage(this.fragment.defaultTab);
    }
}
