/*
 * Handler that copies the player's playback position onto its seek bar as a percentage.
 * ProgressPollTask posts to it from the timer thread.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final VideoPlayer player;

    ProgressHandler(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (player.mediaPlayer != null) {
            long curTime = player.mediaPlayer.getCurrentPosition();
            long totalTime = player.mediaPlayer.getDuration();
            // Guards the division while the duration is still unknown; for example, 30000 of
            // 120000 ms gives 25.
            if (totalTime > 0) {
                long percent = curTime * 100 / totalTime;
                player.seekBar.setProgress((int) percent);
            }
        }
    }
}
