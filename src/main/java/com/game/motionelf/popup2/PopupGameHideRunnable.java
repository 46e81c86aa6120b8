package com.game.motionelf.popup2;

/**
 * Runs 600 ms after the last selection change: the selection has settled and keys act again.
 */
class PopupGameHideRunnable implements Runnable {
	final PopupGameController controller;

	PopupGameHideRunnable(PopupGameController pc) {
		controller = pc;
	}

	@Override
	public void run() {
		// From here on, Down on the gallery hides the selector again.
		controller.enabled = true;
	}
}
