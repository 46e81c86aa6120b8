/*
 * Runs the second tutorial step: a show button plays a help video picked by device type, and a
 * next button moves to step 3. Both are handled by TutorialStep2ClickListener, which compares the
 * clicked view against these two fields.
 */
package com.game.motionelf.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.tormeren.common.TVButton;
import com.game.motionelf.R;

public class ActivityTutorialStep2 extends ActivityBase {

    TVButton showButton = null;
    TVButton nextButton = null;

    public View.OnClickListener clickListener = new TutorialStep2ClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_step2);

        // Decodes main_bg through BitmapLoader and sets it as the background image.
        ImageView bg = (ImageView) findViewById(R.id.iv_gc_bg);
        Bitmap largeIcon = BitmapLoader.loadBitmap(this, R.drawable.main_bg);
        bg.setBackgroundDrawable(new BitmapDrawable(largeIcon));

        showButton = (TVButton) findViewById(R.id.tn_show);
        nextButton = (TVButton) findViewById(R.id.tn_next);

        showButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        // The show button gets the initial focus, so the video is offered before moving on.
        AnimUtil.setFocus(showButton);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // BACK and MENU are consumed, so next is the only way out.
                return true; // be quiet
        }
        return super.onKeyDown(keyCode, event);
    }
}
