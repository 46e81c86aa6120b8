/*
 * Keeps the child views of one storage-device card and its DeviceInfo. It redraws the card's check
 * mark, frame colour and device icon for either a checked or an unchecked state.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tormeren.app.util.DeviceInfo;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;

public class DeviceHolder {
	 
	final DeviceAdapter owner;
	int position;
	private DeviceInfo item;
	View layoutTop;
	ImageView frameView;
	ImageView iconView;
	ImageView iconBackground;
    ImageView checkIcon;
    TVTextView nameText;
    TVTextView memoryText;
    ProgressBar progressBar;
    
	public DeviceHolder(DeviceAdapter owner){
		this.owner = owner;
		this.item = null;
		this.position = 0;
	}
	public int getPosition(){
		return this.position;
	}
	public void onBind(){
		
	}
	public DeviceInfo getItem(){
		return this.item;
	}
	public void setItem(DeviceInfo item){
		this.item = item;
	}
	/**
	 * Uses the stored item's type, so setItem must have been called first.
	 */
	public void setChecked(boolean isChecked) {
		setStyle(this.item.type, isChecked);
	}
	public void setStyle(int type, boolean isChecked) {
		checkIcon.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
		// A checked card gets the bright blue frame and a visible check mark; an unchecked card
		// gets the dark blue frame with the mark hidden.
		frameView.setBackgroundResource(isChecked ?	R.color.card_bright_blue : R.color.card_dark_blue);
		// Types 0 to 3 each pick their own selected or normal icon; any other type falls back to
		// the same pair as type 3.
		switch(type){
			case 0:
				iconView.setBackgroundResource(!isChecked ? R.drawable.gm_icon_device_n : R.drawable.gm_icon_device_s);
				break;
			case 1:
				iconView.setBackgroundResource(isChecked ? R.drawable.gm_icon_sd_in_s : R.drawable.gm_icon_sd_in_n);
				break;
			case 2:
				iconView.setBackgroundResource(isChecked ? R.drawable.gm_icon_sd_out_s : R.drawable.gm_icon_sd_out_n);
				break;
			case 3:
				iconView.setBackgroundResource(isChecked ? R.drawable.gm_icon_u_s : R.drawable.gm_icon_u_n);
				break;
			default:
				iconView.setBackgroundResource(!isChecked ? R.drawable.gm_icon_u_n : R.drawable.gm_icon_u_s);
				
				break;
		}
		iconBackground.setVisibility(View.INVISIBLE);
	}
	public void activate() {
		
	}
	public void recycle() {
		
	}
}
