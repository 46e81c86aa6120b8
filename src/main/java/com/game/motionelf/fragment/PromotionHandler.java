/*
 * Handler owned by PromotionFragment that receives messages sent back from the rest of the app and
 * acts on message codes 1, 10 and 22.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.game.motionelf.model.StatusInfo;

class PromotionHandler extends Handler {
    final PromotionFragment fragment;

    PromotionHandler(PromotionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Message 1 carries a Handler in obj, which is stored through setBackHandler.
                fragment.setBackHandler((Handler) message.obj);
                break;
            case 10:
                // Only a StatusInfo named get_re_games counts: it clears loaded first, then index
                // 0 reloads and any other index calls onDataEmpty; other names and other obj types
                // are ignored.
                if (message.obj instanceof StatusInfo) {
                    StatusInfo statusInfo = (StatusInfo) message.obj;
                    if ("get_re_games".equals(statusInfo.getName())) {
                        fragment.resetLoadedFlag();
                        if (statusInfo.getIndex() == 0) {
                            fragment.loadPromotionData();
                        } else {
                            fragment.onDataEmpty();
                        }
                    }
                }
                break;
            case 22:
                // Message 22 forwards the view to onItemSelected, which posts 22 on to
                // mainHandler.
                fragment.onItemSelected((View) message.obj);
                break;
        }
    }
}
