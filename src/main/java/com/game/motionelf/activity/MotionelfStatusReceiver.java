/*
 * Broadcast receiver that copies controller and driver status extras into the static
 * ControllerState fields on every broadcast, then acts on the action extra. Only "all" does more
 * than log: it reports the start through AppUtils with whether the driver state is non-negative,
 * may open the driver install screen once, and turns on debugLog for a driver state from 1 to 85.
 * Every other action only logs its field when floatingEnabled is set.
 */
package com.game.motionelf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.config.ControllerState;
import com.app.config.GlobalConfig;
import com.tormeren.app.util2.AppUtils;

class MotionelfStatusReceiver extends BroadcastReceiver {
    final ActivityMotionelf activity;

    MotionelfStatusReceiver(ActivityMotionelf activity) {
        super(); this.activity = activity;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // action must be present, because action.equals throws on null. The fields are overwritten
        // before that check, so even an unknown action updates them.
        String action = intent.getStringExtra("action");

        ControllerState.deviceState = intent.getStringExtra("de");
        // Missing int extras become -1, so a broadcast without a driver extra takes the below-zero
        // branch for "all".
        ControllerState.m3State = intent.getIntExtra("m3", -1);
        ControllerState.x9State = intent.getIntExtra("x9", -1);
        ControllerState.phState = intent.getIntExtra("ph", -1);
        ControllerState.driverState = intent.getIntExtra("driver", -1);

        if (action.equals("all")) {
            if (GlobalConfig.floatingEnabled) {
                Log.e("BroadcastReceiver", "Got message["+action+"]: "+ControllerState.driverState+";"+ControllerState.m3State+";"+ControllerState.x9State+";"+ControllerState.phState+";"+ControllerState.deviceState+";");
            }

            // A negative driverState reports false to reportGameHallStart, and 0 or above reports
            // true.
            if (ControllerState.driverState < 0) {
                AppUtils.reportGameHallStart(ctx, false);
                // fakeTouchEnabled works as a once-only latch and is set only after
                // checkTopWindow2 passes. A failed check returns early, leaving the next broadcast
                // free to try again, and the early return also skips the debugLog step.
                if (!GlobalConfig.fakeTouchEnabled) {
                    if (!activity.checkTopWindow2()) {
                        return;
                    }
                    GlobalConfig.fakeTouchEnabled = true;
                    activity.openDriverInstall();
                }
            } else {
                AppUtils.reportGameHallStart(ctx, true);
            }

            // For example, driverState 40 sets debugLog, while 0, 86 or -1 leave it as it was.
            if (ControllerState.driverState < 86 && ControllerState.driverState > 0) {
                if (!GlobalConfig.debugLog) {
                    GlobalConfig.debugLog = true;
                }
            }
        } else if (action.equals("driver")) {
            if (ControllerState.driverState < 86) {
            }
            if (GlobalConfig.floatingEnabled) {
                Log.e("BroadcastReceiver", "Got message["+action+"]:"+ControllerState.driverState);
            }
        } else if (action.equals("x9")) {
            if (GlobalConfig.floatingEnabled) {
                Log.e("BroadcastReceiver", "Got message["+action+"]:"+ControllerState.x9State);
            }
        } else if (action.equals("m3")) {
            if (GlobalConfig.floatingEnabled) {
                Log.e("BroadcastReceiver", "Got message["+action+"]:"+ControllerState.m3State);
            }
        } else if (action.equals("ph")) {
            if (GlobalConfig.floatingEnabled) {
                Log.e("BroadcastReceiver", "Got message["+action+"]:"+ControllerState.phState);
            }
        } else if (action.equals("de")) {
            if (GlobalConfig.floatingEnabled) {
                Log.e("BroadcastReceiver", "Got message["+action+"]:"+ControllerState.deviceState);
            }
        }
    }
}
