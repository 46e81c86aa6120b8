/*
 * Keeps up to four named java.util.Timer instances for ActivityMotionelf and starts or cancels
 * each one separately. The constructor already starts the local-info and download timers, and the
 * request timer waits for startRequestTimer. Each start does nothing while its field is set, and
 * each stop cancels the timer and clears the field, so a later start creates a fresh Timer.
 */
package com.game.motionelf.activity;

import java.util.Timer;

public class MotionelfTimerManager {
    private Timer miscTimer;
    private Timer downloadTimer;
    private Timer requestTimer;
    private Timer localInfoTimer;

    final ActivityMotionelf activity;

    public MotionelfTimerManager(ActivityMotionelf activity) {
        this.activity = activity;
        miscTimer = null;
        downloadTimer = null;
        requestTimer = null;
        localInfoTimer = null;

        startLocalInfoTimer();
        startDownloadTimer();
    }

    public void startLocalInfoTimer() {
        if (localInfoTimer == null) {
            localInfoTimer = new Timer("TIMER_LOCALINFO");
            // First run after 2 s, then every 5 s. scheduleAtFixedRate runs delayed ticks in quick
            // succession to catch up instead of skipping them.
            localInfoTimer.scheduleAtFixedRate(new LocalInfoTimerTask(this), 2000L, 5000L);
        }
    }

    public void startRequestTimer() {
        if (requestTimer == null) {
            requestTimer = new Timer("TIMER_REQUEST");
            // Runs at once, then every 3 s until stopRequestTimer.
            requestTimer.scheduleAtFixedRate(new RequestTimerTask(this), 0L, 3000L);
        }
    }

    public void startDownloadTimer() {
        if (downloadTimer == null) {
            downloadTimer = new Timer("TIMER_DOWNLOAD");
            // Runs at once, then every second, on the timer's own thread rather than the UI
            // thread.
            downloadTimer.scheduleAtFixedRate(new DownloadTimerTask(this), 0L, 1000L);
        }
    }

    public void stopMiscTimer() {
        if (miscTimer != null) {
            // A cancelled Timer cannot take new tasks, so the field is cleared to force a new one
            // on the next start.
            miscTimer.cancel();
            miscTimer = null;
        }
    }

    public void stopDownloadTimer() {
        if (downloadTimer != null) {
            downloadTimer.cancel();
            downloadTimer = null;
        }
    }

    public void stopRequestTimer() {
        if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
        }
    }

    public void stopLocalInfoTimer() {
        if (localInfoTimer != null) {
            localInfoTimer.cancel();
            localInfoTimer = null;
        }
    }

    /**
     * Needed at teardown, because a Timer built with only a name uses a non-daemon thread that
     * keeps running until cancelled.
     */
    public void stopAllTimers() {
        stopMiscTimer();
        stopDownloadTimer();
        stopRequestTimer();
        stopLocalInfoTimer();
    }
}
