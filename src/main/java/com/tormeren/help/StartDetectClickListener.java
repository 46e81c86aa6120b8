/*
 * Click handler for the start-detect view. It calls openDriverActivity on the detection activity
 * passed to its constructor.
 */
package com.tormeren.help;

import android.view.View;

class StartDetectClickListener implements View.OnClickListener {
    final AcitivityDriverDetect activity;

    StartDetectClickListener(AcitivityDriverDetect activityDriverDetect) {
        activity = activityDriverDetect;
    }

    @Override
    public void onClick(View startDetectView) {
        activity.openDriverActivity();
    }
}
