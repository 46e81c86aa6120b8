/*
 * GridView for key navigation that draws one chosen child last, so it appears above its
 * neighbours, and holds public views or lists meant to take focus when leaving the grid in each
 * direction. The class itself only stores these direction targets.
 */
package com.tormeren.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

public class TVGridView extends GridView {
	public TVGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this, getChildDrawingOrder is never consulted.
		setChildrenDrawingOrderEnabled(true);
	}

	public TVGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setChildrenDrawingOrderEnabled(true);
	}

	/**
	 * Used as a child index, compared against drawing indices from 0 to childCount - 1.
	 */
	private int currentPosition = 0;
	public View upView = null;
	public View downView = null;
	public View leftView = null;
	public View rightView = null;

	public ArrayList upList = new ArrayList();
	public ArrayList downList = new ArrayList();

	// Swaps the current item with the last one so it is drawn on top.
	protected int getChildDrawingOrder(int childCount, int i) {
		int position;
		// With 5 children and currentPosition 1, the order is 0,4,2,3,1: the current child is
		// drawn last and the last child takes its slot.
		if (i == childCount - 1) {
			position = currentPosition;
		} else if (i == currentPosition) {
			position = childCount - 1;
		} else {
			position = i;
		}
		return position;
	}

	@SuppressLint("NewApi")
	protected void setChildrenDrawingOrderEnabled(boolean enabled) {
		super.setChildrenDrawingOrderEnabled(enabled);
	}

	public void setCurrentPosition(int position) {
		this.currentPosition = position;
	}

	public void setKeyDirectionDown(View v) {
		downView = v;
	}

	/**
	 * Clears first so the call replaces rather than appends; the elements are copied, so later
	 * changes to the caller's list leave downList untouched.
	 */
	public void setKeyDirectionDown(ArrayList list) {
		downList.clear();
		downList.addAll(list);
	}

	public void setKeyDirectionLeft(View v) {
		leftView = v;
	}

	public void setKeyDirectionRight(View v) {
		rightView = v;
	}

	public void setKeyDirectionUp(View v) {
		upView = v;
	}

	/**
	 * Replaces upList's contents the same way as the down list.
	 */
	public void setKeyDirectionUp(ArrayList list) {
		upList.clear();
		upList.addAll(list);
	}
}
