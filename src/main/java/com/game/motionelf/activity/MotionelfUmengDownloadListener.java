/*
 * Umeng update-download callback that shows short toasts: one when the download starts, and one
 * for progress at each multiple of ten percent.
 */
package com.game.motionelf.activity;

import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

class MotionelfUmengDownloadListener implements UmengDownloadListener {
    final ActivityMotionelf activity;
    MotionelfUmengDownloadListener(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void OnDownloadEnd(int result, String file) {}

    @Override
    public void OnDownloadStart() {
        Toast.makeText(activity.getApplicationContext(), "开始下载更新包", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnDownloadUpdate(int percent) {
        // percent % 10 == 0 shows a toast at 0, 10 and so on up to 100. A value of 15 shows
        // nothing, and the same value reported twice shows two toasts.
        if (percent % 10 == 0) {
            Toast.makeText(activity.getApplicationContext(), "下载更新包进度 : " + percent + "%", Toast.LENGTH_SHORT).show();
        }
    }
}
