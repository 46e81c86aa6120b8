/*
 * Relays page selections to the downloading fragment without changing the index; the other pager
 * callbacks are left empty as inherited.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGMDownloading.selectPage.
 */
class DownloadingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FragmentGMDownloading downloading;

    DownloadingPageChangeListener(FragmentGMDownloading fragmentGMDownloading) {
        this.downloading = fragmentGMDownloading;
    }

    @Override
    public void onPageSelected(int position) {
        // position counts from 0, as the pager reports it.
        downloading.selectPage(position);
    }
}
