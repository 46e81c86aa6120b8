/*
 * Click handler for the play button. It starts playback when toggleState is 0 or pauses it when
 * toggleState is 1, then toggles the hint. It does nothing while finishing, for other views,
 * without a controller, or for other state values.
 */
package com.game.motionelf.video;

import android.view.View;

class VideoPlayerControlListener implements View.OnClickListener {

    final ActivityVideoPlayer player;

    VideoPlayerControlListener(ActivityVideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        if (!player.finishing && view == player.playUrlButton && player.playerController != null) {
            if (player.toggleState == 0) {
                player.playerController.start();
                player.toggleHintVisibility();
            } else if (player.toggleState == 1) {
                player.playerController.pausePlayback();
                player.toggleHintVisibility();
            }
        }
    }
}
