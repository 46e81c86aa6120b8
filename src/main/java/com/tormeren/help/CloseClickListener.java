/*
 * Click handler that closes the driver-detection activity passed to its constructor by calling
 * that activity's finish method.
 */
package com.tormeren.help;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AcitivityDriverDetect activity;

    CloseClickListener(AcitivityDriverDetect activityDriverDetect) {
        activity = activityDriverDetect;
    }

    @Override
    public void onClick(View closeView) {
        activity.finish();
    }
}
