/*
 * Image-loading listener for PromotionCardAdapter that hides a card's background placeholder once
 * its thumbnail bitmap arrives. Failed or cancelled loads leave the background showing.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HideBannerIconListener implements ImageLoadingListener {

    HideBannerIconListener (PromotionCardAdapter adapter) {
        owner = adapter;
    }

    final PromotionCardAdapter owner;

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The view handed back is the icon ImageView, which PromotionCardAdapter.obtainHolder tags
        // with the card holder. Any other tag makes this cast throw.
        PromotionCardBannerHolder holder = (PromotionCardBannerHolder)view.getTag();
        // GONE, so the background also stops taking layout space.
        holder.background.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
    
}
