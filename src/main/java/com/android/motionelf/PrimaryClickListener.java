/*
 * On click, queues message code 6 on the window's handlerSwitch; neither the clicked view nor any
 * other state is used.
 */
package com.android.motionelf;

import android.view.View;

class PrimaryClickListener
    implements android.view.View.OnClickListener
{

    PrimaryClickListener(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void onClick(View view)
    {
        owner.handlerSwitch.sendEmptyMessage(6);
    }

    final FloatingWindow owner;
}
