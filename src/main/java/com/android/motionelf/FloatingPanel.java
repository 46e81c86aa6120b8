/*
 * Runs the overlay UI: a main icon, a side icon and a text box, all handed to FloatingViewManager.
 * One Handler schedules two delayed tasks. ResetModeTask runs setMode(displayMode) 3 seconds after
 * mode 1, and HidePanelTask hides the text 5 seconds after it was last shown. Touching the side
 * icon calls setMode(1), which briefly shows the main icon.
 */
package com.android.motionelf;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;

/**
 * Floating window panel.
 * Manages floating icons and text display.
 */
public class FloatingPanel {
    public Context context;
    public static FloatingPanel instance = null;
    FloatingViewManager viewSwitcher = null;
    public ImageView iconView = null;
    private ImageView sideIconView = null;
    /** Mode restored after the main icon times out: 2 hides the icons, 3 shows the side icon */
    int displayMode = 2;
    private View textBox = null;
    private TextView floatingText = null;
    Handler handler = new Handler();
    
    Runnable resetModeTask = new ResetModeTask(this);
    
    Runnable hideTask = new HidePanelTask(this);

    public FloatingPanel(Context context) {
        this.context = context;
        // Only the first panel built is kept in the static instance; later panels do not replace
        // it.
        if (null == instance) {
            instance = this;
        }

        viewSwitcher = new FloatingViewManager();
        iconView = new ImageView(this.context);
        sideIconView = new ImageView(this.context);
        textBox = View.inflate(this.context, R.layout.service_floating_text, null);

        floatingText = (TextView) textBox.findViewById(R.id.TextView_floating_text);
        viewSwitcher.addViews(this.context, iconView, sideIconView, textBox);

        DeviceState.loadImage(this.context.getResources(), iconView, "floating/mainicon2.png");
        DeviceState.loadImage(this.context.getResources(), sideIconView, "floating/floatleft2.png");
        viewSwitcher.hideText();
        // Starts with the icons hidden, and displayMode is set to 2.
        setMode(2);

        sideIconView.setOnTouchListener(new PanelTouchListener(this));
    }

    public void removeViews() {
        viewSwitcher.removeAllViews(context);
    }

    public void setMode(int mode) {
        switch (mode) {
            case 1:
                // The reset is rescheduled on every call, so the main icon stays up for 3 seconds
                // after the last touch. displayMode is left unchanged so the reset can go back to
                // mode 2 or 3.
                handler.removeCallbacks(resetModeTask);
                handler.postDelayed(resetModeTask, 3000L);
                viewSwitcher.showMainIcon();
                break;
            case 2:
                displayMode = 2;
                handler.removeCallbacks(resetModeTask);
                viewSwitcher.hideAllIcons();
                break;
            case 3:
                // A pending reset is not cancelled here; it later just reapplies mode 3.
                displayMode = 3;
                viewSwitcher.showSideIcon();
                break;
        }
    }

    public void showText(String text) {
        floatingText.setText(text);
        showTemporarily(true);
    }

    public void setExpanded(boolean expanded) {
        if (expanded) {
            setMode(3);
        } else {
            setMode(2);
        }
    }

    public void showTemporarily(boolean show) {
        if (show) {
            // Removing the task before posting it restarts the 5-second window, so a new message
            // keeps the text up for a full 5 seconds.
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, 5000L);
            viewSwitcher.showText();
        } else {
            handler.removeCallbacks(hideTask);
            viewSwitcher.hideText();
        }
    }
}
