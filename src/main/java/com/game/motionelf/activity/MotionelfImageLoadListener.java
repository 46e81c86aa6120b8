package com.game.motionelf.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Load callbacks control isFirstLaunch, which gates paging through the intro images. Paging is
 * blocked while a load is in progress.
 */
class MotionelfImageLoadListener implements com.c.a.b.f.a {
    final ActivityMotionelf activity;
    MotionelfImageLoadListener(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void a(String uri, View view) {
        // Set on load start, so next and previous are ignored until the load completes or fails.
        activity.isFirstLaunch = false;
    }

    @Override
    public void b(String uri, View view) {
    }

    @Override
    public void a(String uri, View view, Bitmap bitmap) {
        activity.isFirstLaunch = true;
    }

    @Override
    public void a(String uri, View view, com.c.a.b.a.b failureReason) {
        activity.isFirstLaunch = true;
    }
}
