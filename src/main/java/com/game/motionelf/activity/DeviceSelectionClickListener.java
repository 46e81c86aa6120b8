/*
 * Routes clicks on the device-selection screen by checking whether the clicked view is the
 * activity's TV item or its phone item.
 */
package com.game.motionelf.activity;

import android.view.View;
import android.widget.Toast;

import com.app.config.GlobalConfig;
import com.game.motionelf.R;

class DeviceSelectionClickListener implements View.OnClickListener {
    final ActivityDeviceSelection activity;
    DeviceSelectionClickListener(ActivityDeviceSelection activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and any other view is ignored. The TV choice saves type 1
        // and sets firstRun before the toast and finishSelection.
        if (activity.tvItem == v) {
            activity.saveDeviceType(1);
            GlobalConfig.firstRun = true;

            Toast.makeText(activity, activity.getResources().getString(R.string.toast_device_selection_tv), Toast.LENGTH_LONG).show();
            activity.finishSelection();
        } else if (activity.phoneItem == v) {
            // The phone choice leaves the screen open and only replaces the title with an error
            // text.
            activity.titleText.setText(activity.getResources().getString(R.string.title_device_selection_error_phone));
        }
    }
}
