/*
 * Plays the URL passed in the "url" extra through a VideoPlayer bound to a SurfaceView and seek
 * bar, in landscape. Playback starts 100 ms after setup through VideoPlayerStartRunnable. onPause
 * releases the player, and onResume rebuilds it and starts again unless the activity is finishing,
 * so a paused screen resumes from a fresh player.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.game.motionelf.R;

public class ActivityVideoPlayer extends Activity {

	public ActivityVideoPlayer self;
	/** 播放按钮 */
	Button playUrlButton;

	/** 视频播放控制器 */
	VideoPlayer playerController = null;

	/** 视频播放主视频框 */
	private SurfaceView surfaceView;

	/** 播放进度条 */
	private SeekBar progressBar;
	private ImageView hintButton;

	/**
	 * Hint state: 0 means shown, 1 means hidden.
	 */
	public int toggleState = 0;// 状态0为开 状态1为关

	/** 视频播放URL,参数传递 */
	public String url = "";

	public boolean ready = false;

	private SeekBar.OnSeekBarChangeListener seekListener = new VideoPlayerSeekListener(this);

	boolean finishing = false;

	/**
	 * Alternates toggleState between 0 and 1. The hint starts INVISIBLE while toggleState is 0, so
	 * the first call sets it GONE and only the second call shows it.
	 */
	public void toggleHintVisibility() {
		toggleState = (toggleState + 1) % 2;// 按一次变0,再按一次变1
		if (toggleState == 0) {
			hintButton.setVisibility(View.VISIBLE);
		} else if (toggleState == 1) {
			hintButton.setVisibility(View.GONE);
		}
	}

	public void requestFinish() {
		finishing = true;
		finishActivity();
	}

	/**
	 * Sets finishing before finish() so that onResume does not rebuild the player.
	 */
	public void finishActivity() {
		finishing = true;
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		setContentView(R.layout.activity_video);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏

		//这是所有的控件初始化
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview_video);
		playUrlButton = (Button) findViewById(R.id.btnPlayUrl);
		playUrlButton.setOnClickListener(new VideoPlayerControlListener(this));
		hintButton = (ImageView) findViewById(R.id.iv_hint_btn);
		hintButton.setVisibility(View.INVISIBLE);
		progressBar = (SeekBar) findViewById(R.id.skbProgress);
		progressBar.setOnSeekBarChangeListener(seekListener);

		playerController = new VideoPlayer(this);
		playerController.setViews(surfaceView, progressBar);

		//传递过来的视频播放地址
		url = getIntent().getStringExtra("url");
		// The 100 ms delay lets the layout and surface settle before VideoPlayerStartRunnable
		// begins playback.
		Handler handler = new Handler();
		handler.postDelayed(new VideoPlayerStartRunnable(this), 100l);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (playerController != null) {
			playerController.release();
			playerController = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// 菜单键直接消费
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing here and nulling the field is what makes onResume create a new player.
		if (playerController != null) {
			playerController.release();
			playerController = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A null controller means onPause released it; finishing blocks a restart while the
		// activity is closing.
		if (playerController == null && !finishing) {
			// Playback starts over, so the hint state starts as on the first start.
			toggleState = 0;
			playerController = new VideoPlayer(this);
			playerController.setViews(surfaceView, progressBar);
			new Handler().postDelayed(new VideoPlayerStartRunnable(this), 100l);
		}
	}
}
