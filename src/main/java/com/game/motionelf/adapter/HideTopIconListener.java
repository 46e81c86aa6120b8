/*
 * Image-loading listener for TopPromotionAdapter that hides a top cell's background once its icon
 * bitmap arrives. TopPromotionAdapter.clearItem shows the background again.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HideTopIconListener implements ImageLoadingListener {

    HideTopIconListener (TopPromotionAdapter adapter) {
        owner = adapter;
    }

    final TopPromotionAdapter owner;

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The view is the icon ImageView, which TopPromotionAdapter.obtainHolder tags with this
        // holder.
        TopPromotionHolder holder = (TopPromotionHolder)view.getTag();
        // INVISIBLE keeps the background's layout space.
        holder.background.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
    
}
