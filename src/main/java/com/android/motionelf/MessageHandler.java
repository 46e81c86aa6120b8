/*
 * Passes each message's what code to FloatingWindow.handleCommand on this handler's Looper thread;
 * no other message fields are read.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler
{
    MessageHandler(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }
	
    public void handleMessage(Message message)
    {
        owner.handleCommand(message.what);
    }
	
    final FloatingWindow owner;
}
