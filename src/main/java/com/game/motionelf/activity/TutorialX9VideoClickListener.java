/*
 * Click handler for the X9 tutorial video prompt in which the show and skip buttons both just
 * finish the activity; any other view is ignored.
 */
package com.game.motionelf.activity;

import android.view.View;

class TutorialX9VideoClickListener implements View.OnClickListener {
    final ActivityTutorialX9Video activity;

    TutorialX9VideoClickListener(ActivityTutorialX9Video activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showButton == v) {
            activity.finish();
        } else if (activity.skipButton == v) {
            activity.finish();
        }
    }
}
