/*
 * Serves pager pages from a list of fragments held by reference: the page count is the list size
 * and page n is element n cast to Fragment.
 */
package com.game.motionelf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager over the list and fragment manager that a subclass hands in.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
	
	private List fragments;
	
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
		// Delegates to the base class, which reports every page as unchanged, so
		// notifyDataSetChanged keeps existing pages rather than recreating them.
		return super.getItemPosition(object);
	}

	protected FragmentListAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

}
