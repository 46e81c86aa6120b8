/*
 * Focus handler shared by the five PromotionPopup rows. Each row has its own background image, set
 * to VISIBLE while the row holds focus and to INVISIBLE otherwise, which keeps its layout space.
 * Rows are matched by view identity, so a view that is none of the five changes nothing.
 * tormerenLayout pairs with kongkongBg.
 */
package com.game.motionelf.popup2;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class PromotionFocusListener implements OnFocusChangeListener {
	final PromotionPopup owner;
	PromotionFocusListener(PromotionPopup owner) {
        this.owner = owner;
	}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == owner.searchLayout) {
            if(hasFocus) {
            	owner.searchBg.setVisibility(View.VISIBLE);
            }else {
            	owner.searchBg.setVisibility(View.INVISIBLE);
            }
        }else if (v == owner.downloadLayout) {
            if(hasFocus) {
            	owner.downloadBg.setVisibility(View.VISIBLE);
            }else {
            	owner.downloadBg.setVisibility(View.INVISIBLE);
            }
        }else if (v == owner.accountLayout) {
            if(hasFocus) {
            	owner.accountBg.setVisibility(View.VISIBLE);
            }else {
            	owner.accountBg.setVisibility(View.INVISIBLE);
            }
        }else if (v == owner.accelerationLayout) {
            if(hasFocus) {
            	owner.accelerationBg.setVisibility(View.VISIBLE);
            }else {
            	owner.accelerationBg.setVisibility(View.INVISIBLE);
            }
        }else if (v == owner.tormerenLayout) {
            if(hasFocus) {
            	owner.kongkongBg.setVisibility(View.VISIBLE);
            }else {
            	owner.kongkongBg.setVisibility(View.INVISIBLE);
            }
        }
    }
}
