/*
 * Timer task whose every tick calls applyPendingUpdates on the activity held by the timer manager,
 * on the Timer's background thread.
 */
package com.game.motionelf.activity;

import java.util.TimerTask;

class LocalInfoTimerTask extends TimerTask {
    final MotionelfTimerManager timerManager;

    LocalInfoTimerTask(MotionelfTimerManager timerManager) {
        super();
        this.timerManager = timerManager;
    }

    @Override
    public void run() {
        timerManager.activity.applyPendingUpdates();
    }
}
