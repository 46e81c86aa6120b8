/*
 * Image-loading callback for ChannelListBinder in which every method does nothing. What is
 * displayed therefore depends only on the binder's DisplayImageOptions, such as the empty icon
 * shown while loading or after a failure.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyChannelIconListener implements ImageLoadingListener {

    final ChannelListBinder owner;

    EmptyChannelIconListener(ChannelListBinder owner_) {
        owner = owner_;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }


}
