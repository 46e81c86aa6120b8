/*
 * Handler whose handleMessage ignores every message, so any message sent to it is queued and then
 * discarded.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

class MotionelfEmptyHandler extends Handler {
    final ActivityMotionelf activity;
    MotionelfEmptyHandler(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
    }
}
