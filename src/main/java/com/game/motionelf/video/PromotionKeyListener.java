/*
 * Key handling for the promotion grid. Pressing left on items 0, 2 or 4 leaves for the main page,
 * and menu plays the focused item. The matching key-up events are consumed so they take no further
 * effect.
 */
package com.game.motionelf.video;

import android.view.KeyEvent;
import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.PromotionListHolder;
import com.game.motionelf.model.ItemData;

class PromotionKeyListener implements View.OnKeyListener {

    final ActivityMedioPromotion promotion;

    PromotionKeyListener(ActivityMedioPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    @Override
    public boolean onKey(View view, int code, KeyEvent event) {
        boolean flag = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Cases without a break fall through: left runs on into the up case's break, and menu
            // runs on into default's break, so each still ends the switch.
            switch (code) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (view == promotion.gameItem0 || view == promotion.gameItem2 || view == promotion.gameItem4) {
                        // finishing is set first, so a pending PromotionHideRunnable no longer
                        // starts playback once navigation begins.
                        promotion.finishing = true;
                        promotion.goToMotionelfMain();
                        ActivityMotionelf.getInstance().dispatchMainPageOne();
                        promotion.returnHandler.sendEmptyMessage(0);
                        flag = true;
                    }
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    break;
                }
                case KeyEvent.KEYCODE_MENU: {
                    // The view needs a PromotionListHolder tag. The item may be null and is passed
                    // on unchanged.
                    ItemData data = ((PromotionListHolder)view.getTag()).getItem();
                    promotion.onPromotionPlay(data);
                    flag = true;
                }
                default: {
                    break;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // On release, up on items 0 and 1 and left on items 0, 2 and 4 are swallowed. Up is
            // never consumed on press.
            switch (code) {
                case KeyEvent.KEYCODE_DPAD_UP: {
                    if (view == promotion.gameItem0 || view == promotion.gameItem1) {
                        flag = true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (view == promotion.gameItem0 || view == promotion.gameItem2 || view == promotion.gameItem4) {
                        flag = true;
                    }
                    break;
                }
            }
        }
        return flag;
    }
}
