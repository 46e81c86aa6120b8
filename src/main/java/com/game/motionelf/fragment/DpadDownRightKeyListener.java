/*
 * Consumes key-downs of DOWN and RIGHT so that focus cannot move out of the view in those
 * directions. Every other key and every key-up is passed on.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DpadDownRightKeyListener implements View.OnKeyListener {
    final VideoFragment fragment;

    DpadDownRightKeyListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }
        return false;
    }
}
