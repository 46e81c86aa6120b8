/*
 * Copies a channel item's focus state onto its view holder's selected flag, so the holder shows
 * whether its item has focus.
 */
package com.game.motionelf.popup2;

import android.view.View;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.adapter.ChannelViewHolder;

class ChannelFocusListener implements android.view.View.OnFocusChangeListener {
	final ChannelPopup popup;

	ChannelFocusListener(ChannelPopup channelPopup) {
		popup = channelPopup;
	}

	@Override
	public void onFocusChange(View view, boolean flag) {
		// The view must be a TVItemContainer whose tag is a ChannelViewHolder, or this cast
		// throws.
		ChannelViewHolder channelviewholder = (ChannelViewHolder) ((TVItemContainer) view)
				.getTag();
		if (flag) {
			channelviewholder.setSelected(true);
		} else {
			channelviewholder.setSelected(false);
		}
	}
}
