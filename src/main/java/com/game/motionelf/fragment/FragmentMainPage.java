/*
 * Builds the home screen: a four-page ViewPager backed by MyGamesFragment, PromotionFragment,
 * VideoFragment and MainManagerFragment, a row of four tab buttons, and a header with a clock and
 * status icons. initViews wires each tab's listeners and explicit focus neighbours, then
 * setupPager fills the pager and opens page 1. Showing the fragment installs fragmentHandler as
 * the activity's message handler and starts a one-second timer. Hiding it stops that timer and
 * both popup controllers. The inflated root view is cached between onCreateView calls and dropped
 * in onDestroyView.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.config.ControllerState;
import com.app.config.GlobalConfig;
import com.android.motionelf.DeviceState;
import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.common.util.FileUtil;
import com.tormeren.common.TVButton;
import com.tormeren.common.TVRelativeLayout;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.PagerFragmentAdapter;
import com.game.motionelf.popup2.PromotionPopup;
import com.game.motionelf.popup2.RightMenuPopup;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

/**
 * 
 * @ClassName: FragmentMainPage
 * @Description: 主页, 包含四个Fragment
 *
 */
public class FragmentMainPage extends FragmentBase {
	private static FragmentMainPage instance = null;
	
	private boolean initialized = false;

	private ImageView bgImage;
	private ImageView loadingImage = null;

	ViewPager pager = null;
	private TVRelativeLayout contentLayout = null;

	TVButton myButton = null;
	TVButton promotionButton = null;
	TVButton videoButton = null;
	TVButton managerButton = null;

	private Context activity = null;
	private View rootView = null;
	private View headerView = null;

	/**
	 * Pages in tab order; indexes 0 to 3 match myButton, promotionButton, videoButton and
	 * managerButton, and switchPage and refreshDeviceTab cast entries by these indexes.
	 */
	ArrayList fragments = new ArrayList();
	/**
	 * When false, onShown on a non-back return focuses promotionButton; while true, onShown leaves
	 * focus alone.
	 */
	private boolean shouldRestoreFocus = true;

	/**
	 * Given to every child page as its main handler in setupPager, and installed as the activity's
	 * message handler in onShown.
	 */
	Handler fragmentHandler = new MainPageHandler(this);

	/**
	 * Returns the view recorded by setFocusedView, such as myButton after selectMyTab;
	 * restoreFocus uses it.
	 */
	private View getFocusedView() {
		return focusedView;
	}

	/**
	 * Order matters: the four buttons must be found before setupPager hands them to the child
	 * pages, and rootView and activity must already be set, because the popup controllers are
	 * built from them.
	 */
	private void initViews(View v) {
		this.setRootClickListener(v);

		loadingImage = (ImageView) v.findViewById(R.id.iv_loading);
		pager = (ViewPager) v.findViewById(R.id.vp_main_page);
		bgImage = (ImageView) v.findViewById(R.id.iv_gc_bg);
		bgImage.setBackgroundDrawable(new BitmapDrawable(
				BitmapLoader.readBitmap(this.getActivity(), R.drawable.main_bg)));

		contentLayout = (TVRelativeLayout) v
				.findViewById(R.id.layout_content);

		promotionButton = (TVButton) v
				.findViewById(R.id.btn_main_page_promotion);
		promotionButton.setOnKeyListener(new GameLineDownKeyListener(this));
		// Initial focus goes to the promotion tab because setupPager opens page 1.
		promotionButton.requestFocus();
		myButton = (TVButton) v.findViewById(R.id.btn_main_page_my);
		managerButton = (TVButton) v.findViewById(R.id.btn_main_page_manager);
		managerButton.setNextFocusDownId(R.id.main_manager_manager);
		videoButton = (TVButton) v.findViewById(R.id.btn_main_page_video);
		videoButton.setOnKeyListener(new VideoDownKeyListener(this));
		// Left and right neighbours chain my, promotion, video and manager; the two outer ends (my
		// going left, manager going right) are handled by key listeners instead.
		myButton.setNextFocusRightId(promotionButton.getId());
		myButton.setOnKeyListener(new MainPageLeftKeyListener(this));
		promotionButton.setNextFocusLeftId(myButton.getId());
		promotionButton.setNextFocusRightId(videoButton.getId());
		videoButton.setNextFocusLeftId(promotionButton.getId());
		videoButton.setNextFocusRightId(managerButton.getId());
		managerButton.setNextFocusLeftId(videoButton.getId());
		managerButton.setOnKeyListener(new MainPageRightKeyListener(this));

		TVTextView actionUpButton = (TVTextView) v
				.findViewById(R.id.tv_main_up_arrow);
		actionUpButton.setOnKeyListener(new ActionUpKeyListener(this));

		promotionButton.setOnFocusChangeListener(new TabOneFocusListener(this));
		promotionButton.setOnClickListener(new TabOneClickListener(this));
		myButton.setOnFocusChangeListener(new TabZeroFocusListener(this));
		myButton.setOnClickListener(new TabZeroClickListener(this));

		videoButton.setOnFocusChangeListener(new TabTwoFocusListener(this));
		videoButton.setOnClickListener(new TabTwoClickListener(this));
		managerButton.setOnFocusChangeListener(new TabThreeFocusListener(this));
		managerButton.setOnClickListener(new TabThreeClickListener(this));

		// The header views are looked up last, so the time text and icons stay null until
		// initViews finishes.
		setupPager();
		initHeaderController();
		initWifiController();

		initHeaderViews(v);
	}

	/**
	 * Asks the target page to refresh or load, scrolls the pager to it with animation, and
	 * activates its tab. For example, switchPage(2) calls VideoFragment.requestLoad, shows page 2
	 * and activates videoButton. Values outside 0 to 3 do nothing.
	 */
	private void switchPage(int no) {
		if (no == 0) {
			((MyGamesFragment) fragments.get(no)).requestRefresh();
			pager.setCurrentItem(0, true);

			setActiveTab(myButton);
		} else if (no == 1) {
			((PromotionFragment) fragments.get(no)).requestLoad();
			pager.setCurrentItem(1, true);

			setActiveTab(promotionButton);
		} else if (no == 2) {
			((VideoFragment) fragments.get(no)).requestLoad();
			pager.setCurrentItem(2, true);

			setActiveTab(videoButton);
		} else if (no == 3) {
			((MainManagerFragment) fragments.get(no)).requestRefresh();
			pager.setCurrentItem(3, true);

			setActiveTab(managerButton);
		}
	}

	/**
	 * Leaves exactly one of the four tabs activated; a view that is none of them changes nothing.
	 */
	void setActiveTab(View activeTab) {
		if (activeTab == promotionButton) {
			promotionButton.setActivated(true);
			myButton.setActivated(false);
			videoButton.setActivated(false);
			managerButton.setActivated(false);
		} else if (activeTab == myButton) {
			promotionButton.setActivated(false);
			myButton.setActivated(true);
			videoButton.setActivated(false);
			managerButton.setActivated(false);
		} else if (activeTab == videoButton) {
			promotionButton.setActivated(false);
			myButton.setActivated(false);
			videoButton.setActivated(true);
			managerButton.setActivated(false);
		} else if (activeTab == managerButton) {
			promotionButton.setActivated(false);
			myButton.setActivated(false);
			videoButton.setActivated(false);
			managerButton.setActivated(true);
		}
	}

	/**
	 * Clearing first means repeated calls rebuild the same four pages without duplicating them.
	 * Each page gets the shared fragmentHandler and its own tab button.
	 */
	private void setupPager() {
		fragments.clear();

		MyGamesFragment myGames = MyGamesFragment.getInstance();
		fragments.add(myGames);
		myGames.setMainHandler(fragmentHandler);
		myGames.setFocusView(myButton);

		PromotionFragment promotionGames = PromotionFragment.getInstance();
		fragments.add(promotionGames);
		promotionGames.setMainHandler(fragmentHandler);
		promotionGames.setAnchorView(promotionButton);

		VideoFragment videoFragment = VideoFragment.getInstance();
		fragments.add(videoFragment);
		videoFragment.setMainHandler(fragmentHandler);
		videoFragment.setAnchorView(videoButton);

		MainManagerFragment mainManager = MainManagerFragment.getInstance();
		fragments.add(mainManager);
		mainManager.setMainHandler(fragmentHandler);
		mainManager.setUpperView(managerButton);

		PagerFragmentAdapter adapter = new PagerFragmentAdapter(
				getChildFragmentManager(), fragments);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(pageChangeListener);
		// A limit of 4 with four pages keeps every page's fragment alive instead of recreating it
		// on scroll.
		pager.setOffscreenPageLimit(4);

		switchPage(1);
	}

	public int getInitialPage() {
		return 0;
	}

	public int getCurrentPage() {
		return pager.getCurrentItem();
	}

	/**
	 * Refocuses the recorded view only when a back handler has been set; with no recorded view it
	 * does nothing.
	 */
	public void restoreFocus() {
		if (DeviceState.engineEnabled) {
			Log.e("isFromBack", "isFromBack = :" + this.toString() + backState);
		}
		if (backHandler != null) {
			View focusView = getFocusedView();
			if (focusView != null) {
				AnimUtil.focusView(focusView);
			}
		}
	}

	/**
	 * Runs MainPageTabRunnable after 100 ms. new Handler() binds to the calling thread's looper,
	 * so this must be called from a looper thread such as the UI thread.
	 */
	public void postDelayedFocus() {
		(new Handler()).postDelayed(new MainPageTabRunnable(this), 100);
	}

	/**
	 * Current items outside 0 to 3 leave focus unchanged.
	 */
	public void focusCurrentTab() {
		switch (pager.getCurrentItem()) {
		case 0:
			AnimUtil.focusView(myButton);
			break;

		case 1:
			AnimUtil.focusView(promotionButton);
			break;

		case 2:
			AnimUtil.focusView(videoButton);
			break;

		case 3:
			AnimUtil.focusView(managerButton);
			break;
		}
	}

	public void onAttach(Activity activity) {
		// Kept as the Context used to build both popup controllers in initViews.
		this.activity = activity;
		super.onAttach(activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached rootView is returned as is. onDestroyView detaches and clears it, so the next
		// call inflates and wires everything again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_page, container,
					false);

			initViews(rootView);
		}

		return rootView;
	}

	public void onDestroy() {
		// Cancels the timer thread so it stops ticking after the fragment is destroyed.
		stopTimeUpdates();
		super.onDestroy();
	}

	public void onDestroyView() {
		super.onDestroyView();

		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);

			rootView = null;
		}
	}

	public void onDetach() {
		super.onDetach();

		// After detaching, sets the Fragment superclass's private mChildFragmentManager field to
		// null by reflection; a missing field or denied access is rethrown as an unchecked
		// RuntimeException.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onShown() {
		// A back return restores the recorded focus; otherwise promotionButton is focused only
		// when shouldRestoreFocus is false.
		if (backState == 1) {
			restoreFocus();
		} else {

			if (!shouldRestoreFocus) {
				AnimUtil.focusView(promotionButton);
			}
		}

		// startTimeUpdates does nothing while a timer exists, so repeated shows do not stack
		// timers.
		ActivityMotionelf.getInstance().setMessageHandler(fragmentHandler);
		this.startTimeUpdates();
	}

	@Override
	public void onHidden() {
		// Requires initViews to have run, because both popup controllers are created there.
		stopHeaderController();
		stopWifiController();
		stopTimeUpdates();
	}

	public void onHiddenChanged(boolean fragmentVisible) {
		// The argument is the framework's hidden flag: false maps to onShown and true maps to
		// onHidden.
		if (!fragmentVisible) {
			if (DeviceState.engineEnabled) {
				Log.e("FragmentMainPage", "onFragmentResume");
			}
			onShown();
		} else {
			if (DeviceState.engineEnabled) {
				Log.e("FragmentMainPage", "onFragmentPause");
			}
			onHidden();
		}
	}

	public void setRootClickListener(View rootView) {
		rootView.findViewById(R.id.layout_root).setOnClickListener(
				new MainPageClickListener(this));
	}

	/**
	 * Only scrolls the pager; unlike switchPage, it neither asks the page to load nor sets the
	 * active tab.
	 */
	public void selectPage(int no) {
		pager.setCurrentItem(no, true);
	}

	public void refreshDeviceTab() {
		// Index 1 holds PromotionFragment because of setupPager's add order.
		PromotionFragment promotion = (PromotionFragment) fragments.get(1);

		promotion.refreshIcons();
	}

	public void showDeviceTab() {
		pager.setCurrentItem(1, true);

		focusCurrentTab();
	}

	/**
	 * Records myButton so that a later restoreFocus after a back return focuses it.
	 */
	public void selectMyTab() {
		selectPage(0);

		setFocusedView(myButton);
	}

	public void selectManagerTab() {
		selectPage(3);

		setFocusedView(managerButton);
	}

	public void requestCurrentFocus() {
		focusCurrentTab();
	}

	/**
	 * Pager visibility hints drive the same show and hide hooks before the hint reaches the
	 * superclass.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			onShown();
		} else {
			onHidden();
		}

		super.setUserVisibleHint(isVisibleToUser);
	}

	public void setFocusedView(View focusView) {
		focusedView = focusView;
	}

	private Handler headerHandler = new MainPageMessageHandler(this);
	private Handler wifiHandler = new MainPageTabHandler(this);

	private View focusedView = null;

	private PromotionPopup headerController = null;
	private RightMenuPopup wifiController = null;

	/**
	 * Installed on the pager by setupPager; field initialisers run at construction, so it exists
	 * before initViews.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new MainPageTabSyncListener(
			this);

	/**
	 * initHeaderController must run first, or headerController is still null.
	 */
	public void startHeaderController() {
		headerController.show();
	}

	public void initHeaderController() {
		headerController = new PromotionPopup(activity, rootView, headerHandler);
	}

	public void initWifiController() {
		this.wifiController = new RightMenuPopup(activity, rootView,
				wifiHandler);
	}

	public void startWifiController() {
		this.wifiController.show();
	}

	public void stopHeaderController() {
		headerController.hideAndNotify();
	}

	public void stopWifiController() {
		this.wifiController.hide();
	}

	private ImageView loginIcon = null;
	private ImageView deviceIcon = null;
	private ImageView handleIcon = null;
	private ImageView wifiIcon = null;

	private TVTextView timeText = null;

	/**
	 * 0 shows the off icon and 1 the on icon; any other value leaves the background unchanged.
	 */
	public void setDeviceIcon(int type) {
		if (type == 0) {
			deviceIcon.setBackgroundResource(R.drawable.main_icon_device_off);
		} else if (type == 1) {
			deviceIcon.setBackgroundResource(R.drawable.main_icon_device_on);
		}
	}

	/**
	 * 0 shows the crash icon, 1 the off icon and 2 the on icon; any other value leaves it
	 * unchanged.
	 */
	public void setHandleIcon(int type) {
		if (type == 0) {
			handleIcon.setBackgroundResource(R.drawable.main_icon_handle_crash);
		} else if (type == 1) {
			handleIcon.setBackgroundResource(R.drawable.main_icon_handle_off);
		} else if (type == 2) {
			handleIcon.setBackgroundResource(R.drawable.main_icon_handle_on);
		}
	}

	/**
	 * 0 shows the off icon and 1 the on icon; any other value leaves it unchanged.
	 */
	public void setWifiIcon(int type) {
		if (type == 0) {
			wifiIcon.setBackgroundResource(R.drawable.main_icon_wifi_off);
		} else if (type == 1) {
			wifiIcon.setBackgroundResource(R.drawable.main_icon_wifi_on);
		}
	}

	public void initHeaderViews(View rootView) {
		timeText = (TVTextView) rootView.findViewById(R.id.tv_main_header_time);

		loginIcon = (ImageView) rootView.findViewById(R.id.main_header_login);
		deviceIcon = (ImageView) rootView
				.findViewById(R.id.main_header_device);
		handleIcon = (ImageView) rootView
				.findViewById(R.id.main_header_handle);
		wifiIcon = (ImageView) rootView.findViewById(R.id.main_header_wifi);
	}

	/**
	 * Non-null exactly while time updates run; startTimeUpdates and stopTimeUpdates use it as the
	 * running flag.
	 */
	public Timer timer = null;
	Handler uiHandler = new MainPageRefreshHandler(this);

	public void startTimeUpdates() {
		if (timer == null) {
			timer = new Timer("TIME_UPDATE");

			// Runs PollTimerTask immediately and then every 1000 ms on the Timer's own background
			// thread, not the UI thread.
			timer.scheduleAtFixedRate(new PollTimerTask(this), 0, 1000);
		}
	}

	public void stopTimeUpdates() {
		if (timer != null) {
			// A cancelled Timer cannot be scheduled again, so the field is cleared and the next
			// start creates a new one.
			timer.cancel();

			timer = null;
		}
	}

	/**
	 * Writes to views directly, so it must run on the UI thread and after initHeaderViews.
	 */
	public void updateHeader() {
		// Get time
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		// HH:mm gives a 24-hour clock in the default time zone, for example 14:05.
		Date date = new Date(System.currentTimeMillis());
		String timeString = dateFormat.format(date);

		timeText.setText(timeString);

		// Get device state
		if (GlobalConfig.lastError == 1) {
			setDeviceIcon(1);
		} else {
			setDeviceIcon(0);
		}

		// Get handle state
		if (ControllerState.driverState < 0) {
			setHandleIcon(0);
		} else if (ControllerState.x9State == 1
				|| ControllerState.phState == 1
				|| ControllerState.m3State == 1
				|| !FileUtil.isEmpty(ControllerState.deviceState)) {
			setHandleIcon(2);
		} else {
			setHandleIcon(1);
		}

		// Get network state
		if (GlobalConfig.lastResult == 1) {
			setWifiIcon(1);
		} else {
			setWifiIcon(0);
		}
	}
}
