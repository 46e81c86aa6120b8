/*
 * A Runnable that ActivityStart.routeNext posts 1000 ms ahead; when run, it calls startMotionelf
 * on that activity without checking again.
 */
package com.game.motionelf.activity;

class StartMotionelfTask
        implements Runnable {
    final ActivityStart activity;

    StartMotionelfTask(ActivityStart activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startMotionelf();
    }
}
