/*
 * Loops until DeviceState.touchMode is true, each time sleeping one second and then sending
 * message 0 to handlerRotate, handlerLoad and handlerTimer. The flag is checked only at the top,
 * so setting it mid-sleep still lets one round of messages go out; an interrupt is only logged.
 */
package com.android.motionelf;

import android.util.Log;

class PollThread extends Thread
{

    PollThread(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void run()
    {
        do
        {
            if (DeviceState.touchMode)
				break;
            try
            {
                sleep(1000L);
            }
            catch (InterruptedException interruptedexception)
            {
                Log.e("FloatingWidow_ThreadSleepError", interruptedexception.toString());
            }
            owner.handlerRotate.sendEmptyMessage(0);
            owner.handlerLoad.sendEmptyMessage(0);
            owner.handlerTimer.sendEmptyMessage(0);
        } while (true);
    }

    final FloatingWindow owner;
}
