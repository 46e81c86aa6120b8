/*
 * Logs each click and toggles the help display of the owning window's panel; the listener keeps no
 * state and ignores the clicked view.
 */
package com.android.motionelf;

import android.util.Log;
import android.view.View;

class MainButtonClickListener
    implements android.view.View.OnClickListener
{

    MainButtonClickListener(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public void onClick(View view)
    {
        Log.e("", "createMainButton Click ");
        FloatingWindow floatingwindow = owner;
        
        floatingwindow.panel.toggleHelp();
    }

    final FloatingWindow owner;
}
