/*
 * Polls interface 2 of a USB device for 32-byte reports, passing each full one to sendReportC and
 * then sendBufferB. Its endpoints, connection and loop flag are the owner's B fields and
 * threadCRunning; clearing that flag or setting stopFlag ends the loop. resetDeviceB runs whether
 * the open failed or the loop ended.
 */
package com.android.motionelf;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.util.Log;

class UsbX91HostThread extends Thread {

	final UsbGamepadHost owner;
	private final UsbDevice device;

	UsbX91HostThread(final UsbGamepadHost owner, UsbDevice device) {
		this.owner = owner;
		this.device = device;
	}

	@Override
	public void run() {
		UsbInterface itf = device.getInterface(2);// X9 02 接口
		owner.endpointB2 = itf.getEndpoint(0);
		owner.endpointB = itf.getEndpoint(1);
		// openDevice returns null when the device cannot be opened, which skips straight to the
		// reset.
		owner.connectionB = owner.usbManager.openDevice(device);
		if (owner.connectionB != null) {
			owner.connectionB.claimInterface(itf, true);

			owner.threadCRunning = true;

			Log.e("============Tormeren UsbSock============",
					"createUsbHostProcessX9_1");

			while (true && owner.threadCRunning) {
				if (owner.stopFlag) {
					Log.i("KillReceive", "Yes");
					break;
				}

				 if (owner.connectionB.bulkTransfer(owner.endpointB2, owner.bufferB, 32, 3000) == 32) {
					owner.sendReportC(owner.bufferB);
					owner.sendBufferB();
				} else {
					try {
						sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			Log.e("============Tormeren UsbSock============",
					"createUsbHostProcessX9 ending......................");

			if (owner.connectionB != null) {
				owner.connectionB.claimInterface(itf, false);// 释放数据接口
				owner.connectionB.releaseInterface(itf);
				owner.connectionB.close();
				owner.connectionB = null;
			}
		} else {
			Log.e("============Tormeren UsbSock============",
					"connectionX9_1 open failed");
		}

		owner.resetDeviceB();
	}

}
