/*
 * Relative layout for focusable items that, while focused, draws a selection frame around itself
 * and plays a scale animation chosen by its tag. Each constructor calls initFromTag, which reads
 * the tag to set the animation type, whether to draw the frame and whether to bring the item
 * forward. onFocusChanged then brings it to front, relayouts the root and starts an enlarge,
 * shrink or no-scale animation, while onDraw paints the frame outside the view's edges. Direct
 * children are scaled by TVRelativeLayout after inflation.
 */
package com.tormeren.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.game.motionelf.R;

public class TVItemContainer extends TVRelativeLayout {
	private Rect drawingRect;
	private Drawable frame;
	private Rect bounds;

	/**
	 * -1 plays the no-scale animation on both focus changes, 0 scales around the centre, and any
	 * positive value scales from the bottom.
	 */
	private int type = -1;
	/**
	 * Frame reaches this many pixels past each edge, taken from densityRatio at construction; e.g.
	 * 13 times 1.33 at 320 dpi truncates to 17.
	 */
	private int frameInset = (int) (13 * ScreenMetrics.densityRatio);

	/**
	 * 1 brings the view to front on gaining focus; only the detail-pictures tag sets 0.
	 */
	private int bringToFrontOnFocus = 1;
	private boolean drawFrame = true;

	public TVItemContainer(Context context) {
		super(context);
		initFromTag();
	}

	public TVItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromTag();
	}

	public TVItemContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFromTag();
	}

	/**
	 * Loaded on first use and cached; playNoScaleAnim also stores into shrinkAnim, so a view with
	 * type -1 holds the no-scale animation there.
	 */
	private Animation shrinkAnim, enlargeAnim;

	private void playNoScaleAnim() {
		if (shrinkAnim == null)
			shrinkAnim = AnimationUtils.loadAnimation(getContext(),
					R.anim.anim_scale_nothing_bottom);
		startAnimation(shrinkAnim);
	}

	private void playShrinkAnim() {
		// Does nothing for type -1; onFocusChanged sends such views to playNoScaleAnim instead.
		if (type >= 0) {
			if (shrinkAnim == null) {
				if (type == 0)
					shrinkAnim = AnimationUtils.loadAnimation(getContext(),
							R.anim.anim_scale_small_center);
				else
					shrinkAnim = AnimationUtils.loadAnimation(getContext(),
							R.anim.anim_scale_small_bottom);
			}
			startAnimation(shrinkAnim);
		}
	}

	private void playEnlargeAnim() {
		if (type >= 0) {
			if (enlargeAnim == null) {
				if (type == 0)
					enlargeAnim = AnimationUtils.loadAnimation(getContext(),
							R.anim.anim_scale_big_center);
				else
					enlargeAnim = AnimationUtils.loadAnimation(getContext(),
							R.anim.anim_scale_big_bottom);
			}
			startAnimation(enlargeAnim);
		}
	}

	protected void initFromTag() {
		Object tag = getTag();
		// A missing or unknown tag keeps the defaults: type -1, frame drawn, brought to front on
		// focus.
		if (null != tag && tag instanceof String) {
			String id = (String) tag;
			// type1, type3 and the search keyboard tag scale from the bottom; type2 scales around
			// the centre.
			if (id.equals("type1")) {
				type = 1;
			} else if (id.equals("type2")) {
				type = 0;
			} else if (id.equals("type3")) {
				type = 1;
			}  else if (id.equals("type_search_keyboard")) {
				type = 1;
			}else if (id.equals("viewpager_item")) {
				type = -1;
			} else if (id.equals("type_no_scale")) {
				type = -1;
			} else if (id.equals("type_detail_pics")) {
				type = -1;
				drawFrame = true;
				bringToFrontOnFocus = 0;
			}
		}
		setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);
		// ViewGroups skip onDraw by default, so without this the frame would never be painted.
		setWillNotDraw(false);
		drawingRect = new Rect();
		bounds = new Rect();
		frame = getResources().getDrawable(R.drawable.selected_gm_frame);
		setChildrenDrawingOrderEnabled(true);
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// hasFocus is also true when a descendant holds focus, so a focused child still gets the
		// frame drawn.
		if (drawFrame && hasFocus()) {
			super.getDrawingRect(drawingRect);
			// Grows the drawing rect by frameInset on each side; e.g. 0,0,200,100 with inset 13
			// becomes -13,-13,213,113.
			bounds.set(-frameInset + drawingRect.left,
					-frameInset + drawingRect.top, frameInset
							+ drawingRect.right,
					frameInset + drawingRect.bottom);
			frame.setBounds(bounds);
			canvas.save();
			frame.draw(canvas);
			canvas.restore();
		}
		// The frame is painted first, so the children drawn afterwards appear on top of it.
		super.onDraw(canvas);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus) {
			if (bringToFrontOnFocus == 1)
				bringToFront();
			// bringToFront reorders this view among its siblings, so the whole tree is laid out
			// and redrawn afterwards.
			getRootView().requestLayout();
			getRootView().invalidate();
			if (type >= 0) {
				playEnlargeAnim();
			} else {
				playNoScaleAnim();
			}
		} else {
			// Losing focus mirrors gaining it: scaling types shrink back, others replay the
			// no-scale animation.
			if (type >= 0) {
				playShrinkAnim();
			} else {
				playNoScaleAnim();
			}
		}
	}
}
