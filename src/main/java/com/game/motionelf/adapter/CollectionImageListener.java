package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

class CollectionImageListener implements com.c.a.b.f.a {

    final GameCollectionAdapter owner;

    CollectionImageListener(GameCollectionAdapter owner_) {
        owner = owner_;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    /**
     * Hides the placeholder stored in the view tag by GameCollectionAdapter.getView after the
     * image has loaded.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        View coverView = (View)view.getTag();
        coverView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b failReason) {

    }

    @Override
    public void b(String imageUri, View view) {

    }

}
