/*
 * Caches the views of one setting row, filled by SettingListBinder, and flips the bound option
 * between off and on.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.SettingOption;

/***
 * 设置条目的视图持有者
 */
public class SettingViewHolder {

	final SettingListBinder owner;
	TVTextView titleText;
	TVTextView descText;
	ImageView checkImage;
	ImageView lineImage;
	private SettingOption model;

	public SettingViewHolder(SettingListBinder owner_) {
		this.owner = owner_;
		this.model = null;
	}

	public SettingOption getModel() {
		return model;
	}

	public void setModel(SettingOption model_) {
		this.model = model_;
	}

	public void toggleState() {
		// (state + 1) % 2 maps 0 to 1 and 1 to 0. The model must be set before this is called.
		model.setState((model.getState() + 1)%2);
		checkImage.setBackgroundResource(model.getState() == 0 ? R.drawable.m_setting_btn_off : R.drawable.m_setting_btn_on);
	}

}
