/*
 * Click handling for the promotion screen. The shortcut icon returns to the main page with a
 * refresh. Any other view is animated and switches playback to its list item.
 */
package com.game.motionelf.video;

import android.view.View;

import com.common.util.AnimUtil;
import com.game.motionelf.adapter.PromotionListHolder;
import com.game.motionelf.model.ItemData;

class PromotionItemClickListener implements View.OnClickListener {

    final ActivityMedioPromotion promotion;

    PromotionItemClickListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public void onClick(View view) {
        if (view == promotion.shortcutIcon) {
            promotion.returnToMainPageRefresh();
        } else {
            AnimUtil.animateFocus(view, true);
            ItemData data = ((PromotionListHolder)view.getTag()).getItem();
            // Only switch when a different item was clicked
            if (data != null && data.getIndex() != promotion.selectedIndex) {
                // This runs before selectedIndex changes, so onItemSelected still sees the old
                // index. For example, with selectedIndex 2, clicking item 2 is skipped, while
                // clicking item 3 selects it and stores 3.
                promotion.onItemSelected(data);
                promotion.selectedIndex = data.getIndex();
            }
        }
    }
}
