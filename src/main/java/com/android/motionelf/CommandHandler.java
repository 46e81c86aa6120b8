/*
 * Forwards each message's what code to FloatingWindow.handleEvent on this handler's Looper thread;
 * the other message fields are not read.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class CommandHandler extends Handler
{

    CommandHandler(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void handleMessage(Message message)
    {
        owner.handleEvent(message.what);
    }

    final FloatingWindow owner;
}
