/*
 * Image-loading callback for GameCollectionAdapter that acts only when a load completes, hiding
 * the view the adapter stored in the target ImageView's tag.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CollectionImageListener implements ImageLoadingListener {

    final GameCollectionAdapter owner;

    CollectionImageListener(GameCollectionAdapter owner_) {
        owner = owner_;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The tag must be a View. GameCollectionAdapter.getView sets it to the row's placeholder
        // image before every load.
        View coverView = (View)view.getTag();
        coverView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
