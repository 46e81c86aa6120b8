/*
 * For each message: enables and shows the overlay, sets pollCount to 2, cancels any pending mouse
 * position, records the message code as MouseBtnkeyID, and inserts a 0xB9 event.
 * FloatingWindow.keyMapping must already exist.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MouseButtonHandler extends Handler
{
    MouseButtonHandler(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void handleMessage(Message message)
    {
        owner.overlayLayout.setEnabled(true);
        owner.overlayLayout.setVisibility(View.VISIBLE);
        owner.pollCount = 2;
        KeyMapping.MouseUpdate = false;
        KeyMapping.MouseBtnkeyID = message.what;
        FloatingWindow.keyMapping.InsertEvent((short)0x9,(byte)1,(byte)0x0,(byte)0x0,(byte)0x0,(byte)0x0F,(byte)0xFF);
    }

    final FloatingWindow owner;
}
