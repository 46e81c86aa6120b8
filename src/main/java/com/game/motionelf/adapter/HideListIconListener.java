/*
 * Image-loading listener for PromotionBannerAdapter that hides a list cell's background
 * placeholder once its icon bitmap arrives. Failed or cancelled loads keep the background visible.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HideListIconListener implements ImageLoadingListener {

    HideListIconListener (PromotionBannerAdapter adapter) {
        owner = adapter;
    }

    final PromotionBannerAdapter owner;

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The view is the icon ImageView, tagged with its cell's holder by
        // PromotionBannerAdapter.obtainHolder. Any other tag fails this cast.
        PromotionListHolder holder = (PromotionListHolder)view.getTag();
        // INVISIBLE hides the background but keeps its layout space, so the cell does not resize.
        holder.background.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
    
}
