/*
 * Pairs a view with an integer state for a DetailButtons parent; state starts at 0 and lastState
 * at -1.
 */
package com.game.motionelf.adapter;

import android.view.View;

public class ViewStateHolder {
	
	final DetailButtons parent;
	View view;
	int state;
	private int lastState;
	
	public ViewStateHolder(DetailButtons parent) {
		this.parent=parent;
		state=0;
		lastState=-1;
	}

	public int getState() {
		return state;
	}

}
