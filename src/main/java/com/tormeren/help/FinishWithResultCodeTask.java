/*
 * Runnable that stores a result code in GlobalConfig.profileIndex and then finishes the driver
 * activity, so the code is set before the activity closes.
 */
package com.tormeren.help;

import com.app.config.GlobalConfig;

class FinishWithResultCodeTask implements Runnable {
    final ActivityCheckPhoneDriver driver;
    private final int resultCode;

    FinishWithResultCodeTask(ActivityCheckPhoneDriver activityCheckPhoneDriver, int resultCode2) {
        this.driver = activityCheckPhoneDriver;
        resultCode = resultCode2;
    }

    @Override
    public void run() {
        GlobalConfig.profileIndex = resultCode;
        driver.finish();
    }
}
