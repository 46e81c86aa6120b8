package com.tormeren.drivermanage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class DriverMessageHandler extends Handler {

    final MainActivity activity;

    DriverMessageHandler(MainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes this handler acts on: 4 removes the old motionelf package, 3 picks status
        // 11 or 12, 1 installs, 2 uninstalls, 5 counts down and reboots, 6 activates. Unknown
        // codes are ignored.
        if (msg.what == 4) {
            // Remove differently depending on whether the apk sits in /system/app
            if (DriverInstaller.isMotionelfApkPresent()) {
                if (DriverInstaller.removeSystemApk()) {
                    Log.e("==========", "system motionelf remove");
                    activity.statusHandler.sendEmptyMessage(3);
                } else {
                    Log.e("==========", "system motionelf error");
                    activity.statusHandler.sendEmptyMessage(2);
                }
            } else {
                // Ask once to uninstall the old package if it is still installed
                if (DriverUtils.isPackageInstalled(activity.appContext, "com.android.motionelf")) {
                    DriverUtils.uninstallPackage(activity.appContext, "com.android.motionelf", true);
                    Log.e("==========", "uninstallApk motionelf 2");
                }
                Log.e("==========", "starting internal motionelf after old remove");
                activity.statusHandler.sendEmptyMessage(3);
            }
        } else if (msg.what == 3) {
            // Status 11 is sent only when the device is neither YunOS nor Mi Box and has a
            // non-Tormeren sensor; every other case sends 12.
            if (!DriverUtils.isYunOs() && !DriverUtils.isMiBox()
                    && DriverUtils.hasOtherVendorAccelerometer(activity.appContext)) {
                activity.statusHandler.sendEmptyMessage(11);
            } else {
                activity.statusHandler.sendEmptyMessage(12);
            }
        } else if (msg.what == 1) {
            activity.installDriver();
        } else if (msg.what == 5) {
            // Start the countdown
            activity.countdown = 9;
            activity.uiHandler.postDelayed(activity.countdownTask, 1000L);

            // Reboot when the countdown reaches 0
            new Handler().postDelayed(new RebootRunnable(this), 9000L);
        } else if (msg.what == 2) {
            activity.uninstallDriver();
        } else if (msg.what == 6) {
            activity.activateDriver();
        }
    }
}
