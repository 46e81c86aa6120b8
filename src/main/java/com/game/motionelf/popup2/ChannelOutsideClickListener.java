/*
 * Closes the channel popup through hideAndNotify on any click, the same call the close-button
 * listener makes.
 */
package com.game.motionelf.popup2;

import android.view.View;

class ChannelOutsideClickListener implements android.view.View.OnClickListener {
	final ChannelPopup popup;

	ChannelOutsideClickListener(ChannelPopup channelPopup) {
		popup = channelPopup;
	}

	@Override
	public void onClick(View e) {
		popup.hideAndNotify();
	}
}
