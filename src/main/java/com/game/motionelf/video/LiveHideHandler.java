/*
 * Handler that hides the live screen's volume and brightness overlay whenever any message arrives,
 * whatever the message holds.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LiveHideHandler extends Handler {

    final ActivityVideoPlayerLive live;

    LiveHideHandler(ActivityVideoPlayerLive live) {
        super();
        this.live = live;
    }

    @Override
    public void handleMessage(Message msg) {
        live.volumeBrightnessOverlay.setVisibility(View.GONE);
    }
}
