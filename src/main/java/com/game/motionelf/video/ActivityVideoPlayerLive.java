/*
 * Full-screen Vitamio player for the "path" and "title" extras: http, rtmp and rtsp paths are
 * opened as URIs, anything else as a file path, with a MediaController showing the title.
 * Buffering info events pause playback and show a loading view, then restart playback and hide the
 * view; completion closes the activity. Touches go first to a GestureDetector built on
 * LiveGestureListener. adjustVolume and adjustBrightness each record a start value on their first
 * call and apply later offsets to it. An ACTION_UP the detector does not consume clears those
 * start values and asks LiveHideHandler to act 500 ms later.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

public class ActivityVideoPlayerLive extends Activity implements OnCompletionListener, OnInfoListener {

	VideoView videoView;
	View volumeBrightnessOverlay;
	private ImageView overlayBackground;
	private ImageView overlayPercent;
	private AudioManager audioManager;
	private int maxVolume;
	private GestureDetector gestureDetector;
	private MediaController mediaController;
	private String path;
	private String title;
	private View loadingView;
	/**
	 * True only when buffering interrupted active playback, so buffering end restarts just that
	 * case.
	 */
	private boolean wasPlayingBeforeBuffer;
	/**
	 * -1 means no volume start value has been taken for the current gesture.
	 */
	private int startVolume = -1;
	/**
	 * Negative means no brightness start value has been taken for the current gesture.
	 */
	private float startBrightness = -1;

	private Handler resetHandler = new LiveHideHandler(this);

	/**
	 * Clears both start values so the next gesture measures from the current level, and replaces
	 * any pending message 0 with one 500 ms away.
	 */
	private void resetGestureState() {
		startVolume = -1;
		startBrightness = -1;
		resetHandler.removeMessages(0);
		resetHandler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Adds percent of the maximum volume to the level at gesture start and clamps the sum to the
	 * stream's range. With maxVolume 15, start 5 and percent 0.2 the volume becomes 8, and the bar
	 * gets 8/15 of the full width; percent 1 gives 20, clamped to 15.
	 */
	void adjustVolume(float percent) {
		if (startVolume == -1) {
			startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (startVolume < 0)
				startVolume = 0;
			overlayBackground.setImageResource(R.drawable.video_volumn_bg);
			volumeBrightnessOverlay.setVisibility(View.VISIBLE);
		}
		int volume = (int) (maxVolume * percent) + startVolume;
		if (volume > maxVolume)
			volume = maxVolume;
		else if (volume < 0)
			volume = 0;
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		ViewGroup.LayoutParams lp = overlayPercent.getLayoutParams();
		// Multiplying before dividing keeps the integer width from collapsing to 0 for every
		// volume below the maximum.
		lp.width = findViewById(R.id.operation_full).getLayoutParams().width * volume / maxVolume;
		overlayPercent.setLayoutParams(lp);
	}

	int videoLayoutMode = VideoView.VIDEO_LAYOUT_ZOOM;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Reapplies the zoom layout so the video fits the new screen shape.
		if (videoView != null)
			videoView.setVideoLayout(videoLayoutMode, 0);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		path = intent.getStringExtra("path");
		title = intent.getStringExtra("title");
		setContentView(R.layout.videoview);
		videoView = (VideoView) findViewById(R.id.surface_view);
		volumeBrightnessOverlay = findViewById(R.id.operation_volume_brightness);
		overlayBackground = (ImageView) findViewById(R.id.operation_bg);
		overlayPercent = (ImageView) findViewById(R.id.operation_percent);
		loadingView = findViewById(R.id.video_loading);
		videoView.setOnCompletionListener(this);
		videoView.setOnInfoListener(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Network schemes go through setVideoURI; other paths are treated as local file paths.
		if (path.startsWith("http:") || path.startsWith("rtmp:") || path.startsWith("rtsp:")) {
			videoView.setVideoURI(Uri.parse(path));
		} else {
			videoView.setVideoPath(path);
		}
		mediaController = new MediaController(this);
		mediaController.setFileName(title);
		videoView.setMediaController(mediaController);
		videoView.requestFocus();
		gestureDetector = new GestureDetector(this, new LiveGestureListener(this));
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		//统计视频播放次数
		reportVideoPlay(title);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoView != null)
			videoView.stopPlayback();
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// Only pauses if the video was actually playing, so buffering during a user pause does
			// not restart it later.
			if (isPlaying()) {
				pausePlayback();
				wasPlayingBeforeBuffer = true;
			}
			loadingView.setVisibility(View.VISIBLE);
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (wasPlayingBeforeBuffer) {
				resumePlayback();
				wasPlayingBeforeBuffer = false;
			}
			loadingView.setVisibility(View.GONE);
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null)
			videoView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null)
			videoView.resume();
	}

	private void pausePlayback() {
		if (videoView != null)
			videoView.pause();
	}

	private void resumePlayback() {
		if (videoView != null)
			videoView.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the detector consumes the event, the ACTION_UP reset below is skipped for it.
		if (gestureDetector.onTouchEvent(event))
			return true;

		// ACTION_MASK strips the pointer-index bits so multi-touch up events match ACTION_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			resetGestureState();
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean isPlaying() {
		return videoView != null && videoView.isPlaying();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	/**
	 * Brightness is offset from the window's value at gesture start. A zero or negative window
	 * value, such as the -1 meaning no override, counts as 0.5. With start 0.5 and percent 0.3 the
	 * window gets 0.8; percent 0.7 gives 1.2, clamped to 1.0. The result never drops below 0.01,
	 * and the bar width is that fraction of the full width.
	 */
	final void adjustBrightness(float percent) {
		if (startBrightness < 0) {
			startBrightness = getWindow().getAttributes().screenBrightness;
			if (startBrightness <= 0.0f)
				startBrightness = 0.50f;
			if (startBrightness < 0.01f)
				startBrightness = 0.01f;
			overlayBackground.setImageResource(R.drawable.video_brightness_bg);
			volumeBrightnessOverlay.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = startBrightness + percent;
		if (lp.screenBrightness > 1.0f)
			lp.screenBrightness = 1.0f;
		else if (lp.screenBrightness < 0.01f)
			lp.screenBrightness = 0.01f;
		getWindow().setAttributes(lp);
		ViewGroup.LayoutParams llp = overlayPercent.getLayoutParams();
		llp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lp.screenBrightness);
		overlayPercent.setLayoutParams(llp);
	}

	/**报告视频开始播放*/
	public void reportVideoPlay(String video){
		// Logs an analytics "PlayVideo" event with the title under "video", using the main
		// activity as context when it exists and this activity otherwise.
		Map<String, String> map = new HashMap<String, String>();
		map.put("video", video);
		if(ActivityMotionelf.getInstance() != null){
			MobclickAgent.onEvent(ActivityMotionelf.getInstance(), "PlayVideo", map);
		}else{
			MobclickAgent.onEvent(this, "PlayVideo", map);
		}
	}
}
