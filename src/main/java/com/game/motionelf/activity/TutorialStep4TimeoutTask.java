/*
 * The step 4 timeout task: it is posted 10 seconds ahead by scheduleTimeout and reports failure
 * through showResult(false), which also reveals the next button.
 */
package com.game.motionelf.activity;

class TutorialStep4TimeoutTask implements Runnable {
    final ActivityTutorialStep4 step;

    TutorialStep4TimeoutTask(ActivityTutorialStep4 activity) {
        step = activity;
    }

    @Override
    public void run() {
        step.showResult(false);
    }
}
