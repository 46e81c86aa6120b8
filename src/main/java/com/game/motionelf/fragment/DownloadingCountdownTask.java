/*
 * Timer tick that counts the owner's refreshState down by one per run; once it is zero or below,
 * every tick sends message 0 to pageHandler.
 */
package com.game.motionelf.fragment;

import java.util.TimerTask;

class DownloadingCountdownTask extends TimerTask {
    final FragmentGMDownloading owner_;

     DownloadingCountdownTask(FragmentGMDownloading owner) {
        owner_ = owner;
    }

     public void run() {
        if (owner_.refreshState <= 0) {
            owner_.pageHandler.sendEmptyMessage(0);
        } else {
            owner_.refreshState -= 1;
        }
    }
}
