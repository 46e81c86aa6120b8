/*
 * Handles clicks on introduce tiles: it calls AnimUtil.focusAnimated on the view, reads the
 * Integer index tag set by IntroduceList.rebuild, and posts message 2 only for tile 0.
 */
package com.game.motionelf.adapter;

import android.view.View;

import com.common.util.AnimUtil;

class IntroduceClickListener implements View.OnClickListener{
	
	final IntroduceList parent;
	
	IntroduceClickListener(IntroduceList parent){
		this.parent=parent;
	}
	@Override
	public void onClick(View v) {
		AnimUtil.focusAnimated(v, true);
		int pos=(Integer)v.getTag();
		if(pos==0){
			parent.handler.sendEmptyMessage(2);
		}
	}
}
