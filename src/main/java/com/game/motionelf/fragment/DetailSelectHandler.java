/*
 * The String in msg.obj is cast before what is checked. It serves both as the key for
 * isDownloading and as the fourth ActionData argument, the slot where DetailOperationClickListener
 * passes the banner. The other fields and the queueDownload arguments come from gameInfo.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.ActionData;

/**
 * Message 0 puts the focus back on the download button; message 1 queues a download for the file name in obj.
 */
class DetailSelectHandler extends Handler {

    final FragmentGameDetail detail;

    DetailSelectHandler(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        String tag = (String) msg.obj;
        switch (msg.what) {
            case 0:
                // 刷新下载状态
                detail.itemAdapter.focusButton(0);
                break;

            case 1:
                // A name that is already downloading is skipped, so a repeated pick queues
                // nothing; gameInfo must be non-null here because it is read without a check.
                if (!LocalGameManager.getInstance().isDownloading(tag)) {
                    ActionData actionData = new ActionData(detail.gameInfo.getIndex(), detail.gameInfo.getName(),
                            detail.gameInfo.getPackageName(), (String) msg.obj, detail.gameInfo.getThumb());
                    LocalGameManager.getInstance().queueDownload(detail.gameInfo.getSpeedLevel(),
                            detail.gameInfo.getItemCount(), detail.gameInfo.getScale(),
                            actionData, detail.gameInfo.getRank());
                }
                break;

        }

    }
}
