package com.game.motionelf.activity;

/**
 * Load states of the game centre's server requests: 0 idle, 1 in flight, 2 got a reply (for the
 * lists a cached one, which is asked for again), 3 reply used, 4 got the live reply (final).
 */
public class MotionelfSettings {
	/**
	 * One state per request; every state starts idle (0) when the process starts.
	 */
	public static int userInfoState = 0;
	public static int allGamesState = 0;
	public static int reGamesState = 0;
	public static int reVideosState = 0;
	public static int categoryInfoState = 0;
	public static int categoryTvGamesState = 0;
	public static int gameListV2State = 0;
}
