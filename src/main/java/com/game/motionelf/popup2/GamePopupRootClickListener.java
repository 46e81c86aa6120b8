/*
 * Root click handler that repeats the D-pad-up path: hideAndNotify, then an empty what=0 message,
 * which is sent even if the popup was already closed.
 */
package com.game.motionelf.popup2;

import android.view.View;
import android.view.View.OnClickListener;

class GamePopupRootClickListener implements OnClickListener {
	final GamePopup owner;
	GamePopupRootClickListener(GamePopup owner) {
        this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
    	owner.hideAndNotify();
    	owner.handler.sendEmptyMessage(0);
    }
}
