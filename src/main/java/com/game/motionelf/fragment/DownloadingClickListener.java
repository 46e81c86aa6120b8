/*
 * Toggles a download card when it is clicked, using the DownloadHolder tagged on the clicked
 * TVItemContainer. With holder status 0, a paused task is resumed through LocalGameManager and a
 * startable task is paused. Any other status asks the activity to confirm cancelling that
 * package's download.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.Toast;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.DownloadHolder;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.manager.LocalGameManager;

class DownloadingClickListener implements View.OnClickListener {
    final FragmentGMDownloading owner_;

     DownloadingClickListener(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     public void onClick(View v) {
        DownloadHolder downloadHolder = (DownloadHolder) ((TVItemContainer) v)
                .getTag();
        DownloadTask downloadTask = downloadHolder.getTask();

        if (downloadHolder.status == 0) {
            // A task that is neither paused nor startable (canStart false) gets no toast and no
            // call.
            if (downloadTask.isPaused()) {
                Toast.makeText(owner_.context, "游戏已开始下载", Toast.LENGTH_LONG)
                        .show();
                LocalGameManager.getInstance().continueDownload(
                        downloadTask.packageName);
            } else if (downloadTask.canStart()) {
                Toast.makeText(owner_.context, "游戏已暂停下载", Toast.LENGTH_LONG)
                        .show();
                LocalGameManager.getInstance().pauseDownload(
                        downloadTask.packageName);
            }
        } else {
            ActivityMotionelf.getInstance().showCancelDownloadDialog(
                    downloadTask.packageName);
        }
    }
}
