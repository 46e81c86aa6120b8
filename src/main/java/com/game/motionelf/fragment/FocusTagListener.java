/*
 * Shows a menu item's highlight icon while the item has focus and hides it otherwise, using the
 * ViewHolder stored in the view's tag.
 */
package com.game.motionelf.fragment;

import android.view.View;

class FocusTagListener implements
			android.view.View.OnFocusChangeListener {
		FocusTagListener(MainManagerFragment mainManagerFragment) {
			host = mainManagerFragment;
		}

		public void onFocusChange(View view, boolean focused) {
			ViewHolder vh = (ViewHolder) view.getTag();
			vh.setIconVisible(focused);
		}

		final MainManagerFragment host;

	}
