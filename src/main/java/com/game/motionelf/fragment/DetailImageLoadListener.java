/*
 * Image-loading callback for the detail fragment: when an image finishes loading, iconBackground
 * becomes INVISIBLE and keeps its layout space. Started, failed and cancelled loads leave it
 * unchanged, so the background stays shown if a load fails.
 */
package com.game.motionelf.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class DetailImageLoadListener implements ImageLoadingListener {
    final FragmentGameDetail detail;

    DetailImageLoadListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        detail.iconBackground.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
