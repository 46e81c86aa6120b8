/*
 * Runnable that sends a what-13 message to DialogManager's errorHandler only while the activity's
 * isResumed flag is set. Otherwise it does nothing and does not reschedule itself.
 */
package com.game.motionelf.activity;

import android.os.Message;

import com.game.motionelf.popup.DialogManager;

class MotionelfPollRunnable implements Runnable {
    final ActivityMotionelf activity;

    MotionelfPollRunnable(ActivityMotionelf activity) { this.activity = activity; }


    @Override
    public void run() {
        if (activity.isResumed) {
            Message msg = new Message();
            msg.what = 13;
            DialogManager.getInstance().errorHandler.sendMessage(msg);
        }
    }
}
