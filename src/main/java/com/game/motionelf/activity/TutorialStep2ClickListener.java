/*
 * Handles step 2: show starts ActivityVideoPlayerLive with a path and title chosen by device type,
 * and next opens step 3 and finishes step 2.
 */
package com.game.motionelf.activity;

import android.content.Intent;
import android.view.View;

import com.tormeren.app.util2.AppUtils;
import com.game.motionelf.video.ActivityVideoPlayerLive;

class TutorialStep2ClickListener implements View.OnClickListener {
    final ActivityTutorialStep2 step;

    TutorialStep2ClickListener(ActivityTutorialStep2 activity) {
        step = activity;
    }

    @Override
    public void onClick(View v) {
        if (step.showButton == v) {
            Intent intent = new Intent(step, ActivityVideoPlayerLive.class);
            // Type 1 gets the TV video and type 2 the phone video; any other value starts the
            // player with no path or title extras.
            int deviceTypeDetect = AppUtils.getDeviceTypeDetect(step);
            if (deviceTypeDetect == 1) {
                intent.putExtra("path", "http://videos.example/gamehall_box_help.mp4");
                intent.putExtra("title", "电视教程");
            } else if (deviceTypeDetect == 2) {
                intent.putExtra("path", "http://videos.example/gamehall_phone_help.mp4");
                intent.putExtra("title", "手机教程");
            }
            // Step 2 stays open underneath, so returning from the player lands here again.
            step.startActivity(intent);
        } else if (step.nextButton == v) {
            Intent intent = new Intent(step, ActivityTutorialStep3.class);
            step.startActivity(intent);
            // Finishing keeps the tutorial moving forward only.
            step.finish();
        }
    }
}
