/*
 * Pages over a list of views with a separately set page count, showing view p modulo the list size
 * at position p so a few views can repeat over many pages. Each view is added to the ViewPager
 * once, marked by its tag, and destroyItem removes nothing, so views stay attached. saveState
 * returns null and restoreState does nothing.
 */
package com.game.motionelf.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class PagerViewAdapter extends PagerAdapter {
	
	public ArrayList views=new ArrayList();
	public ArrayList extraViews=new ArrayList();
	/**
	 * Starts as the list size from the constructor; setCount may raise it above that to repeat
	 * views.
	 */
	private int count=3;
	
	public PagerViewAdapter(ArrayList views) {
		count=views.size();
		this.views.clear();
		this.views.addAll(views);
	}
	
	/**
	 * Changes the page count and notifies the pager, which then calls getCount again.
	 */
	public void setCount(int count){
		this.count=count;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return count;
	}
	
	@Override
	public void startUpdate(View container) {
		
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		// With 3 views and count 9, position 7 gives view 1; an empty list makes the modulo divide
		// by zero.
		View view=(View) views.get(position%views.size());
		// a tag marks a view already added to the pager
		if(view.getTag()==null){
			try{
				((ViewPager)container).addView(view,0);
				view.setTag(1);
			}catch(Exception e){
			}
			
		}
		return view;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public void destroyItem(View container, int position,
			Object object) {
		
	}

	@Override
	public void finishUpdate(View container) {
		
	}

}
