package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.util.AnimUtil;
import com.game.motionelf.activity.ActivityMotionelf;

/**
 * Click handler for the all, TV and search buttons.
 */
class PromotionButtonClickListener implements View.OnClickListener {
    final PromotionFragment fragment;

    PromotionButtonClickListener(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    public void onClick(View paramView) {
        AnimUtil.animateView(paramView, true);
        fragment.onItemSelected(paramView);
        Bundle localBundle;
        Message localMessage;
        if (paramView == fragment.allButton) {
            localBundle = new Bundle();
            // Both game buttons send what=5. The all button sends type 1 with maintype 0, and the
            // TV button sends type 2 with maintype 1.
            localBundle.putInt("type", 1);
            localBundle.putInt("maintype", 0);
            localMessage = new Message();
            localMessage.what = 5;
            localMessage.obj = localBundle;
            ActivityMotionelf.getInstance().mainHandler.sendMessage(localMessage);
            return;
        }
        if (paramView == fragment.searchButton) {
            // Search sends what=6 with no payload.
            ActivityMotionelf.getInstance().mainHandler.sendEmptyMessage(6);
            return;
        }
        if (paramView == fragment.tvButton) {
            localBundle = new Bundle();
            localBundle.putInt("type", 2);
            localBundle.putInt("maintype", 1);
            localMessage = new Message();
            localMessage.what = 5;
            localMessage.obj = localBundle;
            ActivityMotionelf.getInstance().mainHandler.sendMessage(localMessage);
            return;
        }
    }
}
