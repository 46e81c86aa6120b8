/*
 * Offers a tutorial video with show and skip buttons, handled by TutorialVideoClickListener.
 * updateButtons adapts the label and the initial focus to the stored device type.
 */
package com.game.motionelf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.common.util.AnimUtil;
import com.tormeren.app.util2.AppUtils;
import com.tormeren.common.TVButton;
import com.game.motionelf.R;

public class ActivityTutorialVideo extends Activity {

    TVButton showButton = null;
    TVButton skipButton = null;

    public View.OnClickListener clickListener = new TutorialVideoClickListener(this);

    /**
     * Type 1 focuses show. Type 2 relabels show with the phone text and focuses skip. Any other
     * value, such as 0, keeps the layout label and sets no focus.
     */
    private void updateButtons() {
        int deviceTypeDetect = AppUtils.getDeviceTypeDetect(this);
        if (deviceTypeDetect == 1) {
            AnimUtil.setFocus(showButton);
        }
        else if (deviceTypeDetect == 2) {
            showButton.setText(getResources().getString(R.string.tutorial_video_btn_phone));
            AnimUtil.setFocus(skipButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_video);

        showButton = (TVButton) findViewById(R.id.tn_show);
        skipButton = (TVButton) findViewById(R.id.tn_skip);

        showButton.setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);

        // Must run after both buttons are looked up, because it uses them.
        updateButtons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // BACK and MENU are consumed, so only the two buttons leave this screen.
                return true; // be quiet
        }
        return super.onKeyDown(keyCode, event);
    }
}
