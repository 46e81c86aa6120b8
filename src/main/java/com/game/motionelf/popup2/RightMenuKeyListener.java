/*
 * Key listener shared by the menu entries: releasing D-pad down hides the popup and consumes the
 * event.
 */
package com.game.motionelf.popup2;

import android.view.KeyEvent;
import android.view.View;

class RightMenuKeyListener implements View.OnKeyListener {
    final RightMenuPopup menu;

    RightMenuKeyListener(RightMenuPopup popup) {
        menu = popup;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = true;
        // Key-down events, including the press of D-pad down itself, return false, so normal focus
        // handling still sees them.
        if(event.getAction() == KeyEvent.ACTION_UP) {
        	if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
        		menu.hide();
        	}else {
        		handled = false;
        	}
        }else {
        	handled = false;
        }
        return handled;
    }
}
