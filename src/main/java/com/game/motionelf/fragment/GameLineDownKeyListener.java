/*
 * Main-page key listener that hands focus to the promotion tab when D-pad down is pressed, by
 * calling restoreFocus on the fragment at list index 1.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class GameLineDownKeyListener implements View.OnKeyListener {
    final FragmentMainPage page;

    GameLineDownKeyListener(FragmentMainPage fragmentMainPage) {
        page = fragmentMainPage;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            ((PromotionFragment) page.fragments.get(1)).restoreFocus();
            return true;
        } else {
            return false;
        }
    }
}
