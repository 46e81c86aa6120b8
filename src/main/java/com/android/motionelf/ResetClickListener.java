/*
 * On click, clears the hint, hides the panel and queues message 0 on handlerUpdate, without
 * calling buildConfig; the panel's context must be the FloatingWindow.
 */
package com.android.motionelf;

import android.view.View;

class ResetClickListener
    implements android.view.View.OnClickListener
{

    ResetClickListener(X9ConfigPanel panel)
    {
        super();
        owner = panel;
    }

    public void onClick(View view)
    {
        owner.hintText.setText("");
        owner.hide();
        ((FloatingWindow)owner.context).handlerUpdate.sendEmptyMessage(0);
    }

    final X9ConfigPanel owner;
}
