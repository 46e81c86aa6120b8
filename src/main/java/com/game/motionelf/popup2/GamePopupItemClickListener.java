/*
 * Slot click handler. It hides the GamePopup, reads the RelatedHolder stored as the clicked
 * container's tag, and posts a what=1 Message carrying that holder's item to the owner's handler.
 */
package com.game.motionelf.popup2;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.RelatedHolder;

class GamePopupItemClickListener implements OnClickListener {
	final GamePopup owner;
	GamePopupItemClickListener(GamePopup owner) {
        this.owner = owner;
	}

    @Override
    public void onClick(View v) {
    	owner.hide();
        RelatedHolder holder = (RelatedHolder) ((TVItemContainer)v).getTag();
        Message m = new Message();
        m.what = 1;
        m.obj = holder.getItem();
        owner.handler.sendMessage(m);
    }
}
