/*
 * Hosts the game-management screen. Five child fragments, found by id and kept in one static
 * array, share collectHandler, and showFragment shows one of them while hiding the rest. onShown
 * registers collectHandler with the activity, starts a Timer that first fires after one second and
 * then every three, chooses the starting tab from setExtra or backState and moves the
 * PopupGameController's selection to it; onHidden hides every child and stops the timer. The root
 * view is inflated once and reused. updateStorageInfo turns internal and external free and total
 * space into usage percentages and free/total text.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.common.util.BitmapLoader;
import com.android.motionelf.DeviceState;
import com.tormeren.app.util2.AppUtils;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.popup2.PopupGameController;

import java.util.Timer;

public class FragmentGameManager extends FragmentBase {

	private static FragmentGameManager instance = null;

	/**
	 * Creates an instance lazily, but onAttach overwrites the field with the attached fragment, so
	 * after attach this returns the live one.
	 */
	public static FragmentGameManager getInstance() {
		if (instance == null) {
			instance = new FragmentGameManager();
		}
		return instance;
	}

	private View rootView = null;
	private View rootLayout = null;
	private ImageView bgView = null;

	/**
	 * Order matters: the children must be found before hideAllFragments walks the array, and the
	 * menu controller needs rootLayout, found at the start.
	 */
	private void initViews(View v) {
		rootLayout = v.findViewById(R.id.layout_root);
		bgView = (ImageView) v.findViewById(R.id.iv_gc_bg);
		Bitmap thisBitmap=BitmapLoader.readBitmap(getActivity(), R.drawable.main_bg);
		bgView.setBackgroundDrawable(new BitmapDrawable(thisBitmap));
		inStorageText = (TVTextView) v.findViewById(R.id.tv_heard_gm_in);
		inStorageProgress = (ProgressBar) v
				.findViewById(R.id.pb_progress_heard_gm_1);
		exterStorageText = (TVTextView) v.findViewById(R.id.tv_heard_gm_exter);
		exterStorageProgress = (ProgressBar) v
				.findViewById(R.id.pb_progress_heard_gm_2);

		findFragments();
		hideAllFragments();
		initMenuController();
	}

	public Timer updateTimer = null;

	Handler updateHandler = new GameManagerUpdateHandler(this);

	Handler collectHandler = new ManagerMessageHandler(this);

	public Handler menuHandler = new ManagerDispatchHandler(this);

	/**
	 * Does nothing when the index is already current. Otherwise a single fade transaction shows
	 * the chosen child and hides the other four, so at most one child is visible.
	 */
	public void showFragment(int index) {
		if (index != currentIndex) {
			currentIndex = index;
			FragmentTransaction transaction = ActivityMotionelf.getInstance()
					.getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			for (int i = 0; i < fragments.length; i++) {
				if (i == currentIndex) {
					transaction.show(fragments[i]);
				} else {
					transaction.hide(fragments[i]);
				}
			}
			transaction.commit();
		}
	}

	private void hideAllFragments() {
		// Resetting to -1 ensures the next showFragment call commits, whatever index it gets.
		currentIndex = -1;
		FragmentTransaction transaction = ActivityMotionelf.getInstance()
				.getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			transaction.hide(fragments[i]);
		}
		transaction.commit();
	}

	/**
	 * Static, so it is shared by every instance and replaced on each findFragments call; indices 0
	 * to 4 are collect, install, downloading, uninstall and location, the same indices
	 * showFragment and selectPosition use.
	 */
	public static FragmentBase[] fragments;

	private void findFragments() {
		fragments = new FragmentBase[5];
		fragments[0] = (FragmentBase) ActivityMotionelf.getInstance()
				.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_gm_collect);
		fragments[1] = (FragmentBase) ActivityMotionelf.getInstance()
				.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_gm_install);
		fragments[2] = (FragmentBase) ActivityMotionelf.getInstance()
				.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_gm_downloading);
		fragments[3] = (FragmentBase) ActivityMotionelf.getInstance()
				.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_gm_uninstall);
		fragments[4] = (FragmentBase) ActivityMotionelf.getInstance()
				.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_gm_location);
		// Every id must resolve to a fragment in the activity, or this loop throws on the null
		// entry.
		for (int i = 0; i < fragments.length; i++) {
			fragments[i].setMainHandler(collectHandler);
		}
	}

	private TVTextView inStorageText = null;
	private ProgressBar inStorageProgress = null;
	private TVTextView exterStorageText = null;
	private ProgressBar exterStorageProgress = null;

	private PopupGameController menuController = null;

	private void initMenuController() {
		// context is assigned in onAttach, which runs before onCreateView and so before this call.
		menuController = new PopupGameController(context,
				rootLayout, refreshHandler);
	}

	final void updateStorageInfo() {
		long dataFreeSpace = AppUtils.getDataFreeSpace();
		long dataTotalSpace = AppUtils.getDataTotalSpace();
		long externalFreeSpace = AppUtils.getExternalFreeSpace();
		long externalTotalSpace = AppUtils.getExternalTotalSpace();
		if (dataTotalSpace > 0) {
			// Multiplying before dividing keeps the integer percentage exact, e.g. total 1000 and
			// free 250 gives 750 * 100 / 1000 = 75. A zero total takes the else branch instead of
			// dividing by zero.
			long i = (dataTotalSpace - dataFreeSpace) * 100L / dataTotalSpace;
			inStorageProgress.setProgress((int) i);
		} else {
			inStorageProgress.setProgress(0);
		}
		if (externalTotalSpace > 0) {
			long j = (externalTotalSpace - externalFreeSpace) * 100
					/ externalTotalSpace;
			exterStorageProgress.setProgress((int) j);
		} else {
			exterStorageProgress.setProgress(0);
		}
		String freeA = com.tormeren.app.util.AppUtils.formatSize(dataFreeSpace);
		String totalA = com.tormeren.app.util.AppUtils
				.formatSize(dataTotalSpace);
		String usedA = com.tormeren.app.util.AppUtils
				.formatSize(dataTotalSpace - dataFreeSpace);
		String freeB = com.tormeren.app.util.AppUtils
				.formatSize(externalFreeSpace);
		String totalB = com.tormeren.app.util.AppUtils
				.formatSize(externalTotalSpace);
		String usedB = com.tormeren.app.util.AppUtils
				.formatSize(externalTotalSpace - externalFreeSpace);
		// The text shows free space followed by total space.
		inStorageText.setText(String.format("剩余%s/%s", freeA, totalA));
		exterStorageText.setText(String.format("剩余%s/%s", freeB, totalB));
	}

	@Override
	public void setExtra(Object extra) {
		// A null extra keeps the current defaultIndex and showMenu.
		if (extra != null) {
			Bundle data = (Bundle) extra;
			defaultIndex = data.getInt("fragment");
			showMenu = data.getBoolean("showmenu");
		}
	}

	/**
	 * -1 means no child is currently shown.
	 */
	private int currentIndex = -1;

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		instance = this;
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			((ViewGroup) (rootView.getParent())).removeView(rootView);
		}
	}

	public void removeCallbacks(Runnable action) {
		// Clears every pending callback and message on uiHandler, not only the action passed in.
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onHidden() {
		// Hides every child and resets the index so the next onShown shows the chosen tab again.
		hideAllFragments();
		stopUpdateTimer();
		currentIndex = -1;
	}

	@Override
	public void onShown() {
		com.tormeren.app.util.AppGlobals.gameManagerOpened=true;
		ActivityMotionelf.getInstance().setMessageHandler(collectHandler);
		startUpdateTimer();
		// When backState is 1 the menu stays off and defaultIndex is folded into 0..4, e.g. -7 % 5
		// is -2, which becomes 2.
		if (backState == 1) {
			showMenu = false;
			defaultIndex = Math.abs(defaultIndex % 5);
		}
		// Both runnables go to the main Looper, so GameManagerHideRunnable at 100 ms runs before
		// GameManagerToggleRunnable at 300 ms.
		new Handler().postDelayed(new GameManagerToggleRunnable(this), 300);

		showFragment(defaultIndex);
		menuController.selectPosition(defaultIndex);
		new Handler().postDelayed(new GameManagerHideRunnable(this), 100);
	}

	/**
	 * Starts on index 2, the downloading child, and keeps the menu shown unless setExtra or
	 * backState changes them.
	 */
	int defaultIndex = 2;
	boolean showMenu = true;
	private Context context = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		stopUpdateTimer();
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			if (DeviceState.engineEnabled) {
				Log.e("FragmentDownloadManager", "onFragmentResume");
			}
			this.onShown();
		} else {
			if (DeviceState.engineEnabled) {
				Log.e("FragmentDownloadManager", "onFragmentPause");
			}
			this.onHidden();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates and initialises only the first time; onDestroyView detaches the cached view so
		// it can be returned again here.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_game_manager,
					container, false);
			initViews(rootView);
		}
		return rootView;
	}

	public boolean isMenuShown() {
		return menuController.isReady();
	}

	int defaultTab = 2;

	public void delayedRefresh() {
		// Runs GameManagerRefreshRunnable after 100 ms on the calling thread's Looper.
		new Handler().postDelayed(new GameManagerRefreshRunnable(this), 100);
	}

	public void startUpdateTimer() {
		// Runs GameManagerTimerTask on the Timer thread, first after 1000 ms and then every 3000
		// ms; calling this again while a timer exists has no effect.
		if (updateTimer == null) {
			updateTimer = new Timer("TIME_UPDATE_GM");
			updateTimer.scheduleAtFixedRate(new GameManagerTimerTask(this), 1000,
					3000);
		}
	}

	public void stopUpdateTimer() {
		// The cancelled Timer is dropped, because a cancelled java.util.Timer cannot be reused.
		if (updateTimer != null) {
			updateTimer.cancel();
			updateTimer = null;
		}
	}

	private Handler refreshHandler = new GameManagerHandler(this);

	private Handler uiHandler = new Handler();

	public void postCallback(Runnable task) {
		// Every task runs 500 ms after posting, on uiHandler's thread.
		uiHandler.postDelayed(task, 500);
	}

	public Runnable refreshTask = new GameManagerDelayedSendRunnable(this);
	public void refreshCallbacks() {
		// Clearing pending work before posting means repeated calls within 500 ms leave one run of
		// refreshTask, 500 ms after the last call.
		removeCallbacks(refreshTask);
		postCallback(refreshTask);
	}

	final void stopMenu() {
		menuController.showSelector();
	}

	final void startMenu() {
		menuController.hideSelector();
	}

}
