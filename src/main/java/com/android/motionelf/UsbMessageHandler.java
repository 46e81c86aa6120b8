/*
 * Handler that treats each message's obj as a UsbDevice and asks the owner to show its permission
 * dialog, whatever the message code.
 */
package com.android.motionelf;

import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;

class UsbMessageHandler extends Handler {

	final UsbGamepadHost owner;

	UsbMessageHandler(final UsbGamepadHost owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		UsbDevice is = (UsbDevice) msg.obj;
		owner.showPermissionDialog(owner.context, is);

	}
}
