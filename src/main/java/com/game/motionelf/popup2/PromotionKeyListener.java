/*
 * Key handler for the promotion rows. Releasing D-pad down closes the popup with hideAndNotify and
 * consumes the event. Other keys, and every non-release action, return false and are left to
 * normal handling.
 */
package com.game.motionelf.popup2;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class PromotionKeyListener implements OnKeyListener {
	final PromotionPopup owner;
	PromotionKeyListener(PromotionPopup owner) {
        this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = true;
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				owner.hideAndNotify();
				break;
			default:
				ret = false;
				break;
			}
		} else {
			ret = false;
		}

		return ret;
	}
}
