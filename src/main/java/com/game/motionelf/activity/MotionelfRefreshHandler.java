/*
 * Handler whose every message triggers one navigateBack on the activity, whatever its what code or
 * obj.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

class MotionelfRefreshHandler extends Handler {
    final ActivityMotionelf activity;
    MotionelfRefreshHandler(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        activity.navigateBack();
    }
}
