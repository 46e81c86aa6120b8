package com.game.motionelf.fragment;

import java.util.TimerTask;

/**
 * TimerTask runs on the Timer thread, so it only posts to updateHandler and leaves any UI work
 * to that handler.
 */
class GameManagerTimerTask extends TimerTask {
    final FragmentGameManager fragment;

    GameManagerTimerTask(FragmentGameManager fragmentgamemanager) {
        this.fragment = fragmentgamemanager;
    }

    public void run() {
        this.fragment.updateHandler.sendEmptyMessage(0);
    }
}
