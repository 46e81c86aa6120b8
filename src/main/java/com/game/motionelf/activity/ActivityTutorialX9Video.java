/*
 * Shows show and skip buttons wired to TutorialX9VideoClickListener. Unlike the other tutorial
 * screens it sets no initial focus, and BACK and MENU are consumed so only those buttons act.
 */
package com.game.motionelf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tormeren.common.TVButton;
import com.game.motionelf.R;

public class ActivityTutorialX9Video extends Activity {

    TVButton showButton = null;
    TVButton skipButton = null;

    public View.OnClickListener clickListener = new TutorialX9VideoClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_x9_video);

        showButton = (TVButton) findViewById(R.id.tn_show);
        skipButton = (TVButton) findViewById(R.id.tn_skip);

        showButton.setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return true; // be quiet
        }
        return super.onKeyDown(keyCode, event);
    }
}
