/*
 * Image-loading listener tied to a PromotionCardAdapter. Its start, failure, completion and
 * cancellation callbacks all do nothing, so a load given this listener leaves placeholders and
 * results to the image loader's display options. The adapter holds one as noopListener.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyBannerIconListener implements ImageLoadingListener {

    EmptyBannerIconListener (PromotionCardAdapter adapter) {
        owner = adapter;
    }

    /**
     * The adapter that created this listener, fixed in the constructor.
     */
    final PromotionCardAdapter owner;

    @Override
    public void onLoadingStarted(String s, View view) {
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
