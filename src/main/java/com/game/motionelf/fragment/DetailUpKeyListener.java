/*
 * Key listener that calls refreshHeader when the up key is released; it returns false for every
 * event, so up presses still reach the default focus handling.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DetailUpKeyListener implements View.OnKeyListener {

    final FragmentGameDetail detail;

    DetailUpKeyListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    detail.refreshHeader();
                    break;
            }
        }

        return false;
    }

}
