/*
 * Keeps the install fragment in step with its pager by passing the index unchanged, so pager page
 * 0 is the fragment's page 0.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGMInstall.selectPage.
 */
class InstallPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FragmentGMInstall install;

    InstallPageChangeListener(FragmentGMInstall fragmentGMInstall) {
        this.install = fragmentGMInstall;
    }

    @Override
    public void onPageSelected(int position) {
        install.selectPage(position);
    }
}
