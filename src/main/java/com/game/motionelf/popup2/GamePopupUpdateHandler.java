package com.game.motionelf.popup2;

import android.os.Handler;
import android.os.Message;

/**
 * Only code 100 is handled and forwarded as a hide notice.
 */
class GamePopupUpdateHandler extends Handler {
	final GamePopup owner;
	GamePopupUpdateHandler(GamePopup owner) {
        this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// sent by the popup when it is closed
		case 100:
			owner.sendHideMessage();
			break;
		}
	}
}
