/*
 * Decides the device type on ActivityDeviceSelection from how an item is touched. Input that is
 * not from the touchscreen only sets an error title. On the touchscreen, the TV item sets an error
 * title and the phone item saves type 2 on lift and ends the selection.
 */
package com.game.motionelf.activity;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.app.config.GlobalConfig;
import com.game.motionelf.R;

class DeviceSelectionTouchListener
        implements View.OnTouchListener {
    final ActivityDeviceSelection selection;

    DeviceSelectionTouchListener(ActivityDeviceSelection activity) {
        selection = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed unless it is a touchscreen event on a view other than the two
        // items.
        boolean tr = true;

        // input not from a touchscreen
        if (event.getSource() != InputDevice.SOURCE_TOUCHSCREEN) {
            // Reached when getSource is not exactly SOURCE_TOUCHSCREEN, because the test is plain
            // equality.
            if (selection.phoneItem == v) {
                selection.titleText.setText(selection.getResources().getString(R.string.title_device_selection_error_phone));
            } else if (selection.tvItem == v) {
                selection.titleText.setText(selection.getResources().getString(R.string.title_device_selection_error_tv));
            }
        }
        // for touch device
        else {
            if (selection.tvItem == v) {
                selection.titleText.setText(selection.getResources().getString(R.string.title_device_selection_error_tv));
            } else if (selection.phoneItem == v) {
                // Only ACTION_UP acts. DOWN and MOVE events are consumed without effect, so one
                // completed tap saves once.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    selection.saveDeviceType(2);
                    // false marks the phone path; the tutorial's launchTormerenApp and
                    // openDriverActivation check this flag.
                    GlobalConfig.firstRun = false;
                    Toast.makeText(selection, selection.getResources().getString(R.string.toast_device_selection_phone), Toast.LENGTH_LONG).show();
                    selection.finishSelection();
                }
            } else {
                // Touchscreen events on other views are left unconsumed.
                tr = false;
            }
        }

        return tr;
    }
}
