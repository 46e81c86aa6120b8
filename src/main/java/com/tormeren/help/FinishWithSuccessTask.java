/*
 * Runnable that maps a success flag to GlobalConfig.profileIndex, writing 1 for success and 2 for
 * failure, and then finishes the driver activity.
 */
package com.tormeren.help;

import com.app.config.GlobalConfig;

class FinishWithSuccessTask implements Runnable {
    final ActivityCheckPhoneDriver driver;
    private final boolean success;

    FinishWithSuccessTask(ActivityCheckPhoneDriver driver2, boolean success2) {
        this.driver = driver2;
        success = success2;
    }

    @Override
    public void run() {
        GlobalConfig.profileIndex = success ? 1 : 2;
        driver.finish();
    }
}
