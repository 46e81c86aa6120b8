/*
 * Posted task that sets the FragmentGMCollection's leftArrow image to cate_icon_left_normal;
 * because it touches a view, it must run on the UI thread.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class CollectionIconRunnable implements Runnable {

    final FragmentGMCollection collection;

    CollectionIconRunnable(FragmentGMCollection collection) {
        this.collection = collection;
    }

    @Override
    public void run() {
        collection.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
    }

}
