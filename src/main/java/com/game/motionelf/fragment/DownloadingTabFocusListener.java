package com.game.motionelf.fragment;

import android.graphics.Color;
import android.view.View;

/**
 * Any focus change sets refreshState to 1; the tab text is white when focused and grey when not.
 */
class DownloadingTabFocusListener implements View.OnFocusChangeListener {
    final FragmentGMDownloading downloading;

    DownloadingTabFocusListener(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    	downloading.refreshState = 1;
    	if (hasFocus) {
    		downloading.skipArrowAnim = true;
    		downloading.pageLabel.setTextColor(Color.rgb(255, 255, 255));
    		downloading.setArrowsVisible(true);
    	} else {
    		downloading.skipArrowAnim = false;
    		downloading.pageLabel.setTextColor(Color.rgb(175, 180, 194));
    		downloading.setArrowsVisible(false);
    	}
    }
}
