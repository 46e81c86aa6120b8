package com.android.motionelf;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the side icon; shows the main icon on touch.
 */
class PanelTouchListener implements View.OnTouchListener {
    final FloatingPanel panel;

    PanelTouchListener(FloatingPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false so the touch is not consumed by this listener.
        this.panel.setMode(1);
        return false;
    }
}
