/*
 * Shows a swipeable ViewPager of help images chosen by the "howtostart" string extra. A value
 * ending in "x9" gives three images and one ending in "m3" gives two. Each image becomes an
 * ImageView with the bitmap as its background. The array of those views is passed to
 * ImagePagerAdapter, which supplies the pages. The page change callbacks are left empty.
 */
package com.game.motionelf.activity.manager;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.util.BitmapLoader;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

import java.util.ArrayList;

public class ActivityHelpImageDevices extends ActivityBase implements ViewPager.OnPageChangeListener {
    Bundle args;

    // ViewPager是google SDK中自带的一个附加包的一个类，可以用来实现屏幕间的切换。
    private ViewPager viewPager;
    private ImageView[] indicatorViews;// 滑动的图片集合
    
    private int[] imageResIds;// 图片ID
    
    /** 页面列表 */
    private ArrayList pageList;
    
    public String getHowToStart(Bundle args){
    	// Reads the "howtostart" string from the extras of the launching intent.
    	return getIntent().getExtras().getString("howtostart");
    }

    public void initViews() {
        ViewGroup indicator = (ViewGroup) findViewById(R.id.viewGroup);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        String howToStart = getHowToStart(args);
        
        // Only the suffix is checked, so any value ending in "x9" selects the three x9 images.
        if(howToStart.endsWith("x9")){
        	imageResIds = new int[] {R.drawable.imagehelp_x9_1,  R.drawable.imagehelp_x9_2 ,  R.drawable.imagehelp_x9_3};
	 	}else if(howToStart.endsWith("m3")){
	 		imageResIds = new int[] {R.drawable.imagehelp_m3_1,  R.drawable.imagehelp_m3_2};
	 	}
        
        pageList = new ArrayList();
        // One ImageView is made per resource id, so the page count equals the image count: 3 for
        // x9 and 2 for m3.
        indicatorViews = new ImageView[imageResIds.length];
        for (int i = 0; i < indicatorViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(this, imageResIds[i])));
            indicatorViews[i] = imageView;
            pageList.add(indicatorViews[i]);
        }
        viewPager.setAdapter(new ImagePagerAdapter(this,indicatorViews));
        viewPager.setCurrentItem(0); // 默认在第一页
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        initViews();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int arg0) {}
}
