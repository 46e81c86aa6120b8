/*
 * Routes messages to the classification fragment: what 0 and 2 pause and resume its loader, what 1
 * installs msg.obj as its back handler, what 100 refreshes the current page, and what 10 carries a
 * StatusInfo callback. For callbacks, mainType 0 answers "get_category_info" and "get_game_list",
 * while mainType 1 answers "get_category_tvgames" and "get_tvgames_list", and any other mainType
 * ignores every callback. Results take effect only while the fragment is visible, and a nonzero
 * index in either request calls onDataEmpty.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;
import com.game.motionelf.model.ScrollState;

/**
 * 消息处理
 */
class ClassificationMessageHandler extends Handler {

    final FragmentGameClassification classification;

    ClassificationMessageHandler(FragmentGameClassification classification) {
        this.classification = classification;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                classification.pauseLoader();
                break;

            case 1:
                // msg.obj must be a Handler or null; any other type throws ClassCastException.
                classification.setBackHandler((Handler) msg.obj);
                break;

            case 2:
                classification.resumeLoader();
                break;

            case 10:
                //后台回调
                if (msg.obj instanceof StatusInfo) {
                    StatusInfo info = (StatusInfo) msg.obj;
                    if (classification.mainType == 0) {
                        if ("get_category_info".equals(info.getName())) {// 获取分类信息
                            if (classification.isVisible()) {
                                if (info.getIndex() == 0) {
                                    classification.loadGameData();
                                } else {
                                    classification.onDataEmpty();
                                }
                            }
                        } else if ("get_game_list".equals(info.getName())) {// 获取游戏列表
                            if (classification.isVisible()) {
                                if (info.getIndex() == 0) {
                                    // A list result is shown only when its ScrollState's second
                                    // value is exactly currentPage + 1. With currentPage 2, a tag
                                    // whose second is 3 calls showNextPage, but a stale 2, an
                                    // early 4 or a tag that is not a ScrollState shows nothing.
                                    if (info.getTag() instanceof ScrollState) {
                                        //下一页数据已加载
                                        if (((ScrollState) info.getTag()).second == classification.currentPage + 1)
                                            classification.showNextPage();
                                    }
                                } else {
                                    classification.onDataEmpty();
                                }
                            }
                        }
                    } else if (classification.mainType == 1) {
                        if ("get_category_tvgames".equals(info.getName())) {// 获取分类信息
                            if (classification.isVisible()) {
                                if (info.getIndex() == 0) {
                                    classification.loadGameData();
                                } else {
                                    classification.onDataEmpty();
                                }
                            }
                        } else if ("get_tvgames_list".equals(info.getName())) {// 获取游戏列表
                            if (classification.isVisible()) {
                                if (info.getIndex() == 0) {
                                    // The same page check as in the mainType 0 branch applies
                                    // here.
                                    if (info.getTag() instanceof ScrollState) {
                                        //下一页数据已加载
                                        if (((ScrollState) info.getTag()).second == classification.currentPage + 1)
                                            classification.showNextPage();
                                    }
                                } else {
                                    classification.onDataEmpty();
                                }
                            }
                        }
                    }
                }
                break;

            case 100:
                classification.refreshCurrentPage();
                break;
        }
    }

}
