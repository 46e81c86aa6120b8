/*
 * Click listener for the four line-1 tiles. It animates and reports the tile, reads the
 * PromotionCardHolder from its tag, and acts on the SectionItem's index, using the subtitle as the
 * payload. Index 0 sends message 2 with a gameid and logs the game detail open. Index 1 opens the
 * subtitle as a URL, index 2 sends message 7 with a ctid, and index 3 starts the live video
 * player. Other indexes, or a holder with no item, do nothing beyond the animation and report.
 */
package com.game.motionelf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.util.AnimUtil;
import com.tormeren.app.util2.AppUtils;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.PromotionCardHolder;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.SectionItem;
import com.game.motionelf.video.ActivityVideoPlayerLive;

class PromotionItemClickListener implements View.OnClickListener {
    final PromotionFragment fragment;

    PromotionItemClickListener(PromotionFragment promotionFragment) {
        fragment = promotionFragment;
    }

    public void onClick(View view) {
        // A null view is ignored; a non-null view must be a TVItemContainer whose tag is a
        // PromotionCardHolder.
        if (view != null) {
            AnimUtil.animateView(view, true);
            fragment.onItemSelected(view);
            PromotionCardHolder holder = (PromotionCardHolder) ((TVItemContainer) view).getTag();
            if (holder.getItem() != null) {
                SectionItem sectionItem = holder.getItem();
                Bundle bundle = new Bundle();
                Message msg = null;
                switch (sectionItem.getIndex()) {
                    case 0:
                        msg = new Message();
                        // For indexes 0 and 2 the subtitle must be a decimal integer; for example,
                        // "1024" gives 1024, while non-numeric text makes Integer.valueOf throw
                        // NumberFormatException before any message is sent.
                        bundle.putInt("gameid", Integer.valueOf(sectionItem.getSubtitle()).intValue());
                        msg.what = 2;
                        msg.obj = bundle;
                        ActivityMotionelf.getInstance().mainHandler.sendMessage(msg);
                        // The open is also reported to LocalGameManager with the parsed id, the
                        // item title and the string promotion.
                        LocalGameManager.getInstance().onGameDetailOpen(Integer.valueOf(sectionItem.getSubtitle()).intValue(), sectionItem.getTitle(), "promotion");
                        return;
                    case 1:
                        AppUtils.openUrl(fragment.context, sectionItem.getSubtitle());
                        return;
                    case 2:
                        msg = new Message();
                        bundle.putInt("ctid", Integer.valueOf(sectionItem.getSubtitle()).intValue());
                        msg.what = 7;
                        msg.obj = bundle;
                        ActivityMotionelf.getInstance().mainHandler.sendMessage(msg);
                        return;
                    case 3:
                        // The player is started from the fragment itself, with the subtitle as the
                        // path extra and the title as the title extra.
                        Intent intent = new Intent(fragment.getActivity(), ActivityVideoPlayerLive.class);
                        intent.putExtra("path", sectionItem.getSubtitle());
                        intent.putExtra("title", sectionItem.getTitle());
                        fragment.startActivity(intent);
                        break;
                }
            }
        }
    }
}
