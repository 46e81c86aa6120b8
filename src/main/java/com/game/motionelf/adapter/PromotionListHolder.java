/*
 * Caches one list cell's background, icon and title views and its ItemData. PromotionBannerAdapter
 * fills the fields and tags both the container and the icon with this holder.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.ItemData;

public class PromotionListHolder {
    public ImageView background;
    public ImageView icon;
    public TVTextView title;

    private ItemData item;

    final PromotionBannerAdapter owner;

    public PromotionListHolder(PromotionBannerAdapter adapter) {
        owner = adapter;
    }

    public ItemData getItem() {
        return item;
    }

    public void setItem(ItemData item) {
        this.item = item;
    }
}
