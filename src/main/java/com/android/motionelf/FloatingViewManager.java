/*
 * Places three views as overlay windows that share one LayoutParams object, and switches their
 * visibility. addViews must run before any show or hide method, because those methods use the
 * stored views directly. Visibility only switches between VISIBLE and INVISIBLE, so hidden views
 * keep their window size.
 */
package com.android.motionelf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Floating view manager for the floating window views.
 * Manages add/remove operations and visibility of the floating views.
 */
public class FloatingViewManager {
    public WindowManager windowManager = null;
    public View mainView = null;
    public View sideView = null;
    public View textView = null;
    /**
     * One object is changed between calls, so each view gets whatever values the params held when
     * it was added or updated.
     */
    public WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    public void showMainIcon() {
        sideView.setVisibility(View.INVISIBLE);
        mainView.setVisibility(View.VISIBLE);
    }

    /**
     * Gets a WindowManager from the given context instead of using the stored one; views that were
     * never added are null and are skipped.
     */
    public void removeAllViews(Context context) {
        if (mainView != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(mainView);
        }

        if (sideView != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(sideView);
        }

        if (textView != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(textView);
        }
    }

    public void addViews(Context context, View mainIcon, View sideIcon, View textBox) {
        this.mainView = mainIcon;
        this.sideView = sideIcon;
        this.textView = textBox;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        this.layoutParams.x = 0;
        this.layoutParams.y = 0;
        // A system overlay type. NOT_FOCUSABLE keeps key focus away from these views, and
        // NOT_TOUCH_MODAL passes touches outside them to the windows behind.
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // x and y are measured from the top-left corner.
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.format = PixelFormat.TRANSPARENT;

        // All three start at (0, 0) with wrap-content size.
        windowManager.addView(this.mainView, this.layoutParams);
        windowManager.addView(this.sideView, this.layoutParams);
        windowManager.addView(this.textView, this.layoutParams);

        this.layoutParams.x = 0;
        // Moves the icons down by 80 times iconScale; with iconScale 1.5 that is y = 120.
        this.layoutParams.y = (int) (80.0f * DeviceState.iconScale);
        windowManager.updateViewLayout(this.mainView, this.layoutParams);
        windowManager.updateViewLayout(this.sideView, this.layoutParams);

        // The text box becomes full width. It also gets the same x 0 and y offset, because those
        // values are still in the shared params.
        this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.updateViewLayout(this.textView, this.layoutParams);
    }

    public void showSideIcon() {
        sideView.setVisibility(View.VISIBLE);
        mainView.setVisibility(View.INVISIBLE);
    }

    public void hideAllIcons() {
        sideView.setVisibility(View.INVISIBLE);
        mainView.setVisibility(View.INVISIBLE);
    }

    public void showText() {
        textView.setVisibility(View.VISIBLE);
    }

    public void hideText() {
        textView.setVisibility(View.INVISIBLE);
    }
}
