/*
 * Handles clicks on the detail page's two action buttons, which are told apart by the state in
 * their ViewStateHolder tag. State 0 acts on itemAdapter.downloadState: 0 queues a download when
 * isInfoComplete is true, 1 pauses, 2 resumes, 3 installs the local file through the main
 * activity, and 4 launches the game with checks. State 1 adds or removes the favorite according to
 * collectState. Each pause, resume or favorite change updates the matching button and shows a
 * short Toast.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.Toast;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.ViewStateHolder;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.ActionData;
import com.game.motionelf.model.AppInfo;

class DetailOperationClickListener implements View.OnClickListener {

    final FragmentGameDetail detail;

    DetailOperationClickListener(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        com.common.util.AnimUtil.animate(v, true);

        // The clicked view must be a TVItemContainer tagged with a ViewStateHolder, or the casts
        // throw.
        ViewStateHolder holder = (ViewStateHolder) ((TVItemContainer) v).getTag();
        if (holder.getState() == 0) {// 开始游戏或下载游戏
            switch (detail.itemAdapter.downloadState) {
                case 0:
                    // With other download channels listed, the channel picker opens instead.
                    if (!detail.isInfoComplete()) {
                        detail.refreshReview();
                    } else {
                        // The banner is the key for the duplicate check, so clicking again while a
                        // download for the same banner is running queues nothing.
                        if (!LocalGameManager.getInstance().isDownloading(detail.gameInfo.getBanner())) {
                            // ActionData takes the index, name, package name, banner and thumb
                            // from gameInfo; DetailSelectHandler builds the same fields but takes
                            // its fourth from msg.obj.
                            ActionData actionData = new ActionData(detail.gameInfo.getIndex(),
                                    detail.gameInfo.getName(), detail.gameInfo.getPackageName(),
                                    detail.gameInfo.getBanner(), detail.gameInfo.getThumb());
                            LocalGameManager.getInstance().queueDownload(detail.gameInfo.getSpeedLevel(),
                                    detail.gameInfo.getItemCount(), detail.gameInfo.getScale(), actionData, detail.gameInfo.getRank());
                        }
                    }

                    break;

                case 1:
                    LocalGameManager.getInstance().pauseDownload(detail.gameInfo.getPackageName());
                    // The values passed to setButtonState match the case labels: pausing passes 2
                    // and resuming passes 1.
                    detail.itemAdapter.setButtonState(0, 2);

                    Toast.makeText(detail.context, "暂停", Toast.LENGTH_SHORT).show();
                    break;

                case 2:
                    LocalGameManager.getInstance().continueDownload(detail.gameInfo.getPackageName());
                    detail.itemAdapter.setButtonState(0, 1);

                    Toast.makeText(detail.context, "继续", Toast.LENGTH_SHORT).show();
                    break;

                case 3:
                    ActivityMotionelf.getInstance().handleInstall(detail.gameInfo.getPackageName(),
                            LocalGameManager.getInstance().getLocalGamePath(detail.gameInfo.getPackageName()),
                            detail.gameInfo.getName());
                    break;

                case 4:
                    LocalGameManager.getInstance().launchGameWithChecks(detail.gameInfo.getSpeedLevel(),
                            detail.gameInfo.getItemCount(), detail.gameInfo.getPackageName(), detail.gameInfo.getName(), true);
                    break;
            }

        } else if (holder.getState() == 1) {// 收藏
            // Holder state 1 is the favorite button; collectState is 0 when not a favorite and 1
            // when it is.
            switch (detail.itemAdapter.collectState) {
                case 0:// 收藏
                    AppInfo ai = new AppInfo(detail.gameInfo.getIndex(), detail.gameInfo.getName(),
                            detail.gameInfo.getPackageName(), detail.gameInfo.getThumb());

                    LocalGameManager.getInstance().addFavorite(ai);
                    // Adding passes 1 and removing passes 0 for button 1, which match the
                    // collectState labels of the two cases.
                    detail.itemAdapter.setButtonState(1, 1);

                    Toast.makeText(detail.context, "游戏已收藏成功,可到我的中查看", Toast.LENGTH_SHORT).show();
                    break;

                case 1:// 取消收藏
                    // Removal is keyed by detail.gameId, while adding builds an AppInfo from
                    // gameInfo's index, name, package name and thumb.
                    LocalGameManager.getInstance().removeFavoriteAndNotify(detail.gameId);
                    detail.itemAdapter.setButtonState(1, 0);

                    Toast.makeText(detail.context, "游戏已取消收藏", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    }

}
