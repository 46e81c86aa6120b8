package com.game.motionelf.fragment;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image load callbacks; only the completion callback, the one taking a Bitmap, hides the icon
 * background.
 */
class DetailImageLoadListener implements com.c.a.b.f.a {
    final FragmentGameDetail detail;

    DetailImageLoadListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        detail.iconBackground.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(String s, View view, com.c.a.b.a.b failReason) {

    }

    @Override
    public void b(String s, View view) {

    }
}
