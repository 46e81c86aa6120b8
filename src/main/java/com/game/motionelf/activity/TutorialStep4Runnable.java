/*
 * Runnable that calls startMotionelf on the fourth tutorial step's activity each time it is
 * posted, with no checks of its own.
 */
package com.game.motionelf.activity;

class TutorialStep4Runnable implements Runnable {
    final ActivityTutorialStep4 activity;
    TutorialStep4Runnable(ActivityTutorialStep4 activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.startMotionelf();
    }
}
