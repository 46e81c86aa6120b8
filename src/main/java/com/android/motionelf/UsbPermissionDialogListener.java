/*
 * Click handler tied to one USB device: pressing any button starts the owner's D read thread for
 * that device, then cancels the dialog.
 */
package com.android.motionelf;

import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;

class UsbPermissionDialogListener implements DialogInterface.OnClickListener
    {
        private final UsbDevice device;
        final UsbGamepadHost owner;

        UsbPermissionDialogListener(final UsbGamepadHost owner, UsbDevice dev)
        {
            this.owner = owner;
            this.device = dev;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            owner.startReadThreadD(this.device);
            dialog.cancel();

        }
    }
