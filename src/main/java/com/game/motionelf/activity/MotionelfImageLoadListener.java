/*
 * Universal Image Loader callback that uses the activity's isFirstLaunch flag as a ready marker.
 * The flag is cleared while an image loads and set again when the load completes or fails, so the
 * key and click handlers only page once the current image has settled.
 */
package com.game.motionelf.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MotionelfImageLoadListener implements ImageLoadingListener {
    final ActivityMotionelf activity;
    MotionelfImageLoadListener(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void onLoadingStarted(String uri, View view) {
        activity.isFirstLaunch = false;
    }

    /**
     * A cancelled load leaves the flag false, so paging stays blocked until another load completes
     * or fails.
     */
    @Override
    public void onLoadingCancelled(String uri, View view) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        activity.isFirstLaunch = true;
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failureReason) {
        activity.isFirstLaunch = true;
    }
}
