/*
 * Handler on the creating thread's looper. On message 100 it sends the popup's hide notification
 * to the caller's handler without dismissing the window, and it ignores every other message.
 */
package com.game.motionelf.popup2;

import android.os.Handler;
import android.os.Message;

class RightMenuHandler extends Handler {
    final RightMenuPopup menu;

    RightMenuHandler(RightMenuPopup popup) {
        super();
        menu = popup;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
	        case 100:
	        	menu.sendHideMessage();
        }
    }
}
