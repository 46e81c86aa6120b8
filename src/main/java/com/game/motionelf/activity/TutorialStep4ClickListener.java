/*
 * Sends a click on the step 4 next button to startHelpSequence; other views are ignored.
 */
package com.game.motionelf.activity;

import android.view.View;

class TutorialStep4ClickListener implements View.OnClickListener {
    final ActivityTutorialStep4 step;

    TutorialStep4ClickListener(ActivityTutorialStep4 activity) {
        step = activity;
    }

    @Override
    public void onClick(View v) {
        if (step.nextButton == v) {
            step.startHelpSequence();
        }
    }
}
