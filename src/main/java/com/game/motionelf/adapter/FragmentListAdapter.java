package com.game.motionelf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager over a list; the fragment manager passed up is null and the list is never set
 * here, so getCount needs a subclass to supply both.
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
		return super.getItemPosition(object);
	}

	protected FragmentListAdapter() {
		super(null);
	}

}
