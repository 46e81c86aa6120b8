/*
 * Runnable that reboots the device through DriverInstaller.rebootDevice when it runs.
 */
package com.tormeren.drivermanage;

class RebootRunnable implements Runnable {

    final DriverMessageHandler handler;

    RebootRunnable(DriverMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        DriverInstaller.rebootDevice();
    }
}
