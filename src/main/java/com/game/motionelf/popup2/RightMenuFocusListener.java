/*
 * Shows a menu entry's highlight background while that entry has focus and hides it when focus
 * leaves, which gives RightMenuPopup's five entries a focus indicator. One listener instance is
 * shared by all five layouts, so onFocusChange tells them apart by comparing the view against the
 * popup's fields.
 */
package com.game.motionelf.popup2;

import android.view.View;

/**
 * 焦点监听
  * 
  * @类别 RightMenuFocusListener.java
 */
class RightMenuFocusListener implements android.view.View.OnFocusChangeListener {
    final RightMenuPopup menu;

    RightMenuFocusListener(RightMenuPopup popup) {
        menu = popup;
    }

    /**
     * INVISIBLE rather than GONE keeps each background's space in the layout, so entries do not
     * shift as focus moves; any view other than the five layouts is ignored.
     */
    public void onFocusChange(View view, boolean hasFocus) {
        if(view == menu.imLayout) {
            if(hasFocus) {
            	menu.imBg.setVisibility(View.VISIBLE);
            } else {
            	menu.imBg.setVisibility(View.INVISIBLE);
            }
        } else
        if(view == menu.cmLayout) {
            if(hasFocus) {
            	menu.cmBg.setVisibility(View.VISIBLE);
            } else {
            	menu.cmBg.setVisibility(View.INVISIBLE);
            }
        } else
        if(view == menu.dingLayout) {
            if(hasFocus) {
            	menu.dingBg.setVisibility(View.VISIBLE);
            } else {
            	menu.dingBg.setVisibility(View.INVISIBLE);
            }
        } else
        if(view == menu.umLayout) {
            if(hasFocus) {
            	menu.umBg.setVisibility(View.VISIBLE);
            } else {
            	menu.umBg.setVisibility(View.INVISIBLE);
            }
        } else
        if(view == menu.dlLayout) {
            if(hasFocus) {
            	menu.dlBg.setVisibility(View.VISIBLE);
            } else {
            	menu.dlBg.setVisibility(View.INVISIBLE);
            }
        }
    }
}
