/*
 * Handles menu messages for the classification fragment: what 0 with "hide" pauses the loader or
 * asks for a page refresh, what 1 moves the category selection by an Integer delta in obj, and
 * what 2 sends message 0 to the main activity's keyHandler.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.activity.ActivityMotionelf;

class ClassificationMenuHandler extends Handler {

    final FragmentGameClassification classification;

    ClassificationMenuHandler(FragmentGameClassification classification) {
        this.classification = classification;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String message = (String) msg.obj;
                if (message.equals("hide")) {
                    // A totalGameCount of 0 or less pauses the loader, and any positive count
                    // sends message 100 to updateHandler instead.
                    if (classification.totalGameCount <= 0) {
                        classification.pauseLoader();
                    } else {
                        classification.updateHandler.sendEmptyMessage(100);
                    }
                }

                break;

            case 1: {
                int delta = (Integer) msg.obj;

                classification.selectCategory(delta);
                break;

            }

            case 2: {
                ActivityMotionelf.getInstance().keyHandler.sendEmptyMessage(0);
                break;

            }

        }

    }

}
