/*
 * Timer task that calls resetDownloads on the timer manager's activity each time the download
 * timer fires, on the timer's thread.
 */
package com.game.motionelf.activity;

import java.util.TimerTask;

class DownloadTimerTask extends TimerTask {
    final MotionelfTimerManager timerManager;
    DownloadTimerTask(MotionelfTimerManager timerManager) { this.timerManager = timerManager; }

    @Override
    public void run() {
        timerManager.activity.resetDownloads();
    }
}
