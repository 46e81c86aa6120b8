package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image load callbacks that ignore every event, so loading only sets the image.
 */
class EmptyImageListener2 implements com.c.a.b.f.a {

    final ChannelListBinder owner;

    EmptyImageListener2(ChannelListBinder owner_) {
        owner = owner_;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b failReason) {

    }

    @Override
    public void b(String imageUri, View view) {

    }


}
