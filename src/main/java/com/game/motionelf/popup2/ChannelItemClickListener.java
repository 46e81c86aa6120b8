/*
 * Listens for clicks on channel rows, using the clicked view's tag to find the chosen channel and
 * the popup's shared handler to report it.
 */
package com.game.motionelf.popup2;

import android.os.Message;
import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.adapter.ChannelViewHolder;

/**
 * Dismisses the popup, then sends the clicked channel's link to the owner as a what 1 message.
 */
class ChannelItemClickListener implements android.view.View.OnClickListener {
	final ChannelPopup popup;

	ChannelItemClickListener(ChannelPopup p) {
		popup = p;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		// The clicked view must be a TVItemContainer whose tag is a ChannelViewHolder; any other
		// view fails these casts with a ClassCastException.
		ChannelViewHolder channelviewholder = (ChannelViewHolder) ((TVItemContainer) view)
				.getTag();
		Message msg = new Message();
		msg.what = 1;
		msg.obj = channelviewholder.getModel().getPath();
		popup.handler.sendMessage(msg);
		channelviewholder.getModel().getName();
		if (channelviewholder.getModel().getName().equals(""))
			popup.context.getResources().getString(R.string.new_channel_tormeren);
	}
}
