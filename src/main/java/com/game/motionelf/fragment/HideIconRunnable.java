/*
 * Resets the collection fragment's right arrow to its normal image and hides it. INVISIBLE keeps
 * the arrow's space in the layout.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class HideIconRunnable implements Runnable {
		HideIconRunnable(FragmentGMCollection fragmentgmcollection) {
			host = fragmentgmcollection;
		}

		public void run() {
			host.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
			host.rightArrow.setVisibility(View.INVISIBLE);
		}

		final FragmentGMCollection host;
	}
