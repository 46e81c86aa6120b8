/*
 * Forwards each page index the location pager settles on, without changing it, so the location
 * fragment's own page state follows the swipe.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGMLocation.selectPage.
 */
class LocationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FragmentGMLocation location;

    LocationPageChangeListener(FragmentGMLocation fragmentGMLocation) {
        this.location = fragmentGMLocation;
    }

    @Override
    public void onPageSelected(int position) {
        location.selectPage(position);
    }
}
