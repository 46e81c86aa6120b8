/*
 * Clears every owner slot that holds the detached USB device by calling the matching reset, with
 * resetDeviceD for the gamepad slot; a device held in several slots resets each of them.
 */
package com.android.motionelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

class UsbDetachReceiver extends BroadcastReceiver {

    final UsbGamepadHost owner;

    UsbDetachReceiver(final UsbGamepadHost owner)
    {
        this.owner = owner;

    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // The action is logged at error level for every broadcast received, before it is checked.
        Log.e("============Tormeren UsbSock============",action);

        if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action))
        {
            // Any detach zeroes deviceCount, even for a device this class never stored.
            owner.deviceCount = 0;
            UsbDevice is = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

            if ( owner.isSameDevice(is, owner.deviceA))
            {
                owner.resetDeviceA();
            }

            if ( owner.isSameDevice(is, owner.deviceB))
            {
                owner.resetDeviceB();
            }

            if(owner.isSameDevice(is, owner.deviceC)) {
                owner.resetDeviceC();
            }

            if (owner.isSameDevice(is, owner.gamepadDevice)) {
                owner.resetDeviceD();
            }
        }
    }

}
