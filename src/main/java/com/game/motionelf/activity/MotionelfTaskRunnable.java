/*
 * Runnable that calls the activity's restartToStartActivity each time it is posted, with no
 * checks.
 */
package com.game.motionelf.activity;

class MotionelfTaskRunnable implements Runnable {
    final ActivityMotionelf activity;
    MotionelfTaskRunnable(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.restartToStartActivity();
    }
}
