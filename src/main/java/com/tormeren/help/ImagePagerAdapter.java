/*
 * Pager adapter over a fixed array of image views. Each page is the view at its index; it is added
 * when the page is instantiated and removed when it is destroyed, and the page count is the array
 * length.
 */
package com.tormeren.help;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends PagerAdapter {
    final ActivityHelpGpadPopup popup;
    private ImageView[] images;

    public ImagePagerAdapter(ActivityHelpGpadPopup activityHelpGpadPopup, ImageView[] imageViewArr){
        popup = activityHelpGpadPopup;
        images = imageViewArr;
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView(images[i]);
    }

    public int getCount() {
        return images.length;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Returning the view itself as the page key lets isViewFromObject match pages by identity.
        viewGroup.addView(images[i], 0);
        return images[i];
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
