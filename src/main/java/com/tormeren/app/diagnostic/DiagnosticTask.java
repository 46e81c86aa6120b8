/*
 * Runs the diagnostic sequence off the UI thread: an optional motion test, the touch test,
 * device-info collection, then pass and fail reports. Each test is started and left running for 3
 * seconds while the user acts in the launched activity, then it is judged by isPassed. Results are
 * also stored in FileUtil's static flags, which the combined-result call reads.
 */
package com.tormeren.app.diagnostic;

import android.os.Bundle;

import com.app.config.GlobalConfig;
import com.common.util.FileUtil;

class DiagnosticTask implements Runnable {
    final DiagnosticController controller;

    DiagnosticTask(DiagnosticController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {

        // progress and result codes are interpreted by the handler given to setHandler
        if (GlobalConfig.firstRun) {
            controller.sendMessage(1);
            controller.motionTest.start();

            try {
                // If the sleep is interrupted, the test window ends early; the stack trace is
                // printed and the sequence continues.
                Thread.sleep(3000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        controller.sendMessage(2);
        controller.touchTest.start();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        controller.sendMessage(0);
        //收集设备信息
        Bundle deviceInfo = controller.deviceInfo.collectInfo();
        controller.sendMessage(12, deviceInfo);


        if (GlobalConfig.firstRun) {
            if (controller.motionTest.isPassed()) {
                FileUtil.motionPassed = true;
                controller.sendMessage(10, "MOTION_SUCESS");
            } else {
                FileUtil.motionPassed = false;
                controller.sendMessage(10, "MOTION_ERROR");
            }
        } else {
            // When firstRun is false, the motion test was never started, so motion is reported as
            // failed without calling isPassed.
            FileUtil.motionPassed = false;
            controller.sendMessage(10, "MOTION_ERROR");
        }
        //触摸屏
        if (controller.touchTest.isPassed()) {
            FileUtil.touchPassed = true;
            controller.sendMessage(11, "TOUCH_SUCESS");
        } else {
            FileUtil.touchPassed = false;
            controller.sendMessage(11, "TOUCH_ERROR");
        }
        //取得测试结果
        if (controller.sensorProbe.getTestResult(FileUtil.touchPassed, FileUtil.motionPassed) != null) {
            // Code 13 is sent only when the combined result is not null.
            controller.sendMessage(13, controller.sensorProbe.getTestResult(FileUtil.touchPassed, FileUtil.motionPassed));
        }
    }
}
