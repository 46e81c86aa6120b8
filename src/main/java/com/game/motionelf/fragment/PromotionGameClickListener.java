/*
 * Click listener for the two line-2 banner tiles. After animating and reporting the view, it reads
 * the PromotionCardBannerHolder from the tile's tag and, based on the banner's type, sends
 * main-handler message 3 for type 0 or message 4 for type 1.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.PromotionCardBannerHolder;
import com.game.motionelf.model.BannerPromotion;

class PromotionGameClickListener implements View.OnClickListener {
    final PromotionFragment fragment;

    PromotionGameClickListener(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    public void onClick(View view) {
        AnimUtil.animateView(view, true);
        fragment.onItemSelected(view);
        PromotionCardBannerHolder holder = (PromotionCardBannerHolder) ((TVItemContainer) view).getTag();
        // A holder with no item, or a type other than 0 or 1, ends after the animation and the
        // report; listing the default label first does not change how the cases match.
        if (holder.getItem() != null) {
            BannerPromotion banner = holder.getItem();
            switch (banner.getType()) {
                default:
                    return;
                case 0:
                    ActivityMotionelf.getInstance().mainHandler.sendEmptyMessage(3);
                    return;
                case 1:
                    ActivityMotionelf.getInstance().mainHandler.sendEmptyMessage(4);
                    break;
            }
        }
    }
}
