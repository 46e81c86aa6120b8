/*
 * On click, cancels any pending hideTask and removes a shown toggle view, clearing the reference
 * so it is not removed twice, then shows the panel.
 */
package com.android.motionelf;

import android.view.View;

class OverlayCloseListener
    implements android.view.View.OnClickListener
{

    OverlayCloseListener(X9ConfigPanel panel)
    {
        super();
        owner = panel;
    }

    public void onClick(View view)
    {
        owner.handler.removeCallbacks(owner.hideTask);
        if (owner.toggleView != null)
        {
            owner.windowManager.removeView(owner.toggleView);
            owner.toggleView = null;
        }
        owner.showPanel();
    }

    final X9ConfigPanel owner;
}
