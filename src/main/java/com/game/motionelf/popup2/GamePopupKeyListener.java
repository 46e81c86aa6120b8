/*
 * Slot key handler. When D-pad up is released, it calls hideAndNotify and then sends an empty
 * what=0 message, so the handler can receive two what=0 messages, the first with obj "hide". That
 * event is consumed; other keys and non-release actions pass through.
 */
package com.game.motionelf.popup2;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class GamePopupKeyListener implements OnKeyListener {
	final GamePopup owner;
	GamePopupKeyListener(GamePopup owner) {
        this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = true;
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				owner.hideAndNotify();
				owner.handler.sendEmptyMessage(0);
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
