/*
 * Holds the child views of one button card, its AppInfo, and a status code that drives the label
 * button's visibility.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tormeren.app.util.AppInfo;
import com.tormeren.common.TVTextView;

public class ButtonHolder{
	final ButtonAdapter owner;
	int position;
	private AppInfo item;
	public int status;
	
	View layoutTop;
	ImageView iconBackground;
    ImageView iconView;
    TVTextView nameText;
    TVTextView labelButton;

	public ButtonHolder(ButtonAdapter owner){
		this.owner = owner;
		this.item = null;
		this.position = 0;
		this.status = -1;
	}
	public int getPosition(){
		return this.position;
	}
	
	/**
	 * Status 0 shows the label button and -1 hides it; 1 and any other value only record the
	 * status and leave visibility as it was.
	 */
	public void setStatus(int status) {
		if(status == 0){
			labelButton.setVisibility(View.VISIBLE);
		}
		else if(status == 1){}
		else if(status == -1){
			labelButton.setVisibility(View.INVISIBLE);
		}
		
		this.status = status;
	}
	public void reset() {
		setStatus(-1);
	}
	public void activate(){
		setStatus(0);
	}
	public void deactivate(){
		setStatus(-1);
	}
	public void setItem(AppInfo item){
		this.item = item;
	}
	public AppInfo getItem(){
		return this.item;
	}
}
