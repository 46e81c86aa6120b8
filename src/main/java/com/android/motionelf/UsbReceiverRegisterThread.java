/*
 * Background thread that registers the owner's USB receivers with the owner's context and runs
 * initUsb.
 */
package com.android.motionelf;

import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

class UsbReceiverRegisterThread extends Thread
    {

        final UsbGamepadHost owner;

        UsbReceiverRegisterThread(final UsbGamepadHost owner)
        {
            this.owner = owner;

        }

        @Override
        public void run()
        {
            {
                IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
                // Registered before initUsb, so permission replies to any request made from
                // initUsb onward have a receiver.
                owner.context.registerReceiver(owner.permissionReceiver, filter);
                owner.initUsb();
                
                // Attach and detach receivers are registered only after initUsb returns;
                // broadcasts sent before then are not seen by them.
                filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
                owner.context.registerReceiver(owner.attachReceiver, filter);
                
                filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
                owner.context.registerReceiver(owner.detachReceiver, filter);

                
            }
        }
    }
