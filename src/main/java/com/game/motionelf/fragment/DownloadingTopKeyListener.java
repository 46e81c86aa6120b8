/*
 * On a key-down of UP, clears the downloading fragment's hidden flag, sends empty message 0 to its
 * main handler and consumes the key. All other keys and all key-ups pass through.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.motionelf.DeviceState;

class DownloadingTopKeyListener implements View.OnKeyListener {
    final FragmentGMDownloading downloading;

    DownloadingTopKeyListener(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
    	// Every event is logged when DeviceState.engineEnabled is set, before any filtering by
    	// action or key.
    	if(DeviceState.engineEnabled)Log.e("", "mTVTopTile:"+event);
    	boolean r = false;
    	if (event.getAction() == KeyEvent.ACTION_DOWN) {
    		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
    			downloading.hidden = false;
                downloading.mainHandler.sendEmptyMessage(0);
    			r = true;
    		}
    	}
    	return r;
    }
}
