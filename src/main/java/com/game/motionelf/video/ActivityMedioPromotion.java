/*
 * Promotion screen with a video surface and seek bar, three top tabs and six game tiles fed from
 * the home video list. onCreate runs initViews, which wires views, focus order and listeners and
 * builds the adapter, then loadData pushes the list into the adapter and schedules a focus
 * runnable. Leaving through the back key or the tab return paths starts ActivityMotionelf, selects
 * one of its main pages and signals returnHandler. The finishing flag marks those exits, so
 * onPause can tell them apart from an unplanned pause, which it turns into a redirect to the main
 * page and a finish.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.common.util.AnimUtil;
import com.tormeren.common.TVButton;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.adapter.PromotionBannerAdapter;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.ItemData;

import java.util.ArrayList;

public class ActivityMedioPromotion extends Activity {

	/** 视频播放控制器 */
	VideoPlayer videoController = null;

	TVItemContainer gameItem0 = null;
	TVItemContainer gameItem1 = null;
	TVItemContainer gameItem2 = null;
	private TVItemContainer gameItem3 = null;
	TVItemContainer gameItem4 = null;
	private TVItemContainer gameItem5 = null;
	/** 底部列表适配器 */
	private PromotionBannerAdapter adapter;

	/** 视频播放主视频框 */
	private SurfaceView surfaceView = null;
	/** 播放进度条 */
	private SeekBar progressSeekBar = null;

	/** 视频加载view */
	private View loadingLayout = null;// 加载时的界面
	ImageView loadingIcon = null;
	private ProgressBar loadingProgress = null;
	ImageView shortcutIcon = null;

	int selectedIndex = -2;

	/** 头部title */
	private TVButton mainPageButton = null;
	private TVButton myPageButton = null;
	private TVButton managerButton = null;

	private SeekBar.OnSeekBarChangeListener seekBarListener = new PromotionSeekBarListener(this);

	/**
	 * Handler created on the UI thread; onItemSelected uses it to debounce refreshRunnable.
	 */
	Handler handler = new Handler();
	public Runnable refreshRunnable = new PromotionHideRunnable(this);

	ItemData promotionItem = null;

	private View.OnClickListener clickListener = new PromotionItemClickListener(this);

	private View.OnFocusChangeListener focusListener = new PromotionFocusSelectListener(this);

	/**
	 * Detail text of the last item passed to onItemSelected; empty until the first selection.
	 */
	public String title = "";

	private View.OnKeyListener keyListener = new PromotionKeyListener(this);

	public Handler returnHandler = new PromotionReturnHandler(this);

	public Handler promotionHandler = new PromotionMessageHandler(this);

	/**
	 * Set before intended exits so that onPause skips its own redirect and does not start the main
	 * activity a second time.
	 */
	boolean finishing = false;

	/**
	 * Activates exactly one of the three tabs and clears the other two; a view that is none of the
	 * tabs leaves all three unchanged.
	 */
	private void updateTabSelection(View tab) {
		if (tab == mainPageButton) {
			mainPageButton.setActivated(true);
			myPageButton.setActivated(false);
			managerButton.setActivated(false);
		} else if (tab == myPageButton) {
			mainPageButton.setActivated(false);
			myPageButton.setActivated(true);
			managerButton.setActivated(false);
		} else if (tab == managerButton) {
			mainPageButton.setActivated(false);
			myPageButton.setActivated(false);
			managerButton.setActivated(true);
		}
	}

	/**
	 * Finds the three tabs and gives each its own focus and click listener. Pressing Left on the
	 * main tab focuses the my-page tab and Right focuses the manager tab. The main tab starts
	 * active and plays the focus animation, so the screen opens on it.
	 */
	private void initTabs() {
		mainPageButton = (TVButton) findViewById(R.id.btn_main_page_promotion);
		myPageButton = (TVButton) findViewById(R.id.btn_main_page_my);
		managerButton = (TVButton) findViewById(R.id.btn_main_page_manager);
		managerButton.setNextFocusDownId(R.id.main_manager_manager);

		mainPageButton.setNextFocusLeftId(myPageButton.getId());
		mainPageButton.setNextFocusRightId(managerButton.getId());

		mainPageButton.setOnFocusChangeListener(new PromotionMainTabFocusListener(this));
		mainPageButton.setOnClickListener(new PromotionNoopClickListener(this));

		myPageButton.setOnFocusChangeListener(new PromotionFocusListener(this));
		myPageButton.setOnClickListener(new PromotionRefreshClickListener(this));

		managerButton.setOnFocusChangeListener(new PromotionManagerFocusListener(this));
		managerButton.setOnClickListener(new PromotionManagerClickListener(this));

		updateTabSelection(mainPageButton);
		AnimUtil.playFocusAnim(mainPageButton);
	}

	/**
	 * Marks the exit as intended, brings the main activity forward, selects its second main page
	 * and notifies returnHandler; the flag is set first so the onPause that follows does not
	 * redirect again.
	 */
	final void returnToMainPageUpdate() {
		finishing = true;
		goToMotionelfMain();
		ActivityMotionelf.getInstance().dispatchMainPageTwo();
		returnHandler.sendEmptyMessage(0);
	}

	/**
	 * Same sequence as returnToMainPageUpdate, but selects the third main page.
	 */
	final void returnToMainPageRefresh() {
		finishing = true;
		goToMotionelfMain();
		ActivityMotionelf.getInstance().dispatchMainPageThree();
		returnHandler.sendEmptyMessage(0);
	}

	/**
	 * Hands the six tiles to the adapter in index order 0 to 5; the tiles must already be found,
	 * so this runs after initViews looks them up.
	 */
	private void initAdapter() {
		adapter = new PromotionBannerAdapter();
		ArrayList containers = new ArrayList();
		containers.add(gameItem0);
		containers.add(gameItem1);
		containers.add(gameItem2);
		containers.add(gameItem3);
		containers.add(gameItem4);
		containers.add(gameItem5);
		adapter.setContainers(containers);
	}

	/**
	 * Reads the video list from the home data; if the adapter does not exist yet, nothing is set
	 * and no focus refresh is scheduled.
	 */
	private void loadPromotionList() {
		ArrayList promotionItems = GameDataManager.getInstance().getHomeInfo().getVideos();
		if (adapter != null) {
			adapter.setItems(promotionItems);
			scheduleRefresh();
		}
	}

	public void loadData() {
		loadPromotionList();
	}

	/**
	 * Debounces selection. Each call cancels the pending refreshRunnable and reposts it 500 ms
	 * later, so selecting three tiles 100 ms apart runs it once, 500 ms after the third selection.
	 * A null item changes neither title nor the timer.
	 */
	public void onItemSelected(ItemData item) {
		if (item != null) {
			title = item.getDetail();
			handler.removeCallbacks(refreshRunnable);
			handler.postDelayed(refreshRunnable, 500l);
		}
	}

	/**
	 * Uses a fresh Handler on the calling thread's looper to run PromotionFocusRunnable 50 ms
	 * later, after the adapter has received its items.
	 */
	public void scheduleRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new PromotionFocusRunnable(this), 50);
	}

	/**
	 * Only items with a non-negative index are played. The main activity is started on its first
	 * page and returnHandler is signalled before promotionHandler receives the item as the message
	 * object.
	 */
	public void onPromotionPlay(ItemData item) {
		if (item != null && item.getIndex() >= 0) {
			Message msg = new Message();
			msg.obj = item;
			goToMotionelfMain();
			ActivityMotionelf.getInstance().dispatchMainPageOne();
			returnHandler.sendEmptyMessage(0);
			promotionHandler.sendMessage(msg);
		}
	}

	/**
	 * Order matters: initTabs must run before the tile wiring because the top tiles use
	 * mainPageButton's id for Up focus, and initAdapter and bindLoadingClick need the tiles and
	 * the loading icon already found.
	 */
	public void initViews() {
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview_video);
		progressSeekBar = (SeekBar) findViewById(R.id.skbProgress);
		progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
		videoController = new VideoPlayer(this);
		videoController.setViews(surfaceView, progressSeekBar);
		loadingLayout = findViewById(R.id.layout_loading);
		loadingIcon = (ImageView) findViewById(R.id.iv_loading);
		loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);

		shortcutIcon = (ImageView) findViewById(R.id.iv_shortcut_function);
		shortcutIcon.setOnClickListener(clickListener);

		initTabs();

		gameItem0 = (TVItemContainer) findViewById(R.id.icon_game_line3_0);
		gameItem1 = (TVItemContainer) findViewById(R.id.icon_game_line3_1);
		gameItem2 = (TVItemContainer) findViewById(R.id.icon_game_line3_2);
		gameItem3 = (TVItemContainer) findViewById(R.id.icon_game_line3_3);
		gameItem4 = (TVItemContainer) findViewById(R.id.icon_game_line3_4);
		gameItem5 = (TVItemContainer) findViewById(R.id.icon_game_line3_5);

		gameItem0.setOnFocusChangeListener(focusListener);
		gameItem1.setOnFocusChangeListener(focusListener);
		gameItem2.setOnFocusChangeListener(focusListener);
		gameItem3.setOnFocusChangeListener(focusListener);
		gameItem4.setOnFocusChangeListener(focusListener);
		gameItem5.setOnFocusChangeListener(focusListener);

		gameItem0.setOnClickListener(clickListener);
		gameItem1.setOnClickListener(clickListener);
		gameItem2.setOnClickListener(clickListener);
		gameItem3.setOnClickListener(clickListener);
		gameItem4.setOnClickListener(clickListener);
		gameItem5.setOnClickListener(clickListener);

		// The focus ids form three rows of two tiles: 0/1, 2/3, 4/5. Up from the first row reaches
		// the main tab, Down goes to the tile one row lower, Left from an even tile reaches its
		// odd partner and Right returns.
		gameItem0.setNextFocusUpId(mainPageButton.getId());
		gameItem1.setNextFocusUpId(mainPageButton.getId());
		gameItem2.setNextFocusUpId(gameItem0.getId());
		gameItem3.setNextFocusUpId(gameItem1.getId());
		gameItem4.setNextFocusUpId(gameItem2.getId());
		gameItem5.setNextFocusUpId(gameItem3.getId());

		gameItem0.setNextFocusDownId(gameItem2.getId());
		gameItem1.setNextFocusDownId(gameItem3.getId());
		gameItem2.setNextFocusDownId(gameItem4.getId());
		gameItem3.setNextFocusDownId(gameItem5.getId());

		gameItem0.setNextFocusLeftId(gameItem1.getId());
		gameItem2.setNextFocusLeftId(gameItem3.getId());
		gameItem4.setNextFocusLeftId(gameItem5.getId());

		gameItem1.setNextFocusRightId(gameItem0.getId());
		gameItem3.setNextFocusRightId(gameItem2.getId());
		gameItem5.setNextFocusRightId(gameItem4.getId());

		gameItem0.setOnKeyListener(keyListener);
		gameItem1.setOnKeyListener(keyListener);
		gameItem2.setOnKeyListener(keyListener);
		gameItem3.setOnKeyListener(keyListener);
		gameItem4.setOnKeyListener(keyListener);
		gameItem5.setOnKeyListener(keyListener);
		mainPageButton.setNextFocusDownId(gameItem0.getId());
		initAdapter();
		bindLoadingClick();
	}

	/**
	 * Sends message what=2 with the game index under "gameid" to the main activity's handler, then
	 * records a detail-page open for the same game with source "promotion".
	 */
	public void reportPromotionClick(ItemData itemData) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("gameid", itemData.getIndex());
		msg.what = 2;
		msg.obj = bundle;
		ActivityMotionelf.getInstance().mainHandler.sendMessage(msg);
		LocalGameManager.getInstance().onGameDetailOpen(itemData.getIndex(), itemData.getTitle(), "promotion");
	}

	public void bindLoadingClick() {
		loadingIcon.setOnClickListener(new PromotionLoadingClickListener(this));
	}

	/**
	 * Shows the start image with the spinner and disables clicks on the icon while loading.
	 */
	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.drawable.media_loading_start);
		loadingProgress.setVisibility(View.VISIBLE);
		loadingIcon.setClickable(false);
	}

	public void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the end image and hides the spinner while the loading layout stays visible.
	 */
	public void showLoadingComplete() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingIcon.setBackgroundResource(R.drawable.media_loading_end);
		loadingProgress.setVisibility(View.GONE);
	}

	public void goToMotionelfMain() {
		Intent intent = new Intent(ActivityMedioPromotion.this, ActivityMotionelf.class);
		// NEW_TASK lets the main activity be started as its own task from this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public void finishActivity() {
		finishing = true;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_promotion_page2);
		initViews();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The controller is released and set to null, so the check also guards against a second
		// release.
		if (videoController != null) {
			videoController.release();
			videoController = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back follows the same route as the tab returns but selects the first main page; back and
		// menu both return true, so the system's default handling never runs for them.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishing = true;
			goToMotionelfMain();
			ActivityMotionelf.getInstance().dispatchMainPageOne();
			returnHandler.sendEmptyMessage(0);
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
		// finishing is set by the return paths, the back key and finishActivity, so those exits
		// skip the redirect below.
		if (finishing) {
			return;
		}
		// Leaving this screen without an intended exit sends the user to the main page and closes
		// this activity.
		goToMotionelfMain();
		ActivityMotionelf.getInstance().dispatchMainPageOne();
		finishActivity();
	}
}
