/*
 * Holds one popup game row's views, filled by PopupGameAdapter, and switches the row between a
 * selected and an unselected look.
 */
package com.game.motionelf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PopupGameViewHolder {

	final PopupGameAdapter owner;
	public TextView nameText;
	public ImageView iconImage;

	public ImageView iconImage2;
	public ImageView selectedIcon;
	public ImageView normalIcon;

	private View rootView;

	public PopupGameViewHolder(PopupGameAdapter owner_) {
		this.owner = owner_;
		this.nameText = null;
		this.iconImage = null;
		this.iconImage2 = null;
		this.selectedIcon = null;
		this.normalIcon = null;
		this.rootView = null;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	/**
	 * Selected shows selectedIcon over normalIcon with white text; unselected shows normalIcon
	 * with grey text. The adapter must already have assigned all three views.
	 */
	public void setSelected(boolean value) {
		if (value) {
			this.nameText.setTextColor(Color.rgb(0xff, 0xff, 0xff));
			this.selectedIcon.setVisibility(View.VISIBLE);
			this.normalIcon.setVisibility(View.INVISIBLE);
		} else {
			this.nameText.setTextColor(Color.rgb(0x91, 0x99, 0xa6));
			this.selectedIcon.setVisibility(View.INVISIBLE);
			this.normalIcon.setVisibility(View.VISIBLE);
		}
	}
}
