/*
 * Calls the owning window's exitMode once per message, whatever its code, on the Looper thread
 * that created this handler.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler
{

    UpdateHandler(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void handleMessage(Message message)
    {
        owner.exitMode();
    }

    final FloatingWindow owner;
}
