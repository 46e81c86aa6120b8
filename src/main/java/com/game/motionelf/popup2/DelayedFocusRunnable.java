/*
 * Runnable that applies AnimUtil.highlight to the owner RightMenuPopup's dingLayout each time it
 * is run.
 */
package com.game.motionelf.popup2;

import com.common.util.AnimUtil;

class DelayedFocusRunnable implements Runnable {
	final RightMenuPopup owner;
	DelayedFocusRunnable(RightMenuPopup owner) {
        this.owner = owner;
	}
	
    @Override
    public void run() {
    	AnimUtil.highlight(owner.dingLayout, true);
    }
}
