/*
 * Message 1 reads a DownloadInfo whose getProgress value serves as the game id. Its getFilePath
 * value fills the second argument of onGameDetailOpen, the slot that the category click fills with
 * the game name, and the source is "relative".
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.DownloadInfo;

/**
 * Message 0 restores the gallery's focus; message 1 switches the page to a related game.
 */
class DetailDataHandler extends Handler {

    final FragmentGameDetail detail;

    DetailDataHandler(FragmentGameDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                detail.galleryAdapter.restoreFocus();
                break;

            case 1:
                DownloadInfo info = (DownloadInfo) msg.obj;
                // gameId is updated before onShown is called, so onShown sees the new id.
                detail.gameId = info.getProgress();

                LocalGameManager.getInstance().onGameDetailOpen(info.getProgress(), info.getFilePath(), "relative");

                detail.onShown();
                break;
        }

    }
}
