/*
 * Timer task that VideoPlayer runs every 500 ms. While playback is prepared and running, it asks
 * ProgressHandler to refresh the seek bar.
 */
package com.game.motionelf.video;

import java.util.TimerTask;

class ProgressPollTask extends TimerTask {

    final VideoPlayer player;

    ProgressPollTask(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void run() {
        if (player.mediaPlayer != null) {
            try {
                // Skip updates while the user is dragging the seek bar
                if (player.prepared && player.mediaPlayer.isPlaying() && !player.seekBar.isPressed()) {
                    player.progressHandler.sendEmptyMessage(0);
                }
            } catch (Exception ex) {
                // Any exception is printed here instead of escaping run. An escaping exception
                // would end the Timer thread and every later poll.
                ex.printStackTrace();
            }
        }
    }
}
