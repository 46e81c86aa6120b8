/*
 * Next button for the start-image slideshow. While isFirstLaunch is set, it advances
 * lastImageIndex and loads that URL. Once the index reaches imageUrls.size, it hides the
 * background, sends 200 to the UI handler and calls onPreStart.
 */
package com.game.motionelf.activity;

import android.view.View;

class MotionelfNextClickListener implements View.OnClickListener {
    final ActivityMotionelf activity;
    MotionelfNextClickListener(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.isFirstLaunch) {
            activity.lastImageIndex++;
            if (activity.lastImageIndex >= activity.imageUrls.size()) {
                activity.setBackgroundVisible(false);
                activity.messageRouter.uiHandler.sendEmptyMessage(200);
                activity.onPreStart();
            } else {
                activity.loadBackgroundImage((String) activity.imageUrls.get(activity.lastImageIndex));
            }
        }

    }
}
