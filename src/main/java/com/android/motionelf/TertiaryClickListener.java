/*
 * On click, queues message code 4 on the window's handlerSwitch; the view argument is ignored and
 * no state is kept.
 */
package com.android.motionelf;

import android.view.View;

class TertiaryClickListener
    implements android.view.View.OnClickListener
{

    TertiaryClickListener(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void onClick(View view)
    {
        owner.handlerSwitch.sendEmptyMessage(4);
    }

    final FloatingWindow owner;
}
