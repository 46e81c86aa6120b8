/*
 * Runs the first tutorial step: the same TV/phone picker as the device selection screen, drawn
 * over a background image. A TV choice is made by click and a phone choice by touchscreen tap.
 * Either choice saves the device type, sets GlobalConfig.firstRun and moves on through goToStep2.
 * The listener objects hold this activity and read its package-private fields, which initViews
 * sets before attaching them.
 */
package com.game.motionelf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.tormeren.common.TVRelativeLayout;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;

public class ActivityTutorialStep1 extends ActivityBase {

    TVTextView titleText = null;
    TVRelativeLayout tvItem = null;
    TVRelativeLayout phoneItem = null;

    /**
     * On a touchscreen the phone item saves type 2 on ACTION_DOWN; any other touch only changes
     * the title to an error text.
     */
    public View.OnTouchListener touchListener = new TutorialStep1TouchListener(this);

    /**
     * A click on the TV item saves type 1 and advances; a click on the phone item only shows the
     * phone error title.
     */
    public View.OnClickListener clickListener = new TutorialStep1ClickListener(this);

    /**
     * Uses the same file and key as ActivityDeviceSelection; commit is synchronous, so the type is
     * stored before the next step starts.
     */
    final void saveDeviceType(int deviceType) {
        SharedPreferences setting = getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt("DEVICE_TYPE_DETECT", deviceType);
        editor.commit();
    }

    /**
     * Must run after setContentView, because every lookup targets the activity_tutorial_step1
     * layout; main_bg is decoded and set as the background first.
     */
    private void initViews() {
        ImageView bg = (ImageView) findViewById(R.id.iv_gc_bg);
        Bitmap largeIcon = BitmapLoader.loadBitmap(this, R.drawable.main_bg);
        bg.setBackgroundDrawable(new BitmapDrawable(largeIcon));

        titleText = (TVTextView) findViewById(R.id.tv_title);
        tvItem = (TVRelativeLayout) findViewById(R.id.item_0);
        phoneItem = (TVRelativeLayout) findViewById(R.id.item_1);

        tvItem.setOnTouchListener(touchListener);
        phoneItem.setOnTouchListener(touchListener);

        tvItem.setOnClickListener(clickListener);
        phoneItem.setOnClickListener(clickListener);

        bindDeviceItem(tvItem, true);
        bindDeviceItem(phoneItem, false);

        // The TV item is focused first, matching the click path that selects TV.
        AnimUtil.setFocus(tvItem);
    }

    /**
     * Finishing after startActivity drops step 1 from the back stack, so the tutorial only moves
     * forward.
     */
    public void goToStep2() {
        Intent intent = new Intent(this, ActivityTutorialStep2.class);
        startActivity(intent);
        finish();
    }

    /**
     * Requires iv_icon and tv_name inside the item; true binds the TV resources, false the phone
     * resources.
     */
    public void bindDeviceItem(TVRelativeLayout item, boolean tvType) {
        ImageView iv = (ImageView) item.findViewById(R.id.iv_icon);
        TVTextView tv = (TVTextView) item.findViewById(R.id.tv_name);

        if (tvType) {
            iv.setBackgroundResource(R.drawable.device_selection_tv);
            tv.setText(getResources().getString(R.string.name_device_selection_tv));
        } else {
            iv.setBackgroundResource(R.drawable.device_selection_phone);
            tv.setText(getResources().getString(R.string.name_device_selection_phone));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_step1);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // BACK and MENU are consumed so the step cannot be left without a choice.
                return true; // be quiet
        }
        return super.onKeyDown(keyCode, event);
    }
}
