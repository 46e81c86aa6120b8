/*
 * Fills the owner's free device slots when a USB device is attached. The gamepad slot takes a
 * device whose config loads; once DeviceState is ready, type-A devices go to deviceA or deviceB
 * and type-B devices to deviceC. With permission held, the slot's read thread starts now;
 * otherwise the permission result reaches UsbPermissionReceiver, which starts it.
 */
package com.android.motionelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

class UsbAttachReceiver extends BroadcastReceiver {
	final UsbGamepadHost owner;

	UsbAttachReceiver(final UsbGamepadHost owner) {
		this.owner = owner;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		{// USB 插拔事件
			String action = intent.getAction();

			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action))
			{
				UsbDevice is = (UsbDevice) intent
						.getParcelableExtra(UsbManager.EXTRA_DEVICE);

				try {
					// Blocks the receiving thread for two seconds before the device is examined.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				if (owner.gamepadDevice == null) {
					if (owner.loadConfigForDevice(is)) {
						owner.gamepadDevice = is;
						owner.requestDevicePermission(is);
					}
				}
				
				if(DeviceState.isReady()){
					if (owner.deviceA == null
							&& owner.isDeviceTypeA(is)
							&& !owner.isSameDevice(is, owner.deviceB)) {
						
						owner.deviceA = is;

						if (owner.usbManager.hasPermission(is)) {
							owner.startReadThreadA(is);
						} else {
							owner.usbManager.requestPermission(is,
									owner.permissionIntent);
						}
					}

					// Runs after the deviceA block, so if that block just stored is there, this
					// test compares is with itself, and isSameDevice decides whether one attach
					// fills both slots.
					if (owner.deviceB == null
							&& owner.isDeviceTypeA(is)
							&& !owner.isSameDevice(is, owner.deviceA)) {
						
						owner.deviceB = is;
						if (owner.usbManager.hasPermission(owner.deviceB)) {

							owner.startReadThreadB(is);
						} else {
							owner.usbManager.requestPermission(is,
									owner.permissionIntent);
						}
					}

					if (owner.deviceC == null
							&& owner.isDeviceTypeB(is)) {
						
						owner.deviceC = is;

						if (owner.usbManager.hasPermission(is)) {
							owner.startReadThreadC(is);
						} else {
							owner.usbManager.requestPermission(is,
									owner.permissionIntent);
						}
					}
				}
			}
		}
	}
}
