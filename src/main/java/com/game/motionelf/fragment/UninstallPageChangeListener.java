/*
 * Keeps the uninstall fragment in step with its pager: whenever a page becomes selected, its index
 * goes unchanged to the fragment's selectPage.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Hands the page the pager settles on to FragmentGMUninstall.selectPage.
 */
class UninstallPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FragmentGMUninstall uninstall;

    UninstallPageChangeListener(FragmentGMUninstall fragmentGMUninstall) {
        this.uninstall = fragmentGMUninstall;
    }

    @Override
    public void onPageSelected(int position) {
        uninstall.selectPage(position);
    }
}
