/*
 * Runnable that chooses an operation from the activity's action string: a root check, a driver
 * install, a driver update or a server start. It then passes the result back to the activity.
 */
package com.tormeren.help;

import com.tormeren.drivermanage.DriverInstaller;

class DriverActionTask implements Runnable {
    final ActivityCheckPhoneDriver driver;

    DriverActionTask(ActivityCheckPhoneDriver activityCheckPhoneDriver) {
        driver = activityCheckPhoneDriver;
    }

    @Override
    public void run() {
        // An action matching none of the four strings does nothing, and a null action throws
        // NullPointerException.
        if (driver.action.equals("runsu")) {
            driver.checkRootAccess();
        } else if (driver.action.equals("installdriver")) {
            int resultCode = DriverInstaller.installDriver(driver);
            driver.finishDelayed(resultCode);
        } else if (driver.action.equals("uninstalldriver")) {
            // The "uninstalldriver" action is served by updateDriver.
            int resultCode = DriverInstaller.updateDriver(driver);
            driver.finishDelayed(resultCode);
        } else if (driver.action.equals("activedriver")) {
            boolean isSuccess = DriverInstaller.startMotionelfServer(driver);
            driver.reportRootResult(isSuccess);
        }
    }
}
