/*
 * Key listener that calls refreshSimilar when the down key is released; it returns false for every
 * event, so down presses and releases still reach the default focus handling.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DetailDownKeyListener implements View.OnKeyListener {

    final FragmentGameDetail detail;

    DetailDownKeyListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    detail.refreshSimilar();
                    break;
            }
        }

        return false;
    }

}
