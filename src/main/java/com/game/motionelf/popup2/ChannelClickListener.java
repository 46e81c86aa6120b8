/*
 * Click handler for the five option rows of RightMenuPopup. It highlights the clicked view, posts
 * a what=0 Message to the owner's callbackHandler whose obj is a short string naming that row, and
 * then hides the popup. A view that matches none of the five rows is only highlighted: no message
 * is sent and the popup stays open.
 */
package com.game.motionelf.popup2;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AnimUtil;

class ChannelClickListener implements OnClickListener {
	final RightMenuPopup owner;
	ChannelClickListener(RightMenuPopup owner) {
        this.owner = owner;
	}
 
    @Override
    public void onClick(View v) {
    	Message m;
    	AnimUtil.highlight(v, true);
        if (v == owner.imLayout) {
        	m = new Message();
            m.what = 0;
            m.obj = "im";
            owner.callbackHandler.sendMessage(m);
            owner.hide();
        } 
        else if (v == owner.cmLayout) {
            m = new Message();
            m.what = 0;
            m.obj = "cm";
            owner.callbackHandler.sendMessage(m);
            owner.hide();
        } 
        else if (v == owner.dingLayout) {
            m = new Message();
            m.what = 0;
            m.obj = "dding";
            owner.callbackHandler.sendMessage(m);
            owner.hide();
        } 
        else if (v == owner.umLayout) {
            m = new Message();
            m.what = 0;
            m.obj = "um";
            owner.callbackHandler.sendMessage(m);
            owner.hide();
        } 
        else if (v == owner.dlLayout) {
            m = new Message();
            m.what = 0;
            m.obj = "dl";
            owner.callbackHandler.sendMessage(m);
            owner.hide();
        }
    }
}
