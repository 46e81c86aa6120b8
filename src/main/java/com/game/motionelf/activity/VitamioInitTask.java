/*
 * Initialises the Vitamio library off the main thread for ActivityStart.
 */
package com.game.motionelf.activity;

import io.vov.vitamio.Vitamio;

class VitamioInitTask
        implements Runnable {
    final ActivityStart activity;

    VitamioInitTask(ActivityStart activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The check skips a repeat initialisation on later launches.
        boolean inited = Vitamio.isInitialized(activity);
        if (!inited) {
            // The application context is passed instead of the activity; it outlives
            // ActivityStart, which finishes right after routing.
            Vitamio.initialize(activity.getApplicationContext());
        }
    }
}
