package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGMInstall.selectPage.
 */
class InstallPageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentGMInstall install;

    InstallPageChangeListener(FragmentGMInstall fragmentGMInstall) {
        this.install = fragmentGMInstall;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        install.selectPage(position);
    }
}
