package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGameClassification.selectPage.
 */
class ClassificationPageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentGameClassification classification;

    ClassificationPageChangeListener(FragmentGameClassification fragmentGameClassification) {
        this.classification = fragmentGameClassification;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        classification.selectPage(position);
    }
}
