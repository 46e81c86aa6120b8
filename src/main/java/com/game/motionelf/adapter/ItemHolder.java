/*
 * View holder for a VideoListAdapter row: three icon views, three text views and the ProfileInfo
 * last bound through setInfo, null until then.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.model.ProfileInfo;

public class ItemHolder {
	
	final VideoListAdapter parent;

	ImageView iconBottom;
	ImageView iconMiddle;
	ImageView iconTop;
	TextView titleText;
	TextView subtitleText;
	TextView sizeText;
	
	private ProfileInfo info;
	
	public ItemHolder(VideoListAdapter parent) {
		this.parent = parent;
	}

	public ProfileInfo getInfo() {
		return info;
	}

	public void setInfo(ProfileInfo info) {
		this.info = info;
	}
	
}
