/*
 * Runnable that plays the activity's url through its player controller and then toggles the hint.
 * The controller is not checked here, so it must already exist.
 */
package com.game.motionelf.video;

class VideoPlayerStartRunnable implements Runnable {

    final ActivityVideoPlayer player;

    VideoPlayerStartRunnable(ActivityVideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void run() {
        player.playerController.playUrl(player.url);
        player.toggleHintVisibility();
    }
}
