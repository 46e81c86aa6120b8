/*
 * Handler that fills the player's seek bar to 100 on any message, which VideoPlayer.onCompletion
 * sends when playback ends.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

class CompletionProgressHandler extends Handler {

    final VideoPlayer player;

    CompletionProgressHandler(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (player.seekBar != null) {
            player.seekBar.setProgress(100);
        }
    }
}
