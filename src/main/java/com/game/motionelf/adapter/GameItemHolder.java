/*
 * Holds one game card's views and its AppInfo, with a status code for the install and uninstall
 * buttons. Status -1 hides both, 0 highlights install in red, and 1 highlights uninstall in red.
 * Two click listeners are created with each holder and share its item and status.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tormeren.app.util.AppInfo;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;

public class GameItemHolder {
	final GameItemAdapter owner;
	int position;
	AppInfo item;
	public int status;

	View layoutTop;
    ImageView iconView;
    TVTextView titleText;
    TVTextView label1Text;
    TVTextView label2Text;
    TVTextView installButton;
    TVTextView uninstallButton;

	public GameItemHolder(GameItemAdapter owner){
		this.owner = owner;
		this.position = 0;
		this.item = null;
		this.status = -1;
	}
	public int getPosition(){
		return this.position;
	}
	public void setItem(AppInfo item){
		this.item = item;
	}
	/**
	 * Switches only between 0 and 1 and returns true when the highlight moved. From -1, or when
	 * already in the target state, it returns false without changes.
	 */
	public boolean  switchState(int state) {
		switch(state){
			case 0:
				if(status == -1){
					// nothing to do
				}
				else if(status == 0){
					// nothing to do
				}
				else if(status == 1){
				
					setButtonState(0);
					return true;
				}
				break;
			case 1:
				if(status == -1){
					// nothing to do
				}
				else if(status == 0){
				
					setButtonState(1);
					return true;
				}
				else if(status == 1){
				}
				break;
		}
		return false;
	}
	/**
	 * Order matters here: setButtonState(-1) sets both buttons GONE, then setLabelText(-1) turns
	 * the install button back to INVISIBLE so it keeps its space.
	 */
	public void clear() {
		setButtonState(-1);
		setLabelText(-1);
	}
	
	public void setButtonState(int state) {
		
		if(state == 0){
			installButton.setVisibility(View.VISIBLE);
			uninstallButton.setVisibility(View.VISIBLE);
			installButton.setBackgroundResource(R.color.card_red);
			uninstallButton.setBackgroundResource(R.color.card_bright_blue);
			
		
			
		}
		else if(state == 1){
			installButton.setVisibility(View.VISIBLE);
			uninstallButton.setVisibility(View.VISIBLE);
			uninstallButton.setBackgroundResource(R.color.card_red);
			installButton.setBackgroundResource(R.color.card_bright_blue);
		}
		else if(state == -1){
			installButton.setVisibility(View.GONE);
			uninstallButton.setVisibility(View.GONE);
		}
		status = state;
	}
	public void activate(){
		setButtonState(0);
		setLabelText(0);
	
	}
	/**
	 * With state 0, the install button shows the launch text for an installed item and the install
	 * text otherwise. Nothing happens while item is null.
	 */
	public void setLabelText(int state ) {
		if(state == 0){
			if(item != null){
				if(item.installed){
					installButton.setText("启动");
				}
				else{
					installButton.setText("安装");
				}
			}
		}
		else if(state == -1){
			installButton.setVisibility(View.INVISIBLE);
			uninstallButton.setVisibility(View.GONE);
		}
	}
	public void reset() {
		setButtonState(-1);
		setLabelText(-1);

	}
	public AppInfo getItem(){
		return this.item;
	}
	
	
	public View.OnClickListener startListener = new GameStartClickListener(this);
	public View.OnClickListener installListener = new GameInstallClickListener(this); 
}
