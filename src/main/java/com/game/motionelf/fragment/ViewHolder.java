/*
 * Holds a manager menu item's highlight icon and sets itself as the item's tag. FocusTagListener
 * can then get it from the focused view and toggle the icon.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.R;

class ViewHolder {

		public ViewHolder(MainManagerFragment mainManagerFragment,
				View root) {
			this.mainManagerFragment = mainManagerFragment;
			iconView = (ImageView) root
					.findViewById(R.id.iv_main_manager_bg_s);
			root.setTag(this);
		}

		public void setIconVisible(boolean visible) {
			iconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}

		private ImageView iconView;

		final MainManagerFragment mainManagerFragment;

	}
