/*
 * Forwards each page change to the classification fragment with the index unchanged; the scroll
 * callbacks keep SimpleOnPageChangeListener's empty defaults.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGameClassification.selectPage.
 */
class ClassificationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FragmentGameClassification classification;

    ClassificationPageChangeListener(FragmentGameClassification fragmentGameClassification) {
        this.classification = fragmentGameClassification;
    }

    @Override
    public void onPageSelected(int position) {
        // position is the pager's zero-based index of the newly selected page.
        classification.selectPage(position);
    }
}
