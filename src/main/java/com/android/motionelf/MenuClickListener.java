/*
 * On click, queues message code 6 on the window's handlerSwitch, the same code
 * PrimaryClickListener sends, and then calls enterTouchMode.
 */
package com.android.motionelf;

import android.view.View;

class MenuClickListener
    implements android.view.View.OnClickListener
{

    MenuClickListener(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void onClick(View view)
    {
        owner.handlerSwitch.sendEmptyMessage(6);
        owner.enterTouchMode();
    }

    final FloatingWindow owner;
}
