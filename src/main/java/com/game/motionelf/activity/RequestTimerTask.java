/*
 * Timer task that calls syncAccountAndGames on the manager's activity each time the request timer
 * fires, every 3 s once started.
 */
package com.game.motionelf.activity;

import java.util.TimerTask;

class RequestTimerTask extends TimerTask {
    final MotionelfTimerManager timerManager;
    RequestTimerTask(MotionelfTimerManager timerManager) { this.timerManager = timerManager; }

    @Override
    public void run() {
        timerManager.activity.syncAccountAndGames();
    }
}
