/*
 * Stops DPAD_RIGHT from leaving a three-column grid; every other key and every key-up passes
 * through unhandled.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class GridNavKeyListener implements View.OnKeyListener {
    final VideoFragment fragment;

    GridNavKeyListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                // Consume DPAD_RIGHT on the last column of a row and on the last item
                if ((fragment.gridView.getSelectedItemPosition() + 1) % 3 == 0) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return true;
                    }
                } else {
                    int column = fragment.gridView.getSelectedItemPosition() % 3;
                }
                // With a count of 7 the last item is 6, which is mid-row (7 % 3 is 1), so this
                // check is what holds RIGHT there.
                if (fragment.gridView.getSelectedItemPosition() == fragment.gridView.getCount() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
