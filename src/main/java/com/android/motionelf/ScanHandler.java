/*
 * Handler whose every message, whatever its contents, makes the held host rescan attached USB
 * devices.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class ScanHandler extends Handler
{
  final UsbGamepadHost controller;
  
  ScanHandler(UsbGamepadHost cont)
  {
    controller = cont;
  }
  
  public void handleMessage(Message msg)
  {
      controller.scanUsbDevices();
  }
}
