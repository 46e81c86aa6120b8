/*
 * Caches one popup group row's name and icon views, assigned by PopupGroupAdapter, along with the
 * SettingItem last bound, which is null when the list was empty.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.SettingItem;

public class PopupGroupViewHolder {

	final PopupGroupAdapter owner;
	public TVTextView nameText;
	public ImageView iconImage;
	public ImageView badgeImage;

	public ImageView holderImage;
	private SettingItem model;

	public PopupGroupViewHolder(PopupGroupAdapter owner_) {
		this.owner = owner_;
		this.nameText = null;
		this.iconImage = null;
		this.badgeImage = null;
		this.holderImage = null;
		this.model = null;
	}


	public void setModel(SettingItem model_) {
		this.model = model_;
	}

}
