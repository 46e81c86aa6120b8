/*
 * Image loading listener whose four callbacks all do nothing; it only keeps the VideoListAdapter
 * it was created for, so passing it to the loader adds no behaviour beyond the display options.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyImageListener implements ImageLoadingListener {

    final VideoListAdapter parent;

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    EmptyImageListener(VideoListAdapter parent){
        this.parent = parent;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
