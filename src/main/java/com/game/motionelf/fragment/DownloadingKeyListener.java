/*
 * Handles D-pad key-down events on a download card, using the DownloadHolder tagged on the card.
 * Up and down are forwarded to the holder's switchState. Left is swallowed only at the first item
 * of the first page, and center acts like a click. Key-up events and any other keys return false,
 * so default handling runs.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.motionelf.DeviceState;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.DownloadHolder;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.manager.LocalGameManager;

class DownloadingKeyListener implements View.OnKeyListener {
    final FragmentGMDownloading owner_;

     DownloadingKeyListener(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     public boolean onKey(View v, int keyCode, KeyEvent event) {
        DownloadHolder downloadHolder = (DownloadHolder) ((TVItemContainer) v)
                .getTag();
        DownloadTask downloadTask = downloadHolder.getTask();

        // Only ACTION_DOWN is handled; the matching key-up falls through to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (DeviceState.engineEnabled) {
                Log.e("onKeyListener", event.getKeyCode() + "");
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // switchState's result decides whether the key is consumed; up passes 0 and down
                // passes 1.
                return downloadHolder.switchState(0);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return downloadHolder.switchState(1);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left from position 0 on page 0 is consumed so focus cannot leave the list; at
                // any other position or page it returns false and normal focus search moves left.
                if (downloadHolder.getPosition() == 0) {
                    int pageNo = owner_.currentPage;

                    if (pageNo == 0) {
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Same decision as DownloadingClickListener: status 0 toggles pause or resume, any
                // other status opens the cancel dialog.
                if (downloadHolder.status == 0) {
                    if (downloadTask.isPaused()) {
                        Toast.makeText(owner_.context, "游戏已开始下载",
                                Toast.LENGTH_LONG).show();
                        LocalGameManager.getInstance().continueDownload(
                                downloadTask.packageName);
                    } else if (downloadTask.canStart()) {
                        Toast.makeText(owner_.context, "游戏已暂停下载",
                                Toast.LENGTH_LONG).show();
                        LocalGameManager.getInstance().pauseDownload(
                                downloadTask.packageName);
                    }
                } else {
                    ActivityMotionelf.getInstance().showCancelDownloadDialog(
                            downloadTask.packageName);
                }

                // Center is consumed even when the task is neither paused nor startable and
                // nothing else happens.
                return true;
            }
        }

        return false;
    }
}
