/*
 * Toggles a download between paused and running when clicked. A paused task is resumed, and a task
 * that reports it can start is paused; each goes through LocalGameManager and shows a long toast.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.Toast;

import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.manager.LocalGameManager;

class DownloadClickListener implements View.OnClickListener {
	final DownloadHolder holder;

	DownloadClickListener(DownloadHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		DownloadTask task = holder.getTask();
		if(task != null){
			// Highlights the left button before acting; when there is no task, nothing changes.
			holder.setButtonState(0);
			if(task.isPaused()){
				// 当前处于暂停状态
				Toast.makeText(holder.owner.context, "游戏已开始下载", Toast.LENGTH_LONG).show();
				LocalGameManager.getInstance().continueDownload(task.packageName);
			}
			else if(task.canStart()){
				// 当前处于运行下载状态
				Toast.makeText(holder.owner.context, "游戏已暂停下载", Toast.LENGTH_LONG).show();
				LocalGameManager.getInstance().pauseDownload(task.packageName);
			}
			
		}
	}
}
