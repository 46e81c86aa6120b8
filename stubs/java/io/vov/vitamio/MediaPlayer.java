/*
 * Stand-in for the Vitamio library's io.vov.vitamio.MediaPlayer: the members this project calls,
 * handed on to android.media.MediaPlayer. Positions and durations are returned as long, as in
 * Vitamio.
 */
package io.vov.vitamio;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class MediaPlayer {

	public static final int MEDIA_INFO_BUFFERING_START = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START;
	public static final int MEDIA_INFO_BUFFERING_END = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END;

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	private final android.media.MediaPlayer player;

	/**
	 * The context is ignored and android's player is built without one, whereas Vitamio's
	 * constructor keeps the context for its player.
	 */
	public MediaPlayer(Context context) {
		this(new android.media.MediaPlayer());
	}

	/** Wraps android's player, e.g. the one a VideoView hands to its listeners. */
	protected MediaPlayer(android.media.MediaPlayer player) {
		this.player = player;
	}

	/** Vitamio allows stop on an idle player; android's would report an error, so it is skipped. */
	public void stop() {
		try {
			player.stop();
		} catch (IllegalStateException e) {
		}
	}

	public void reset() {
		player.reset();
	}

	public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		player.setDataSource(path);
	}

	public void setDisplay(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	public void prepareAsync() throws IllegalStateException {
		player.prepareAsync();
	}

	public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
		player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
	}

	public void setOnCompletionListener(final OnCompletionListener listener) {
		player.setOnCompletionListener(mp -> listener.onCompletion(this));
	}

	public void setOnPreparedListener(final OnPreparedListener listener) {
		player.setOnPreparedListener(mp -> listener.onPrepared(this));
	}

	public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
		player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height));
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
		player.setScreenOnWhilePlaying(screenOn);
	}

	public void start() throws IllegalStateException {
		player.start();
	}

	public void pause() throws IllegalStateException {
		player.pause();
	}

	public void release() {
		player.release();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public long getCurrentPosition() {
		return player.getCurrentPosition();
	}

	public long getDuration() {
		return player.getDuration();
	}
}
