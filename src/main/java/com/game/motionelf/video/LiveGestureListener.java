/*
 * Gesture callbacks for the live player screen. A double tap cycles the video view's layout mode.
 * A vertical drag that starts at a screen edge adjusts volume or brightness in proportion to the
 * drag.
 */
package com.game.motionelf.video;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

class LiveGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ActivityVideoPlayerLive live;

    LiveGestureListener(ActivityVideoPlayerLive live) {
        super();
        this.live = live;
    }

    /**
     * Modes wrap from 3 back to 0, so they stay in 0..3. The new mode is stored on the activity
     * even when the video view is null.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Cycle through the four video layout modes
        if (live.videoLayoutMode == 3) {
            live.videoLayoutMode = 0;
        } else {
            live.videoLayoutMode = live.videoLayoutMode + 1;
        }
        if (live.videoView != null) {
            live.videoView.setVideoLayout(live.videoLayoutMode, 0);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distX, float distY) {
        // With width 1280, a start x above 1024 picks volume, below 256 picks brightness, and
        // anything between is ignored. The amount is the whole drag since the gesture began,
        // divided by the display height, and it is positive when dragging up: start y 500, now 320
        // and height 720 give 0.25.
        float startX = motionEvent1.getX();
        float startY = motionEvent1.getY();
        int posY = (int)motionEvent2.getY();
        Display display = live.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Right fifth of the screen adjusts volume, left fifth adjusts brightness
        if (startX > width * 4.0 / 5.0) {
            live.adjustVolume((startY - posY) / height);
        } else if (startX < width / 5.0) {
            live.adjustBrightness((startY - posY) / height);
        }
        return super.onScroll(motionEvent1, motionEvent2, distX, distY);
    }
}
