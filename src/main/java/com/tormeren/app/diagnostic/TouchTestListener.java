/*
 * Moves the marker image to follow a finger on the test layout, showing it on press and move and
 * hiding it on release. Only ACTION_DOWN adds to the owner's touchCount, so one drag counts once.
 */
package com.tormeren.app.diagnostic;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TouchTestListener implements View.OnTouchListener {
    final TouchTest owner;

    TouchTestListener(TouchTest owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View view, MotionEvent motion) {
        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
            // Centers the image on the touch point: a 100-pixel-wide image touched at x=300 gets
            // setX(250). Odd widths round down by integer division.
            owner.imageView.setX(motion.getX() - owner.imageView.getWidth() / 2);
            owner.imageView.setY(motion.getY() - owner.imageView.getHeight() / 2);
            owner.imageView.setVisibility(view.VISIBLE);
            Log.e("", "===============ACTION_DOWN===============" + motion.getX() + ";" + motion.getY());
            owner.touchCount++;
        } else if (motion.getAction() == MotionEvent.ACTION_MOVE) {
            owner.imageView.setX(motion.getX() - owner.imageView.getWidth() / 2);
            owner.imageView.setY(motion.getY() - owner.imageView.getHeight() / 2);
            owner.imageView.setVisibility(view.VISIBLE);
            Log.e("", "===============ACTION_MOVE===============" + motion.getX() + ";" + motion.getY());
        } else if (motion.getAction() == MotionEvent.ACTION_UP) {
            owner.imageView.setVisibility(View.INVISIBLE);
        }
        // Returning true consumes the press, which lets this view receive the MOVE and UP events
        // that follow.
        return true;
    }
}
