/*
 * Click handler for the recheck view. It calls startUninstall on the detection activity passed to
 * its constructor.
 */
package com.tormeren.help;

import android.view.View;

class RecheckClickListener implements View.OnClickListener {
    final AcitivityDriverDetect activity;

    RecheckClickListener(AcitivityDriverDetect activityDriverDetect) {
        activity = activityDriverDetect;
    }

    @Override
    public void onClick(View recheckView) {
        activity.startUninstall();
    }
}
