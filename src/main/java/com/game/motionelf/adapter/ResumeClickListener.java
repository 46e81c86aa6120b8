/*
 * On click, if the holder has a task, highlights the right button and asks the activity to show
 * the cancel-download dialog for the task's package.
 */
package com.game.motionelf.adapter;

import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.downloader.DownloadTask;

class ResumeClickListener implements View.OnClickListener {
	final DownloadHolder holder;

	ResumeClickListener(DownloadHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		DownloadTask task = holder.getTask();
		if(task != null){
			holder.setButtonState(1);
			ActivityMotionelf.getInstance().showCancelDownloadDialog(task.packageName);
			
		}
	}
}
