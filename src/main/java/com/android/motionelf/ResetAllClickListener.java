/*
 * On click, clears the hint, rebuilds the configuration with buildConfig and hides the panel, then
 * queues 0 on handlerUpdate and 1 on handlerRotate; the panel's context must be the
 * FloatingWindow.
 */
package com.android.motionelf;

import android.view.View;

class ResetAllClickListener
    implements android.view.View.OnClickListener
{

    ResetAllClickListener(X9ConfigPanel panel)
    {
        super();
        owner = panel;
    }

    public void onClick(View view)
    {
        owner.hintText.setText("");
        owner.buildConfig();
        owner.hide();
        ((FloatingWindow)owner.context).handlerUpdate.sendEmptyMessage(0);
        ((FloatingWindow)owner.context).handlerRotate.sendEmptyMessage(1);
    }

    final X9ConfigPanel owner;
}
