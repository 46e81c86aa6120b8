package com.game.motionelf.uitools;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager whose pages are stacked and swiped vertically: each page is moved onto the pager's
 * vertical axis, and touches are given to the horizontal pager with x and y swapped.
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
		setPageTransformer(true, new ViewPager.PageTransformer() {
			public void transformPage(View page, float position) {
				// cancel the horizontal slide and move the page by the same amount vertically
				page.setTranslationX(page.getWidth() * -position);
				// Example: position 1, the next page, moves down one full height; position -1
				// moves up one height.
				page.setTranslationY(page.getHeight() * position);
			}
		});
	}

	/**
	 * Changes the event in place and returns it, scaling for a view that is not square: in
	 * 1280×720, y 360 becomes x 640 and x 640 becomes y 360.
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float w = getWidth();
		float h = getHeight();
		ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Applying swapXY twice gives back the original point, so the children still see the event
		// unchanged.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}

	/**
	 * The current page, kept across a restart.
	 */
	public static class SavedState extends View.BaseSavedState {
		int position;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the order writeToParcel writes: the super state first, then position.
		 */
		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Only the page index is added; the pager's own state goes in as the super state.
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = getCurrentItem();
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// false: the restored page is shown without a scroll animation.
		setCurrentItem(ss.position, false);
	}
}
