/*
 * Reports each newly selected page to the single-collection fragment with the same index; scroll
 * callbacks keep SimpleOnPageChangeListener's empty defaults.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGameSingleCollection.selectPage.
 */
class GameCollectionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FragmentGameSingleCollection collection;

    GameCollectionPageChangeListener(FragmentGameSingleCollection fragmentGameSingleCollection) {
        this.collection = fragmentGameSingleCollection;
    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based index is passed on unchanged.
        collection.selectPage(position);
    }
}
