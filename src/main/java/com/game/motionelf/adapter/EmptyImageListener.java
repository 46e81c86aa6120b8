package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.FailReason;
import com.c.a.b.f.ImageLoadingListener;

/**
 * Image loading listener for VideoListAdapter whose callbacks all do nothing, so loads proceed
 * with only the display options' own placeholders and failure images.
 */
class EmptyImageListener implements ImageLoadingListener {

    final VideoListAdapter parent;

    @Override
    public void a(String imageUri, View view) {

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
    public void b(String imageUri, View view) {

    }

}
