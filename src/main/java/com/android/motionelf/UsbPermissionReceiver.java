/*
 * Starts read threads once the user grants USB access. The granted device is compared with each
 * owner slot, and every slot it matches starts its thread: A, B, C, or D for the gamepad. A denied
 * request, or an intent without the granted extra, does nothing.
 */
package com.android.motionelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

class UsbPermissionReceiver extends BroadcastReceiver
    {
        final UsbGamepadHost owner;

        UsbPermissionReceiver(final UsbGamepadHost owner)
        {
            this.owner = owner;

        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            {
                // The action itself is not checked; the filter this receiver is registered with
                // decides which broadcasts arrive.
                String action = intent.getAction();
                {
                    // Locks this receiver instance, so grants handled on different threads run one
                    // at a time.
                    synchronized (this)
                    {
                        UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                        {
                            if(owner.isSameDevice(usbDevice, owner.deviceA)) {
                                owner.startReadThreadA( usbDevice);
                            }

                            if(owner.isSameDevice(usbDevice, owner.deviceB)) {
                                owner.startReadThreadB( usbDevice);
                            }

                            if(owner.isSameDevice(usbDevice, owner.deviceC)) {
                                owner.startReadThreadC( usbDevice);
                            }
                            
                            if(owner.isSameDevice(usbDevice, owner.gamepadDevice)){
                                owner.startReadThreadD(usbDevice);
                            }
                        }
                    }
                }
            }
        }
    }
