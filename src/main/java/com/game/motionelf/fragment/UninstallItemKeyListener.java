/*
 * Keeps the D-pad from leaving the uninstall list to the left. A left key-down on the item at
 * position 0 of page 0 is consumed. Every other event returns false.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.ButtonHolder;

class UninstallItemKeyListener implements View.OnKeyListener {

    final FragmentGMUninstall fragment;

    UninstallItemKeyListener(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The holder is read only for key-downs, so key-up events never touch the view's tag.
            TVItemContainer item = (TVItemContainer) v;
            ButtonHolder holder = (ButtonHolder) item.getTag();
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    && holder.getPosition() == 0
                    && fragment.currentPage == 0) {
                // Block leftward exit at left-most position on first page
                return true;
            }
        }
        return false;
    }
}
