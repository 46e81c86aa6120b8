/*
 * Click handler that hides its RightMenuPopup whichever view was clicked, and sends no message.
 */
package com.game.motionelf.popup2;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {
	final RightMenuPopup owner;
	CloseClickListener(RightMenuPopup owner) {
        this.owner = owner;
	}

    @Override
    public void onClick(View v) {
    	owner.hide();
    }
}
