/*
 * When run, sends message 100 to the fragment's collectHandler, the same code GameManagerHandler
 * sends on a hide event.
 */
package com.game.motionelf.fragment;

class GameManagerHideRunnable implements Runnable {
    final FragmentGameManager fragment;

    GameManagerHideRunnable(FragmentGameManager fragmentgamemanager) {
        this.fragment = fragmentgamemanager;
    }

    public void run() {
        this.fragment.collectHandler.sendEmptyMessage(100);
    }
}
