/*
 * Main-page key listener that, on a D-pad down press, moves focus into the video tab's grid by
 * selecting its first item and requesting focus; all other events pass through.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class VideoDownKeyListener implements View.OnKeyListener {
    final FragmentMainPage page;

    VideoDownKeyListener(FragmentMainPage fragmentMainPage) {
        page = fragmentMainPage;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // focusGrid does nothing while the grid does not exist, yet the key is still consumed.
            VideoFragment.getInstance().focusGrid();
            return true;
        } else {
            return false;
        }
    }
}
