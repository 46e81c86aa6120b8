package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGMUninstall.selectPage.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentGMUninstall uninstall;

    PageChangeListener(FragmentGMUninstall fragmentGMUninstall) {
        this.uninstall = fragmentGMUninstall;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        uninstall.selectPage(position);
    }
}
