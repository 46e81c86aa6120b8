/*
 * Handles generic motion events by resetting the window's pollCount and hiding and disabling the
 * overlay. When a KeyMapping exists, it stores the pointer position, sets MouseValidDelay to 4 for
 * keydata_parsing to count down, and messages MouseHandler with MouseBtnkeyID. Returning false
 * leaves the event unconsumed.
 */
package com.android.motionelf;

import android.view.MotionEvent;
import android.view.View;

class GenericMotionListener
    implements android.view.View.OnGenericMotionListener
{

    GenericMotionListener(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public boolean onGenericMotion(View view, MotionEvent motionevent)
    {
        owner.pollCount = 0;
        owner.overlayLayout.setEnabled(false);
        owner.overlayLayout.setVisibility(View.INVISIBLE);
        KeyMapping keymapping = FloatingWindow.keyMapping;
        if (keymapping != null)
        {
            KeyMapping.MousePx = (int)motionevent.getX();
            KeyMapping.MousePy = (int)motionevent.getY();
            KeyMapping.MouseUpdate = true;
            KeyMapping.MouseValidDelay = 4;
            FloatingWindow.keyMapping.MouseHandler.sendEmptyMessage(KeyMapping.MouseBtnkeyID);
        }
        return false;
    }

    final FloatingWindow owner;
}
