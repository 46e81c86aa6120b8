/*
 * Hides the panel's help only when a message with what code 6 arrives; every other code is
 * ignored, and no state is kept.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class ModeHandler extends Handler
{
    ModeHandler(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void handleMessage(Message message)
    {
        if (message.what == 6)
            owner.panel.hideHelp();
    }

    final FloatingWindow owner;
}
