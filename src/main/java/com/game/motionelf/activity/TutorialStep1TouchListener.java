/*
 * Picks the phone device in step 1 from a touchscreen press on the phone item. Presses from other
 * sources, or on the TV item, only set an error title.
 */
package com.game.motionelf.activity;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.app.config.GlobalConfig;
import com.game.motionelf.R;

class TutorialStep1TouchListener implements View.OnTouchListener {
    final ActivityTutorialStep1 step;

    TutorialStep1TouchListener(ActivityTutorialStep1 activity) {
        step = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Unlike DeviceSelectionTouchListener, it acts on ACTION_DOWN; every other action returns
        // false and is left to the view's own handling.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) return false;

        // input not from a touchscreen
        if (ev.getSource() != InputDevice.SOURCE_TOUCHSCREEN) {
            if (step.phoneItem == v) {
                step.titleText.setText(step.getResources().getString(R.string.title_device_selection_error_phone));
            } else if (step.tvItem == v) {
                step.titleText.setText(step.getResources().getString(R.string.title_device_selection_error_tv));
            }
        }
        // for touch device
        else {
            if (step.tvItem == v) {
                step.titleText.setText(step.getResources().getString(R.string.title_device_selection_error_tv));
            } else if (step.phoneItem == v) {
                // Saves type 2, clears firstRun so step 4 uses phone mode, and advances at once on
                // the press.
                step.saveDeviceType(2);
                GlobalConfig.firstRun = false;
                Toast.makeText(step, step.getResources().getString(R.string.toast_device_selection_phone), Toast.LENGTH_LONG).show();
                step.goToStep2();
            } else {
                // Touchscreen presses on other views are not consumed.
                return false;
            }
        }

        return true;
    }
}
