/*
 * Holds one game row's icon and name views plus the AppInfo last bound by MyGameAdapter, which
 * stores the holder in the row's tag.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.app.util.AppInfo;

public class MyGameViewHolder {

	final MyGameAdapter owner;
	ImageView iconImage;
	TextView nameText;
	ImageView badgeImage;

	private AppInfo model;

	public MyGameViewHolder(MyGameAdapter owner_) {
		this.owner = owner_;
	}

	public AppInfo getModel() {
		return model;
	}

	public void setModel(AppInfo model) {
		this.model = model;
	}
}
