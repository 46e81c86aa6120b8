package com.android.motionelf;

/**
 * Timer task to reset the display mode to the saved default.
 */
class ResetModeTask implements Runnable {
    final FloatingPanel panel;

    ResetModeTask(FloatingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Reapplies the saved mode 2 or 3; displayMode is never 1, so this does not rearm itself.
        this.panel.setMode(this.panel.displayMode);
    }
}
