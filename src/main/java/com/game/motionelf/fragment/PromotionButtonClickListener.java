/*
 * Click listener for the promotion tab's side buttons. It animates the clicked view, reports it
 * through onItemSelected, and then posts a request to the activity's main handler. The all and TV
 * buttons send message 5 with a Bundle holding type and maintype (1 and 0 for all, 2 and 1 for
 * TV). The search button sends an empty message 6, and any other view gets only the animation and
 * report.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.util.AnimUtil;
import com.game.motionelf.activity.ActivityMotionelf;

class PromotionButtonClickListener implements View.OnClickListener {
    final PromotionFragment fragment;

    PromotionButtonClickListener(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    public void onClick(View view) {
        AnimUtil.animateView(view, true);
        fragment.onItemSelected(view);
        Bundle bundle;
        Message msg;
        if (view == fragment.allButton) {
            bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("maintype", 0);
            msg = new Message();
            msg.what = 5;
            msg.obj = bundle;
            // Each branch returns after sending, so one click sends at most one message; the
            // Bundle travels in msg.obj, not through setData.
            ActivityMotionelf.getInstance().mainHandler.sendMessage(msg);
            return;
        }
        if (view == fragment.searchButton) {
            ActivityMotionelf.getInstance().mainHandler.sendEmptyMessage(6);
            return;
        }
        if (view == fragment.tvButton) {
            bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("maintype", 1);
            msg = new Message();
            msg.what = 5;
            msg.obj = bundle;
            ActivityMotionelf.getInstance().mainHandler.sendMessage(msg);
            return;
        }
    }
}
