/*
 * Reads the configured gamepad over one bulk endpoint and feeds each full report through
 * buildReport and handleRightStick. Interface index, endpoint index and read length all come from
 * the host's config, so a config must be loaded before this thread runs. The interface is claimed
 * only while FloatingWindow.touchOverride is set and released otherwise. The loop ends when
 * threadERunning is cleared or stopFlag is set, and resetDeviceD runs after the loop or after a
 * failed open.
 */
package com.android.motionelf;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.util.Log;

class UsbReadThread extends Thread {
    final UsbGamepadHost controller;
    private final UsbDevice device;
    
    UsbReadThread(UsbGamepadHost cont, UsbDevice dev) {
        controller = cont;
        device = dev;
    }
    
    public void run() {
        UsbInterface intf = device.getInterface(controller.config.height);
        controller.endpointD = intf.getEndpoint(controller.config.mode);
        controller.connectionD = controller.usbManager.openDevice(device);
        if (controller.connectionD != null) {
            controller.threadERunning = true;
            DeviceState.attachGamepad();
            Log.d("============Xinghuo UsbSock============", "createUsbHostProcessDe");
            boolean flag = false;
            while (controller.threadERunning) {
                if (controller.stopFlag)
                {
                    Log.i("KillReceive", "Yes");
                    break;
                }
                if (!FloatingWindow.touchOverride) {
                    // release the interface while the overlay is not taking input
                    if (flag) {
                        // Release happens once per switch-off; the 1 s sleep keeps this idle
                        // branch from spinning.
                        controller.connectionD.claimInterface(intf, false);
                        controller.connectionD.releaseInterface(intf);
                        flag = false;
                    }
                    try
                    {
                        Thread.sleep(1000L);
                    }
                    catch (InterruptedException ex)
                    {
                        ex.printStackTrace();
                    }
                }
                else
                {
                    if (!flag)
                    {
                        // force true detaches any kernel driver so that this connection receives
                        // the reports.
                        controller.connectionD.claimInterface(intf, true);
                        flag = true;
                    }
                    // Only a read of exactly config.flags bytes counts as a report; short reads,
                    // timeouts and errors (negative results) wait 100 ms and retry.
                    int length = controller.connectionD.bulkTransfer(controller.endpointD, controller.inputBuffer, controller.config.flags, 3000);
                    if (length == controller.config.flags)
                    {
                        controller.buildReport(controller.inputBuffer);
                        controller.handleRightStick(controller.outputReport);
                    }
                    else
                    {
                        try
                        {
                            Thread.sleep(100L);
                        }
                        catch (InterruptedException ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            Log.d("============Xinghuo UsbSock============", "createUsbHostProcessDe ending......................");
            if (controller.connectionD != null)
            {
                controller.connectionD.claimInterface(intf, false);
                controller.connectionD.releaseInterface(intf);
                controller.connectionD.close();
            }
        }
        else
        {
            Log.e("============Xinghuo UsbSock============", "connectionDe open failed");
        }
        // Runs after a failed open as well, freeing gamepadDevice so a later scan can choose the
        // gamepad again.
        controller.resetDeviceD();
    }
}
