package com.android.motionelf;

/**
 * Timer task to hide the floating text box.
 */
class HidePanelTask implements Runnable {
    final FloatingPanel panel;

    HidePanelTask(FloatingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Hides only the text box; icon visibility is left as is.
        this.panel.viewSwitcher.hideText();
    }
}
