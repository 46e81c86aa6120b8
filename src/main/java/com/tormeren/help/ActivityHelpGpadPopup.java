/*
 * Full-screen pager of help images, chosen by the "howtostart" string extra of the launching
 * intent. initPages runs from onCreate after the layout is set. It maps the extra's suffix to a
 * set of drawables, wraps each drawable in an ImageView and gives the array to an
 * ImagePagerAdapter. Gamepad A and B are remapped to select and back, and the page-change
 * callbacks are empty.
 */
package com.tormeren.help;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.game.motionelf.R;

import java.util.ArrayList;

public class ActivityHelpGpadPopup extends Activity implements ViewPager.OnPageChangeListener {
   Bundle launchExtras;
   private ViewPager pager;
   private int[] pageImages;
   private ImageView[] pageViews;
   private ArrayList pageViewList;

   /**
    * Reads the extra from this activity's own intent; the extras argument is not used.
    */
   public String getStartType(Bundle extras) {
      return this.getIntent().getExtras().getString("howtostart");
   }

   public void initPages() {
      ViewGroup group = (ViewGroup)this.findViewById(R.id.viewGroup);
      this.pager = (ViewPager)this.findViewById(R.id.viewPager);
      String startType = this.getStartType(this.launchExtras);
      // The suffix of the start type picks the set of help images
      if (startType.endsWith("x9")) {
         // Suffixes are tested in the order x9, m3, de, ph, ga, and the first match wins; for
         // example, a value ending in "ga" gives three game help pages.
         this.pageImages = new int[]{R.drawable.help_device_x9_1, R.drawable.help_device_x9_2, R.drawable.help_device_x9_3};
      } else if (startType.endsWith("m3")) {
         this.pageImages = new int[]{R.drawable.help_device_m3_1, R.drawable.help_device_m3_2};
      } else if (startType.endsWith("de")) {
         this.pageImages = new int[]{R.drawable.help_device_de_1, R.drawable.help_device_de_2};
      } else if (startType.endsWith("ph")) {
         this.pageImages = new int[]{R.drawable.mobile_1};
      } else if (startType.endsWith("ga")) {
         this.pageImages = new int[]{R.drawable.help_game_full_1, R.drawable.help_game_full_2, R.drawable.help_game_full_3};
      }

      // pageViewList holds the same ImageView objects as pageViews.
      this.pageViewList = new ArrayList();
      this.pageViews = new ImageView[this.pageImages.length];

      // Creates one ImageView per drawable, with the image set as its background.
      for(int index = 0; index < this.pageViews.length; ++index) {
         ImageView imageView = new ImageView(this);
         imageView.setBackgroundResource(this.pageImages[index]);
         this.pageViews[index] = imageView;
         this.pageViewList.add(this.pageViews[index]);
      }

      this.pager.setAdapter(new ImagePagerAdapter(this, this.pageViews));
      // With three images, the first call selects item 300 and the second then moves to item 0,
      // which is where the pager ends up.
      this.pager.setCurrentItem(this.pageViews.length * 100);
      this.pager.setCurrentItem(0);
   }

   // Gamepad A and B act as select and back
   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      boolean handled;
      if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A) {
         handled = super.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER));
      } else if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B) {
         handled = super.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_BACK));
      } else {
         handled = super.dispatchKeyEvent(event);
      }

      return handled;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // initPages looks up viewGroup and viewPager, so the layout must be set first.
      this.setContentView(R.layout.activity_viewpager);
      this.initPages();
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
   }
}
