/*
 * Treats every touch event the way GenericMotionListener treats generic motion: resets pollCount,
 * hides and disables the overlay, stores the position with a MouseValidDelay of 4, and messages
 * MouseHandler. FloatingWindow.keyMapping must exist, and returning false leaves the event
 * unconsumed.
 */
package com.android.motionelf;

import android.view.MotionEvent;
import android.view.View;

class TouchListener
    implements android.view.View.OnTouchListener
{

    TouchListener(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        owner.pollCount = 0;
        owner.overlayLayout.setEnabled(false);
        owner.overlayLayout.setVisibility(View.INVISIBLE);
        KeyMapping.MousePx = (int)motionevent.getX();
        KeyMapping.MousePy = (int)motionevent.getY();
        KeyMapping.MouseUpdate = true;
        KeyMapping.MouseValidDelay = 4;
        FloatingWindow.keyMapping.MouseHandler.sendEmptyMessage(KeyMapping.MouseBtnkeyID);
        return false;
    }

    final FloatingWindow owner;
}
