/*
 * Up on the top title clears the owner's hidden flag, sends message 0 to its main handler and
 * consumes the key; other keys fall through. When engineEnabled is set, every event is logged
 * first.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.motionelf.DeviceState;

class InstallTopKeyListener implements View.OnKeyListener {
    final FragmentGMInstall owner_;

    InstallTopKeyListener(FragmentGMInstall owner) {
        owner_ = owner;
    }

    @Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (DeviceState.engineEnabled) {
            Log.e("", "mTVTopTile:" + event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                owner_.hidden = false;
                owner_.mainHandler.sendEmptyMessage(0);
                return true;
            }
        }

        return false;
    }
}
