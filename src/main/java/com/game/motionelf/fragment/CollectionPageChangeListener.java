package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGMCollection.selectPage.
 */
class CollectionPageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentGMCollection collection;

    CollectionPageChangeListener(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        collection.selectPage(position);
    }
}
