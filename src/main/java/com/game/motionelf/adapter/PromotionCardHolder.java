/*
 * Caches a card's background, icon, overlay and title views and the SectionItem bound to it, for a
 * PromotionAdapter. HideCardIconListener reads the background from it when an icon finishes
 * loading.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.SectionItem;

public class PromotionCardHolder {
    public ImageView background;
    public ImageView icon;
    public ImageView iconOverlay;
    public TVTextView title;

    private SectionItem item;

    final PromotionAdapter owner;

    public PromotionCardHolder(PromotionAdapter adapter) {
        owner = adapter;
    }

    public SectionItem getItem() {
        return item;
    }

    public void setItem(SectionItem item) {
        this.item = item;
    }
}
