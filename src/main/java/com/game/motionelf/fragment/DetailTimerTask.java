/*
 * Timer task that hands each tick to the detail fragment's gameHandler as message 0, off the timer
 * thread.
 */
package com.game.motionelf.fragment;

import java.util.TimerTask;

class DetailTimerTask extends TimerTask {

    final FragmentGameDetail detail;

    DetailTimerTask(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.gameHandler.sendEmptyMessage(0);
    }

}
