/*
 * Records the promotion list item whose view last gained focus as the activity's promotionItem.
 */
package com.game.motionelf.video;

import android.view.View;

import com.game.motionelf.adapter.PromotionListHolder;
import com.game.motionelf.model.ItemData;

class PromotionFocusSelectListener implements View.OnFocusChangeListener {

    final ActivityMedioPromotion promotion;

    PromotionFocusSelectListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The tag is read on both focus gain and loss, so every view given this listener needs a
        // PromotionListHolder tag. A null item keeps the previous selection.
        ItemData data = ((PromotionListHolder) view.getTag()).getItem();
        if (hasFocus && data != null) {
            promotion.promotionItem = data;
        }
    }
}
