/*
 * Caches the title, icon, background and frame views of one top promotion container plus its
 * PlanItemData. It is owned by the TopPromotionAdapter that built it and fills these fields.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.PlanItemData;

public class TopPromotionHolder {
    TVTextView title;
    ImageView icon;
    ImageView background;
    ImageView frame;
    
    private PlanItemData item;

    final TopPromotionAdapter owner;

    public TopPromotionHolder(TopPromotionAdapter adapter) {
        owner = adapter;
    }

    public PlanItemData getItem() {
        return item;
    }

    public void setItem(PlanItemData item) {
        this.item = item;
    }
}
