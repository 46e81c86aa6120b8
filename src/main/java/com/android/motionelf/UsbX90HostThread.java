/*
 * Polls interface 2 of an X9 device for 32-byte reports and hands each full one to sendReportB and
 * sendBufferA. Endpoints, connection and loop flag are the owner's A fields and threadBRunning;
 * the loop ends when that flag clears or stopFlag is set. Both after the loop and after a failed
 * open, it calls resetDeviceA.
 */
package com.android.motionelf;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.util.Log;

class UsbX90HostThread extends Thread {

	final UsbGamepadHost owner;
	private final UsbDevice device;
	
	UsbX90HostThread(final UsbGamepadHost owner,UsbDevice device)
    {
        this.owner = owner;
        this.device = device;
    }

	 @Override
    public void run()
    {
		 UsbInterface itf = device.getInterface(2);// X9 01 接口
         owner.endpointA2 = itf.getEndpoint(0);
         owner.endpointA = itf.getEndpoint(1);
         owner.connectionA = owner.usbManager.openDevice(device);
         if (owner.connectionA != null)
         {
        	 owner.connectionA.claimInterface(itf, true);
        	 owner.threadBRunning = true;

             Log.e("============Tormeren UsbSock============", "createUsbHostProcessX9_0");

             while (true && owner.threadBRunning)
             {
                 if (owner.stopFlag)
                 {
                     Log.i("KillReceive", "Yes");
                     break;
                 }

                  // Only a full 32-byte read is forwarded; a timeout after 3000 ms, an error or a
                  // short read leads to a 100 ms sleep, so stopping can take just over three
                  // seconds.
                  if (owner.connectionA.bulkTransfer(owner.endpointA2, owner.bufferA, 32, 3000) == 32)
                 {
                     // bufferA is refilled by the next transfer, so both calls see this read's
                     // bytes only for this pass of the loop.
                     owner.sendReportB(owner.bufferA);// sent byte arrays
                      owner.sendBufferA();
                 }
                 else
                 {
                     try
                     {
                         sleep(100);
                     }
                     catch (InterruptedException e)
                     {
                         e.printStackTrace();
                     }
                 }
             }

             Log.e("============Tormeren UsbSock============", "createUsbHostProcessX9 ending......................");

             if (owner.connectionA != null)
             {
            	 owner.connectionA.claimInterface(itf, false);// 释放数据接口
            	 owner.connectionA.releaseInterface(itf);
            	 owner.connectionA.close();
            	 owner.connectionA = null;
             }
         }
         else
         {
             Log.e("============Tormeren UsbSock============", "connectionX9_0 open failed");
         }

         owner.resetDeviceA();
    }
}
