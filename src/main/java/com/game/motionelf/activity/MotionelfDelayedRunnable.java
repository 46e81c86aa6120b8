/*
 * Delayed step that ends the start-image phase. It clears allowStartImages, and unless a
 * background load is still running it hides the background, sends message 200 to the UI handler
 * and calls onPreStart.
 */
package com.game.motionelf.activity;

class MotionelfDelayedRunnable implements Runnable {
    final ActivityMotionelf activity;
    MotionelfDelayedRunnable(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.allowStartImages = false;
        if (!activity.isBackGroundLoading) {
            activity.setBackgroundVisible(false);
            activity.messageRouter.uiHandler.sendEmptyMessage(200);
            activity.onPreStart();
        }
    }
}
