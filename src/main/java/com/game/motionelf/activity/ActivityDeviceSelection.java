/*
 * Shows a TV-or-phone picker and lets the touch listener record a phone choice, after which
 * finishSelection hands control to the ActivityMotionelf singleton and closes this screen. Both
 * listeners are built in field initialisers with this activity and read titleText, tvItem and
 * phoneItem directly. Those fields are only set in onCreate, which attaches the listeners
 * afterwards, so no listener event can see them null.
 */
package com.game.motionelf.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.common.TVRelativeLayout;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;

public class ActivityDeviceSelection extends Activity {

    TVTextView titleText = null;
    TVRelativeLayout tvItem = null;
    TVRelativeLayout phoneItem = null;

    /**
     * Shared by both items; for a phone choice on a touchscreen it calls saveDeviceType(2) and
     * then finishSelection.
     */
    public View.OnTouchListener touchListener = new DeviceSelectionTouchListener(this);

    public View.OnClickListener clickListener = new DeviceSelectionClickListener(this);

    /**
     * Writes the choice under DEVICE_TYPE_DETECT in the private APP_MANAGE_SHARE file; commit
     * writes synchronously, so the value is stored before finishSelection runs.
     */
    final void saveDeviceType(int deviceType) {
        SharedPreferences setting = getSharedPreferences("APP_MANAGE_SHARE", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt("DEVICE_TYPE_DETECT", deviceType);
        editor.commit();
    }

    /**
     * Expects ActivityMotionelf.getInstance() to be non-null here, because both calls go through
     * it without a check.
     */
    public void finishSelection() {
        ActivityMotionelf.getInstance().openTormerenApp();

        ActivityMotionelf.getInstance().dispatchMainPageFour();

        // Finishing after the two dispatch calls removes this picker from the back stack.
        finish();
    }

    /**
     * Looks up iv_icon and tv_name inside the given item, so each item layout must contain both
     * ids; true binds the TV drawable and string, false the phone ones.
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
        setContentView(R.layout.activity_device_selection);

        titleText = (TVTextView) findViewById(R.id.tv_title);
        tvItem = (TVRelativeLayout) findViewById(R.id.item_0);
        phoneItem = (TVRelativeLayout) findViewById(R.id.item_1);

        tvItem.setOnTouchListener(touchListener);
        phoneItem.setOnTouchListener(touchListener);

        tvItem.setOnClickListener(clickListener);
        phoneItem.setOnClickListener(clickListener);

        bindDeviceItem(tvItem, true);
        bindDeviceItem(phoneItem, false);

        // The TV item gets the initial focus, so key navigation starts on it.
        AnimUtil.setFocus(tvItem);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // Consuming BACK and MENU keeps the user on this screen until a device is picked;
                // every other key falls through to the default handling.
                return true; // be quiet
        }
        return super.onKeyDown(keyCode, event);
    }
}
