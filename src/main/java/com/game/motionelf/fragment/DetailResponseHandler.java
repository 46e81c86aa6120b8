/*
 * Handles request callbacks for the detail fragment: a what-10 StatusInfo named "get_game_detail"
 * triggers requestDetail while the fragment is visible. Other names, objects that are not a
 * StatusInfo, and callbacks that arrive while the fragment is hidden are ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;

/**
 * 请求回调处理
 */
class DetailResponseHandler extends Handler {

    final FragmentGameDetail detail;

    DetailResponseHandler(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                //后台回调
                if (msg.obj instanceof StatusInfo) {
                    StatusInfo info = (StatusInfo) msg.obj;
                    // The StatusInfo index is not checked here, so a callback with any index calls
                    // requestDetail.
                    if ("get_game_detail".equals(info.getName())) {
                        if (detail.isVisible())
                            detail.requestDetail();

                    }
                }
                break;

            // What 100 focuses button 0 with no visibility check.
            case 100:
                detail.itemAdapter.focusButton(0);
                break;
        }
    }

}
