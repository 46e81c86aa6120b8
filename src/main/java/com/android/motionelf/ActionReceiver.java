package com.android.motionelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver
{
    ActionReceiver(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void onReceive(Context context, Intent intent)
    {
        // Missing or empty actions are ignored; "usb_host_event" rescans the USB devices and every
        // other action shows the "text" extra if present.
        String s = intent.getStringExtra("action");
        if (s == null || s.equals(""))
        {
            return;
        }
        
        if (s.equals("usb_host_event"))
        {
            UsbGamepadHost touchconfig = FloatingWindow.touchConfig;
            if (touchconfig != null)
                touchconfig.triggerScan();
        } else
        {
            String s1 = intent.getStringExtra("text");
            if (s1 != null && owner.sidebar != null)
                owner.sidebar.showText(s1);
        }
    }

    final FloatingWindow owner;
}
