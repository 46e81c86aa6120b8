/*
 * Image-loading listener tied to a TVItemNavigator, which passes it for every category thumbnail
 * load. All four callbacks do nothing, so placeholders and results come only from the navigator's
 * display options.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyNavListener implements ImageLoadingListener {

    EmptyNavListener (TVItemNavigator navigator) {
        owner = navigator;
    }

    /**
     * The navigator that created this listener, fixed in the constructor.
     */
    final TVItemNavigator owner;

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
    
}
