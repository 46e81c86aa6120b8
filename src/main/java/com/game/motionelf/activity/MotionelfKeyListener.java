/*
 * D-pad handler for the start-image slideshow. On key down, left and right move lastImageIndex
 * through imageUrls while isFirstLaunch is set, and moving past the last URL ends the slideshow
 * the same way the next button does. Up and down are consumed without effect, and key-up events
 * and all other keys are passed on.
 */
package com.game.motionelf.activity;

import android.view.KeyEvent;
import android.view.View;

class MotionelfKeyListener implements View.OnKeyListener {
    final ActivityMotionelf activity;

    MotionelfKeyListener(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (activity.isFirstLaunch) {
                    // Left decrements first. Index 0 becomes -1, which is reset to 0 without a
                    // reload, so the first image stays on screen.
                    activity.lastImageIndex--;
                    // Left can only reach this branch if the index was already two or more past
                    // the end, for example size 3 and index 4 gives 3.
                    if (activity.lastImageIndex >= activity.imageUrls.size()) {
                        activity.setBackgroundVisible(false);
                        activity.messageRouter.uiHandler.sendEmptyMessage(200);
                        activity.onPreStart();
                    } else {
                        if (activity.lastImageIndex < 0) {
                            activity.lastImageIndex = 0;
                            return true;
                        } else {
                            activity.loadBackgroundImage((String) activity.imageUrls.get(activity.lastImageIndex));
                        }
                    }
                }
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (activity.isFirstLaunch) {
                    // With size 3, right from index 2 gives 3 and ends the slideshow, while right
                    // from index 1 gives 2 and loads the third URL.
                    activity.lastImageIndex++;
                    if (activity.lastImageIndex >= activity.imageUrls.size()) {
                        activity.setBackgroundVisible(false);
                        activity.messageRouter.uiHandler.sendEmptyMessage(200);
                        activity.onPreStart();
                    } else {
                        activity.loadBackgroundImage((String) activity.imageUrls.get(activity.lastImageIndex));
                    }
                }
                return true;
            }

            // Returning true for up and down consumes them, so the default focus movement does not
            // happen.
            return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        } else {
            return false;
        }
    }
}
