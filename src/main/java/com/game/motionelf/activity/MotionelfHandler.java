package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Every message runs one checkStartImage, whatever its what code.
 */
class MotionelfHandler extends Handler {
    final ActivityMotionelf activity;
    MotionelfHandler(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        activity.checkStartImage();
    }
}
