/*
 * Asks the activity to finish once the seek bar reaches 100. The value may come from the user
 * dragging to the end or from code such as CompletionProgressHandler when playback ends.
 */
package com.game.motionelf.video;

import android.widget.SeekBar;

class VideoPlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

    final ActivityVideoPlayer player;

    VideoPlayerSeekListener(ActivityVideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress == 100) {
            player.requestFinish();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
