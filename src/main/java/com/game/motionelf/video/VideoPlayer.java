/*
 * Wraps a Vitamio MediaPlayer that draws into a SurfaceView and mirrors its position on a SeekBar.
 * Callers construct it with an Activity, then call setViews, then playUrl. Playback starts only
 * after both onPrepared and a nonzero onVideoSizeChanged have arrived, in either order. A Timer
 * polls every 500 ms through ProgressPollTask and ProgressHandler, and release, also run when the
 * surface is destroyed, frees the player and stops the timer.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import com.app.config.GlobalConfig;
import com.game.motionelf.activity.ActivityMotionelf;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.MediaPlayer;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer
implements SurfaceHolder.Callback,
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener {
	
	/**
	 * Read by ProgressPollTask and ProgressHandler from the timer and handler threads. It is null
	 * before setViews and after release.
	 */
	MediaPlayer mediaPlayer;
	SeekBar seekBar;
	/**
	 * Set by onPrepared and cleared by resetState; the poll task sends no updates while it is
	 * false.
	 */
	boolean prepared = false;
	
	private int videoWidth;         // Width of video
	private int videoHeight;        // Height of video
	private boolean sizeKnown = false; // True once the video width and height are known
	private Timer timer = new Timer();
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private Context context = null;
	
	/**
	 * These are field initializers, so both handlers bind to the looper of the thread that
	 * constructs this player.
	 */
	TimerTask progressTask = new ProgressPollTask(this);
	Handler progressHandler = new ProgressHandler(this);
	Handler completionHandler = new CompletionProgressHandler(this);
	
	public VideoPlayer(Context ctxt) {
		// The context must be an Activity or the cast on the next line throws. The volume keys
		// then control the music stream.
		context = ctxt;
		((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Polling starts at once, before any views or source exist. Each run does nothing until
		// mediaPlayer is set.
		timer.schedule(progressTask, 0, 500);
	}
	
	private void releasePlayer() {
		if (null != mediaPlayer) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	private void resetState() {
		videoWidth = 0;
		videoHeight = 0;
		prepared = false;
		sizeKnown = false;
	}
	
	// Size the surface to the video and start playback
	private void startPlayback() {
		Log.v("MediaPlayer", "startVideoPlayback");
		surfaceHolder.setFixedSize(videoWidth, videoHeight);
		mediaPlayer.start();
	}
	
	public void pausePlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}
	
	// Connect a SurfaceView to a new MediaPlayer.
	public void setViews(SurfaceView sv, SeekBar sk) {
		// Must run before playUrl, which uses both the holder and the player created here.
		surfaceView = sv;
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		seekBar = sk;
		mediaPlayer = new MediaPlayer(context);
	}
	
	public void reportPlay( String videoUrl ) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("video", videoUrl);
		MobclickAgent.onEvent(ActivityMotionelf.getInstance(),
				"PlayVideo", map);
	}
		
	public void start() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}
	
	public void playUrl(String urlString) {
		reportPlay(urlString);
		// Clearing both flags first makes the new source wait for its own prepare and size
		// callbacks before startPlayback.
		resetState();
		// If setViews has not run, or release has cleared the player, the exception from the first
		// player call is caught below and nothing plays.
		try {
			// Initialize progress bar.
			if (null != seekBar) {
				seekBar.setProgress(0);
				seekBar.setSecondaryProgress(0);
			}
			// Stop and reset the player, then prepare the new source
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(urlString);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			mediaPlayer.setScreenOnWhilePlaying(true);
		} catch ( Exception e) { e.printStackTrace();
		}
	}
	
	// Release held MediaPlayers
	public void release() {
		releasePlayer();
		resetState();
		// A cancelled Timer cannot schedule again, so progress polling stays off for this object
		// after release.
		progressTask.cancel();
		timer.cancel();
	}
	
	// ***BEGIN SurfaceHolder.Callback***
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
		Log.d("MediaPlayer", "surfaceChanged called");
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		Log.d("MediaPlayer", "surfaceCreated called");
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		Log.d("MediaPlayer", "surfaceDestroyed called");
		release();
	}
	// ***END SurfaceHolder.Callback***
	
	
	// ***BEGIN MediaPlayer.OnBufferingUpdateListener***
	public void onBufferingUpdate(MediaPlayer arg0, int percent) {
		if (null != seekBar) {
			// The buffered percentage goes to the secondary bar, which playUrl zeroes for each new
			// source.
			seekBar.setSecondaryProgress(percent);
		}
	}
	// ***END MediaPlayer.OnBufferingUpdateListener***
	
	// ***BEGIN MediaPlayer.OnCompletionListener***	
	@Override
	public void onCompletion(MediaPlayer arg0) {
		completionHandler.sendEmptyMessage(0);
		Log.v("MediaPlayer", "onCompletion");
	}
	// ***END MediaPlayer.OnCompletionListener***
	
	// ***BEGIN MediaPlayer.OnPreparedListener***
	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		prepared = true;
		if (prepared && sizeKnown) {
			startPlayback();
		}
		Log.v("MediaPlayer", "onPrepared");
	}
	// ***END MediaPlayer.OnPreparedListener***
	
	// ***BEGIN MediaPlayer.OnVideoSizeChangedListener***
	@Override
	public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
		// A zero dimension is rejected without setting sizeKnown, so playback keeps waiting for a
		// later valid size. The error is logged only when GlobalConfig.floatingEnabled is true.
		if (width == 0 || height == 0) {
			if (GlobalConfig.floatingEnabled) {
				Log.e("MediaPlayer", "invalid video width(" + width +
						") or height(" + height + ")");
			}
			return;
		}
		sizeKnown = true;
		videoWidth = width;
		videoHeight = height;
		// Whichever of this and onPrepared arrives second starts playback. For example, prepared
		// first and then 1280x720 here starts playback here with a 1280x720 surface.
		if (prepared && sizeKnown) {
			startPlayback();
		}
		Log.v("MediaPlayer", "width = " + width + ", height = " + height);
	}
	// ***END MediaPlayer.OnVideoSizeChangedListener***
}
