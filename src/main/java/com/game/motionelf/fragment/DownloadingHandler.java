package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadingHandler extends Handler {
    final FragmentGMDownloading owner_;

     DownloadingHandler(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     public void handleMessage(Message message) {
        switch (message.what) {
        // Message 100 focuses the current card while pages remain; with no pages left, message 0
        // goes to the main handler instead.
        case 100:
            if (owner_.pageCount > 0) {
                owner_.updateEmptyState();
            } else {
                owner_.mainHandler.sendEmptyMessage(0);
            }
            break;
        }
    }
}
