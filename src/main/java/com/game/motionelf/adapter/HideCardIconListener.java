/*
 * Image-loading listener for PromotionAdapter that hides a card's background once its icon bitmap
 * arrives. Failed or cancelled loads leave the background in place.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HideCardIconListener implements ImageLoadingListener {

    HideCardIconListener (PromotionAdapter adapter) {
        owner = adapter;
    }

    final PromotionAdapter owner;

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The loaded view must carry a PromotionCardHolder tag, or this cast throws.
        PromotionCardHolder holder = (PromotionCardHolder)view.getTag();
        // GONE removes the background from layout as well as from sight.
        holder.background.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
    
}
