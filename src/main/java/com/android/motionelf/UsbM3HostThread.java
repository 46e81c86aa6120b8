/*
 * Reads 32-byte reports from interface 2 of an M3 device and forwards each full one through the
 * owner's sendReportA and sendBufferC. Its endpoints, connection and running flag are the owner's
 * C fields and threadDRunning, so other code stops it by clearing that flag or setting stopFlag.
 * Whichever way it ends, it calls resetDeviceC on the way out.
 */
package com.android.motionelf;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.util.Log;

class UsbM3HostThread extends Thread {
	
	final UsbGamepadHost owner;
	private final UsbDevice device;
	
	UsbM3HostThread(final UsbGamepadHost owner,UsbDevice device)
    {
        this.owner = owner;
        this.device = device;
    }
	 @Override
     public void run()
     {
		 // Needs at least three interfaces, with two endpoints on the third; endpoint 0 is the one
		 // read from.
		 UsbInterface itf = device.getInterface(2);// M3 接口
		 owner.endpointC2 = itf.getEndpoint(0);
		 owner.endpointC = itf.getEndpoint(1);
		 owner.connectionC = owner.usbManager.openDevice(device);
         if (owner.connectionC != null)
         {
        	 owner.connectionC.claimInterface(itf, true);
        	 owner.threadDRunning = true;
             Log.e("============Tormeren UsbSock============", "createUsbHostProcessM3");

             while (true && owner.threadDRunning)
             {
                 if (owner.stopFlag)
                 {
                     Log.i("KillReceive", "Yes");
                     break;
                 }

                 // A timeout, error or short read sleeps 100 ms and retries, so a stop request is
                 // seen within about 3.1 seconds.
                 if ( owner.connectionC.bulkTransfer(owner.endpointC2, owner.bufferC, 32, 3000) == 32)
                 {
                	 owner.sendReportA(owner.bufferC);
                     owner.sendBufferC();                     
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

             Log.e("============Tormeren UsbSock============", "createUsbHostProcessM3 ending......................");

             if (owner.connectionC != null)
             {
            	 owner.connectionC.claimInterface(itf, false);// 释放数据接口
            	 owner.connectionC.releaseInterface(itf);
            	 owner.connectionC.close();
            	 owner.connectionC = null;
             }
         }
         else
         {
             Log.e("============Tormeren UsbSock============", "connectionM3 open failed");
         }

         owner.resetDeviceC();
     }
}
