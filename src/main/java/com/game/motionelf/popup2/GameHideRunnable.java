package com.game.motionelf.popup2;

/**
 * Runs 600 ms after the last selection change: the selection has settled and keys act again.
 */
class GameHideRunnable implements Runnable {
	final GameDataLoader loader;

	GameHideRunnable(GameDataLoader gl) {
		loader = gl;
	}

	@Override
	public void run() {
		// From here on, Down on the gallery hides the selector again.
		loader.enabled = true;
	}
}
