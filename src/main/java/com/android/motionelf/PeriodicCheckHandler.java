/*
 * Counts messages in maxPollCount. On every fifteenth message it resets the count and runs
 * checkRotation, showing the panel's rotation hint when that returns false.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class PeriodicCheckHandler extends Handler
{

    PeriodicCheckHandler(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void handleMessage(Message message)
    {
        owner.maxPollCount = 1 + owner.maxPollCount;
        if (owner.maxPollCount >= 15)
        {
            owner.maxPollCount = 0;
            if (!owner.checkRotation())
                owner.panel.showRotationHint();
        }
    }

    final FloatingWindow owner;
}
