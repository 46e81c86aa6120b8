/*
 * Handles step 3: show toasts and starts ActivityVideoPlayerLive with a fixed path and title, and
 * next opens step 4 and finishes this step.
 */
package com.game.motionelf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.game.motionelf.video.ActivityVideoPlayerLive;

class TutorialStep3ClickListener implements View.OnClickListener {
    final ActivityTutorialStep3 step;

    TutorialStep3ClickListener(ActivityTutorialStep3 activity) {
        step = activity;
    }

    @Override
    public void onClick(View v) {
        if (step.showButton == v) {
            Toast.makeText(step, "即将播放X9帮助视频", Toast.LENGTH_LONG).show();
            // The video does not depend on the device type, unlike step 2.
            Intent intent = new Intent(step, ActivityVideoPlayerLive.class);
            intent.putExtra("path", "http://videos.example/x9_help.mp4");
            intent.putExtra("title", "示例黑武士X9说明");
            step.startActivity(intent);
        } else if (step.nextButton == v) {
            Intent intent = new Intent(step, ActivityTutorialStep4.class);
            step.startActivity(intent);
            // Finishing removes step 3, so step 4 cannot go back to it.
            step.finish();
        }
    }
}
