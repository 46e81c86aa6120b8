/*
 * Runnable posted by showLoadingDelayed that reloads the games grid through refreshGames.
 */
package com.game.motionelf.fragment;

class RefreshRunnable implements Runnable {
		RefreshRunnable(MyGamesFragment myGamesFragment) {
			host = myGamesFragment;
		}

		public void run() {
			host.refreshGames();
		}

		final MyGamesFragment host;
	}
