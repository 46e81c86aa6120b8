/*
 * Key listener that consumes left presses by returning true on ACTION_DOWN, which keeps the
 * framework from moving focus left; left releases and every other key return false.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DetailLeftKeyListener implements View.OnKeyListener {

    final FragmentGameDetail detail;

    DetailLeftKeyListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
            }

        }

        return false;
    }

}
