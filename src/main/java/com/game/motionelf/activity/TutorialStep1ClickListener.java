/*
 * Handles clicks on the step 1 items. The TV item saves type 1, sets GlobalConfig.firstRun to
 * true, shows a toast and moves to step 2. The phone item can only be chosen by touch, so a click
 * on it just shows the phone error title.
 */
package com.game.motionelf.activity;

import android.view.View;
import android.widget.Toast;

import com.app.config.GlobalConfig;
import com.game.motionelf.R;

class TutorialStep1ClickListener implements View.OnClickListener {
    final ActivityTutorialStep1 step;

    TutorialStep1ClickListener(ActivityTutorialStep1 activity) {
        step = activity;
    }

    @Override
    public void onClick(View v) {
        if (step.tvItem == v) {
            // Type 1 (TV) is saved and firstRun is set; launchTormerenApp and openDriverActivation
            // later read that flag.
            step.saveDeviceType(1);
            GlobalConfig.firstRun = true;
            Toast.makeText(step, step.getResources().getString(R.string.toast_device_selection_tv), Toast.LENGTH_LONG).show();
            step.goToStep2();
        } else if (step.phoneItem == v) {
            // No type is saved and the screen stays, waiting for a touchscreen tap.
            step.titleText.setText(step.getResources().getString(R.string.title_device_selection_error_phone));
        }
    }
}
