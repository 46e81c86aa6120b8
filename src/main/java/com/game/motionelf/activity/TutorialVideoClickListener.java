/*
 * Click handler for the tutorial video prompt. The show button opens the video tutorial through
 * the ActivityMotionelf singleton and then finishes, and the skip button only finishes.
 */
package com.game.motionelf.activity;

import android.view.View;

class TutorialVideoClickListener implements View.OnClickListener {
    final ActivityTutorialVideo activity;

    TutorialVideoClickListener(ActivityTutorialVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showButton == v) {
            ActivityMotionelf.getInstance().openVideoTutorial();
            activity.finish();
        } else if (activity.skipButton == v) {
            activity.finish();
        }
    }
}
