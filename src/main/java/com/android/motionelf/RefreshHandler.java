/*
 * Turns every incoming message, whatever its code, into message code 1 on the window's
 * handlerRotate.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{

    RefreshHandler(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void handleMessage(Message message)
    {
        owner.handlerRotate.sendEmptyMessage(1);
    }

    final FloatingWindow owner;
}
