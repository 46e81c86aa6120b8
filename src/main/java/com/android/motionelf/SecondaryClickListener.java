/*
 * On click, queues message code 14 on the window's handlerSwitch; other click listeners send codes
 * 6 and 4 to the same handler.
 */
package com.android.motionelf;

import android.view.View;

class SecondaryClickListener
    implements android.view.View.OnClickListener
{

    SecondaryClickListener(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void onClick(View view)
    {
        owner.handlerSwitch.sendEmptyMessage(14);
    }

    final FloatingWindow owner;
}
