package com.android.motionelf;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drag handle: touch events move the view and report down (0) and up (2) to handler; move sends
 * nothing.
 */
public class DraggableButton {
    // A flag to indicate whether the initial position has been recorded
    public boolean dragged = false;

    // The index of the button
    public int index;

    // The position of the button recorded on the first touch
    public float startX;
    public float startY;

    // The current position of the button
    public float rawX;
    public float rawY;

    // A handler to handle communication between the button and the activity
    Handler handler;

    // Set to 1 once the button has been moved
    public int moved;

    // The context of the activity
    public Context context;

    // The UI ImageView representing the button
    public ImageView view;

    // True until placeAt() has positioned the button
    public boolean placed;

    // The state of the button (0 = not touched, 1 = touched, 2 = moved)
    public int touchState;

    // The offset of the button from its original position in the X and Y axes
    public float offsetX;
    public float offsetY;

    /**
     * Constructs a new DraggableButton with the given context, view, and index.
     * @param context The context of the activity
     * @param button The ImageView representing the button
     * @param pos The index of the button
     * @param handler A handler to handle communication between the button and the activity
     */
    public DraggableButton(Context context, ImageView button, int pos, Handler handler) {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.dragged = false;
        // placed means not yet positioned; placeAt clears it.
        this.placed = true;
        this.touchState = 0;
        this.moved = 0;

        this.context = context;
        this.view = button;
        this.index = pos;
        this.handler = handler;

        // Set the OnTouchListener to handle touch events
        this.view.setOnTouchListener(new DraggableTouchListener(this));
        this.view.setAlpha(1.0f);
    }

    /**
     * Sets the offset of the button from its original position
     * @param offsetX The offset in the X axis
     * @param offsetY The offset in the Y axis
     */
    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Places the button at the given position
     * @param normalizedX The X coordinate relative to the screen width
     * @param normalizedY The Y coordinate relative to the screen height
     * @param maxX The maximum X coordinate allowed for the button
     */
    public void placeAt(float normalizedX, float normalizedY, float maxX) {
        // Inputs are screen fractions; with screenWidth 1080, 0.5 gives rawX 540.
        this.rawX = normalizedX * DeviceState.screenWidth;
        this.rawY = normalizedY * DeviceState.screenHeight;
        // getWidth is 0 before layout, so the maxX clamp has no effect until the view is measured.
        float width = (float) this.view.getWidth();

        // Ensure the button is not placed beyond the maximum X coordinate
        if (this.rawX + width > maxX) {
            this.rawX = maxX - width;
        }

        // Set the view's position and visibility
        this.view.setX(this.rawX);
        this.view.setY(this.rawY);
        this.view.setVisibility(View.VISIBLE);

        // Clear the flag now that the button has been positioned
        this.placed = false;
    }

    /**
     * Handles touch events on the button
     * @param event The MotionEvent triggered by the touch event
     * @param view The view that is being touched
     */
    public void handleTouch(MotionEvent event, View view) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If the button has not been dragged yet, mark it as dragged and store its initial position
                if (!this.dragged) {
                    this.dragged = true;
                    this.startX = view.getX();
                    this.startY = view.getY();
                }
                // Mark the button as touched
                this.touchState = 1;
                // Store the raw X and Y coordinates of the touch event
                this.rawX = event.getRawX();
                this.rawY = event.getRawY();
                // Send a message to the handler to indicate that the button has been touched
                this.handler.sendEmptyMessage(0);
                break;
            case MotionEvent.ACTION_UP:
                // Reset the button's state
                this.touchState = 0;
                // Releasing dims the button to half alpha until another view change restores it.
                this.view.setAlpha(0.5f);
                // Send a message to the handler to indicate that the button has been released
                this.handler.sendEmptyMessage(2);
                break;
            case MotionEvent.ACTION_MOVE:
                // Set the button's state to moved
                this.touchState = 2;
                this.moved = 1;
                // Update the button's position based on the current touch event
                this.rawX = event.getRawX();
                this.rawY = event.getRawY();
                // The view's top-left follows the raw finger point with no offset, so the button
                // jumps so its corner sits under the finger.
                this.view.setX(this.rawX);
                this.view.setY(this.rawY);
                break;
        }
    }
}
