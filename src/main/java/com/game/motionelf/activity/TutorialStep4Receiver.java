/*
 * Broadcast receiver for the fourth tutorial step. It copies controller status extras into the
 * static ControllerState fields, then drives the step's result from the driver state. For "all",
 * it reports the start through AppUtils, then opens driver activation and shows failure for a
 * negative state, or shows success otherwise. For "driver", it can open the driver update screen
 * and show success. Every other action only logs when floatingEnabled is set.
 */
package com.game.motionelf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.config.ControllerState;
import com.app.config.GlobalConfig;
import com.tormeren.app.util2.AppUtils;

class TutorialStep4Receiver extends BroadcastReceiver {
    final ActivityTutorialStep4 activity;

    TutorialStep4Receiver(ActivityTutorialStep4 activity) {
        super(); this.activity = activity;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // action must be present or equals throws. Missing int extras default to -1, which counts
        // as negative below.
        String action = intent.getStringExtra("action");
        ControllerState.deviceState = intent.getStringExtra("de");
        ControllerState.m3State = intent.getIntExtra("m3", -1);
        ControllerState.x9State = intent.getIntExtra("x9", -1);
        ControllerState.phState = intent.getIntExtra("ph", -1);
        ControllerState.driverState = intent.getIntExtra("driver", -1);

        if (action.equals("all")) {
            if (GlobalConfig.floatingEnabled) {
                Log.e("BroadcastReceiver", "Got message["+action+"]: "+ControllerState.driverState+";"+ControllerState.m3State+";"+ControllerState.x9State+";"+ControllerState.phState+";"+ControllerState.deviceState+";");
            }

            // This branch has no once-only latch, so every "all" broadcast with a negative state
            // opens activation again.
            if (ControllerState.driverState < 0) {
                AppUtils.reportGameHallStart(ctx, false);
                activity.openDriverActivation();
                activity.showResult(false);
            } else {
                AppUtils.reportGameHallStart(ctx, true);
                activity.showResult(true);
            }

            // For a state from 1 to 85, debugLog acts as a latch, so openDriverUpdate runs only on
            // the first such broadcast. showResult(true) still runs every time, on top of the call
            // in the branch above.
            if (ControllerState.driverState < 86 && ControllerState.driverState > 0) {
                if (!GlobalConfig.debugLog) {
                    GlobalConfig.debugLog = true;
                    activity.openDriverUpdate();
                }
                activity.showResult(true);
            }
        } else if (action.equals("driver")) {
            // Each driver broadcast with a state from 1 to 85 opens the update screen, with no
            // debugLog check. A state of 86 or more only shows success, and 0 or below changes
            // nothing on screen.
            if (ControllerState.driverState < 86 && ControllerState.driverState > 0) {
                activity.openDriverUpdate();
            }
            if (ControllerState.driverState > 0) {
                activity.showResult(true);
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
