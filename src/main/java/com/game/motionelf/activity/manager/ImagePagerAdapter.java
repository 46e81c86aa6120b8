/*
 * Feeds a fixed array of ImageViews to a ViewPager. The key object for each page is the view
 * itself: instantiateItem adds the view to the container and returns it, isViewFromObject compares
 * by identity, and destroyItem removes it again. The page count is the array length.
 */
package com.game.motionelf.activity.manager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends PagerAdapter {

	final ActivityHelpImageDevices act;

	private ImageView[] images;

	public ImagePagerAdapter(ActivityHelpImageDevices activity, ImageView[] images) {
		this.act = activity;
		this.images = images;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object argument is not read, because it is the same view that instantiateItem added
		// for this position.
		container.removeView(images[position]);
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(images[position], 0);
		return images[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
