package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGMDownloading.selectPage.
 */
class DownloadingPageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentGMDownloading downloading;

    DownloadingPageChangeListener(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        downloading.selectPage(position);
    }
}
