/*
 * Supplies ViewPager pages from a caller-owned list of fragments that is held by reference, so the
 * page count follows that list.
 */
package com.game.motionelf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager 适配器
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList fragments = null;

    private FragmentManager fragmentManager = null;

    public PagerFragmentAdapter(FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
        // remove and re-instantiate all pages instead of keeping them in place.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return  super.instantiateItem(container, position);
    }

}
