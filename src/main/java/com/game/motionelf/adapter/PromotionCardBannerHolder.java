/*
 * Caches a promotion card's background, icon, overlay and title views and the BannerPromotion
 * bound to it. PromotionCardAdapter fills these fields, and HideBannerIconListener reaches the
 * background through the icon's tag.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.BannerPromotion;

public class PromotionCardBannerHolder {
    public ImageView background;
    public ImageView icon;
    public ImageView iconOverlay;
    public TVTextView title;

    private BannerPromotion item;

    final PromotionCardAdapter owner;

    public PromotionCardBannerHolder(PromotionCardAdapter adapter) {
        owner = adapter;
    }

    public BannerPromotion getItem() {
        return item;
    }

    public void setItem(BannerPromotion item) {
        this.item = item;
    }
}
