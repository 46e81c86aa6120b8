/*
 * On a D-pad up key-down over the storage fragment's top view, clears hidden and sends empty
 * message 0 to the main handler. It returns true only in that case.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.motionelf.DeviceState;

class LocationTopKeyListener implements View.OnKeyListener {

    final FragmentGMLocation fragment;

    LocationTopKeyListener(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // When DeviceState.engineEnabled is set, every event is logged at error level before any
        // filtering.
        if (DeviceState.engineEnabled) {
            Log.e("", "mTVTopTile:" + event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            fragment.hidden = false;
            fragment.mainHandler.sendEmptyMessage(0);
            handled = true;
        }
        return handled;
    }
}
