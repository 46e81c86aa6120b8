/*
 * Key listener that calls refreshDescription when the right key is released; it returns false for
 * every event, so right presses still reach the default focus handling.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DetailRightKeyListener implements View.OnKeyListener {

    final FragmentGameDetail detail;

    DetailRightKeyListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    detail.refreshDescription();
                    break;
            }
        }

        return false;
    }

}
