/*
 * Handler that closes the owner GamePopup with hideAndNotify on a what=0 message and ignores every
 * other what value.
 */
package com.game.motionelf.popup2;

import android.os.Handler;
import android.os.Message;

class GamePopupDismissHandler extends Handler {
	final GamePopup owner;
	GamePopupDismissHandler(GamePopup owner) {
        this.owner = owner;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            	owner.hideAndNotify();
                break;
        }
    }
}
