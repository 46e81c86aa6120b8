/*
 * Connects the activity to the download service. On connect, it unwraps the binder, stores the
 * service in activity.downloader and registers the activity as its listener.
 */
package com.game.motionelf.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.app.config.GlobalConfig;
import com.game.motionelf.downloader.DownloadBinder;

class MotionelfServiceConnection implements ServiceConnection {
    final ActivityMotionelf activity;
    MotionelfServiceConnection(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the bound service to return a DownloadBinder. The log lines in both
        // callbacks only run when floatingEnabled is set.
        activity.downloader = ((DownloadBinder) service).getService();
        activity.downloader.setListener(activity);
        if (GlobalConfig.floatingEnabled) {
            Log.e("onServiceConnected", "yes");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (GlobalConfig.floatingEnabled) {
            Log.e("onServiceDisconnected", "yes");
        }
    }
}
