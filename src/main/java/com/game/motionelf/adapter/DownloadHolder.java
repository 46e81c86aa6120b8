/*
 * Holds one download row's views and its DownloadTask, plus a button status: -1 hides both
 * buttons, 0 highlights the left one in red, and 1 highlights the right one. The two click
 * listeners made with each holder read the task and set this status before acting.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.downloader.DownloadTask;

public class DownloadHolder {
	final DownloadListAdapter owner;
	int position;
	DownloadTask task;
	public int status;
	boolean paused;
	
	TVTextView titleText;
	TVTextView sizeText;
    TVTextView statusText;
    ImageView iconView;
    TVTextView leftButton;
    TVTextView rightButton;
    View layoutTop;
	ProgressBar pauseProgress;
	ProgressBar downloadProgress;
	
	public DownloadHolder(DownloadListAdapter owner){
		this.owner = owner;
		this.position = 0;
		this.task = null;
		this.status = -1;
		this.paused = false;
	}
	public int getPosition(){
		return this.position;
	}
	public void setTask(DownloadTask task){
		this.task = task;
	}
	/**
	 * Moves the highlight only between 0 and 1, returning true when it moved. From -1, or when
	 * already in the target state, nothing changes and it returns false. For example, status 1
	 * with state 0 highlights the left button.
	 */
	public boolean switchState(int state) {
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
	public void clear() {
		reset();
	}
	
	public void setButtonState(int state) {
		if(state == 0){
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setBackgroundResource(R.color.card_red);
			rightButton.setBackgroundResource(R.color.transparent);
		}
		else if(state == 1){
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setBackgroundResource(R.color.card_red);
			leftButton.setBackgroundResource(R.color.transparent);
		}
		else if(state == -1){
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.GONE);
		}
		status = state;
	}
	public void activate(){
		setButtonState(0);
		setButtonText(0);
		paused = true;
	}
	/**
	 * Only state 0 with a task sets the label: the resume text when the task is paused, and the
	 * pause text when it can start. Other states leave the text as it was.
	 */
	public void setButtonText(int state ) {
		if(state == 0)
			if(task != null)
				if(task.isPaused()){
					leftButton.setText("继续");
				}
				else if(task.canStart()){
					leftButton.setText("暂停");
				}
	}
	public void reset() {
		setButtonState(-1);
		setButtonText(-1);
		paused = false;
	}
	public DownloadTask getTask(){
		return this.task;
	}
	/**
	 * Requires a task. A paused task gets the dark background and a startable task the bright one,
	 * and the two progress bars swap visibility; in any other case nothing changes.
	 */
	public void updateBackground() {
		if(task.isPaused()){
			layoutTop.setBackgroundResource(R.color.card_dark_blue);
			pauseProgress.setVisibility(View.INVISIBLE);
			downloadProgress.setVisibility(View.VISIBLE);
		}
		else if(task.canStart()){
			layoutTop.setBackgroundResource(R.color.card_bright_blue);
			pauseProgress.setVisibility(View.VISIBLE);
			downloadProgress.setVisibility(View.INVISIBLE);
		}
	}
	
	public View.OnClickListener resumeListener = new ResumeClickListener(this); 
	public View.OnClickListener downloadListener = new DownloadClickListener(this); 
}
