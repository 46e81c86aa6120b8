/*
 * Handles key-down on introduce tiles: D-pad up posts message 0 to the parent's handler and
 * consumes the event, while D-pad down records the view for IntroduceList.restoreFocus and lets
 * focus move on.
 */
package com.game.motionelf.adapter;

import android.view.KeyEvent;
import android.view.View;

class IntroduceKeyListener implements View.OnKeyListener{

	final IntroduceList parent;
	
	IntroduceKeyListener(IntroduceList parent){
		this.parent=parent;
	}
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean res=false;
		if(event.getAction()==KeyEvent.ACTION_DOWN){
			if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
				parent.handler.sendEmptyMessage(0);				
				res= true;
			}else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
				// remember the view so focus can return to it
				parent.focusedView=view;
			}
		}
		return res;
	}
}
