/*
 * Passes every selection change straight to the collection fragment; scroll and scroll-state
 * callbacks stay as the empty inherited ones.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGMCollection.selectPage.
 */
class CollectionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FragmentGMCollection collection;

    CollectionPageChangeListener(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based page index goes through untouched.
        collection.selectPage(position);
    }
}
