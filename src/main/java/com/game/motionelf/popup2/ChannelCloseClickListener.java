/*
 * Forwards any click to the channel popup's hideAndNotify, so a click on the view it is attached
 * to closes that popup.
 */
package com.game.motionelf.popup2;

import android.view.View;

class ChannelCloseClickListener implements android.view.View.OnClickListener {
	final ChannelPopup popup;

	ChannelCloseClickListener(ChannelPopup channelPopup) {
		popup = channelPopup;
	}

	@Override
	public void onClick(View e) {
		popup.hideAndNotify();
	}
}
