/*
 * Calls tickRequestGames on the owning window for each message, whatever its code, on this
 * handler's Looper thread.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class StatusHandler extends Handler
{
    StatusHandler(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void handleMessage(Message message)
    {
        owner.tickRequestGames();
    }

    final FloatingWindow owner;
}
