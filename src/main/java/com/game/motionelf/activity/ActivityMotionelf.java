/*
 * Runs the app's main screen. At creation it loads cached config and game data into
 * GameDataManager, binds eight fragments into one indexed array and shows index 0. It also binds
 * the download service, starts a rotating start image and asks the server for fresh lists.
 * Fragment navigation shows one fragment at a time by index and records each real switch in
 * fragmentHistory, which navigateBack walks backwards. handleDataResult and onMessage react to
 * named results and numeric download codes by posting Messages to MainHandlerManager,
 * DialogManager or local handlers. State shared with helper classes lives in the static instance,
 * the fragments array, GlobalConfig flags and the MotionelfSettings request-state codes.
 */
package com.game.motionelf.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.motionelf.TormerenAppActivity;
import com.app.config.GlobalConfig;
import com.common.util.AnimUtil;
import com.common.util.BitmapLoader;
import com.common.util.FileUtil;
import com.tormeren.app.util2.AppUtils;
import com.tormeren.common.ScreenMetrics;
import com.tormeren.drivermanage.MainActivity;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityBuyHandle;
import com.game.motionelf.activity.manager.ActivityDevice;
import com.game.motionelf.activity.manager.ActivityFunction;
import com.game.motionelf.activity.manager.ActivityKongkong;
import com.game.motionelf.activity.manager.ActivityService;
import com.game.motionelf.activity.manager.ActivityTools;
import com.game.motionelf.db.ContentDao;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.data.ServerResponses;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.downloader.ServiceDownloader;
import com.game.motionelf.fragment.FragmentBase;
import com.game.motionelf.fragment.FragmentGameClassification;
import com.game.motionelf.fragment.FragmentGameCollection;
import com.game.motionelf.fragment.FragmentGameDetail;
import com.game.motionelf.fragment.FragmentGameManager;
import com.game.motionelf.fragment.FragmentGameSearch;
import com.game.motionelf.fragment.FragmentGameSingleCollection;
import com.game.motionelf.fragment.FragmentGameTop;
import com.game.motionelf.fragment.FragmentMainPage;
import com.game.motionelf.gallery.GalleryResources;
import com.game.motionelf.helper.DataCleaner;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.manager.UserBehaviorReporter;
import com.game.motionelf.listener.BaseListener;
import com.game.motionelf.listener.MessageListener;
import com.game.motionelf.model.GameListParams;
import com.game.motionelf.model.Config;
import com.game.motionelf.model.StartImageEntity;
import com.game.motionelf.model.StatusInfo;
import com.game.motionelf.network.MotionelfApi;
import com.game.motionelf.popup.DialogManager;
import com.game.motionelf.userinfo.UserInfo;
import com.game.motionelf.video.ActivityVideoPlayerLive;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onMessage is the MessageListener callback here. Its codes 100 to 700 carry download outcomes
 * keyed by file path, and 40000 and 50000 are passed on to forwardHandler.
 */
public class ActivityMotionelf extends ActivityFragmentBase implements MessageListener {
	/**
	 * Started as a worker thread in initManagers. sendToThread runs work off the UI thread and
	 * sendToUi delivers to the UI handler set by setMessageHandler. finish stops it only when no
	 * restart is pending.
	 */
	MainHandlerManager messageRouter = null;
	/**
	 * Its request timer is started by checkTormerenStatus, and finish stops every timer on a
	 * non-restart exit.
	 */
	private MotionelfTimerManager pollManager = null;
	/**
	 * Keyed content store. Keys 1, 2, 3, 8 and 9 hold config and list JSON, key 6 holds the saved
	 * start-image entity, and keys 4 and 5 are returned raw by the getters.
	 */
	ContentDao configStore = null;
	private View rootView = null;
	private ImageView startImageBg = null;
	private ImageView startImage = null;
	
	/**
	 * Set only on the fresh path of onCreate, and cleared on the restart path and in finish.
	 * getInstance therefore returns null before creation and after teardown.
	 */
	static ActivityMotionelf instance = null;

	/**
	 * -1 means no fragment is current. switchFragmentWithData compares against it to skip a switch
	 * to the already shown index.
	 */
	private int currentFragmentId = -1;
	private int formerFragmentId = -2;
	
	Button startButton;
	
	private Intent intent;
	ServiceDownloader downloader = null;

	private BaseListener observer = null;
	
	/**
	 * Starts true and stays true until onCreate takes the fresh path. finish reads it to skip
	 * teardown, and every path that restarts through ActivityStart sets it back to true before
	 * calling finish.
	 */
	public boolean restartPending = true;
	
	boolean isFirstLaunch = true;
	// Latch of checkStartImage's one loading dialog; isFirstLaunch is the start images' paging gate.
	private boolean isLoadingPending = true;
	boolean isResumed = false;
	
	/**
	 * Set when loadBackgroundImage starts a start-image load.
	 */
	boolean isBackGroundLoading = false;
	
	boolean isFirstResume = true;

	boolean isFirstShow = true;

	/**
	 * Static array filled by bindFragments. The index is the fragment id used everywhere here: 0
	 * main page, 1 manager, 2 detail, 3 top, 4 collection, 5 classification, 6 search, 7 single
	 * collection.
	 */
	public static FragmentBase[] fragments;

	/**
	 * Bound by startDownloadService and unbound by stopDownloadService during finish.
	 */
	private ServiceConnection downloaderConn = new MotionelfServiceConnection(this);

	/**
	 * Index into the start-image list of the image that showStartImages loads.
	 */
	int lastImageIndex = 0;
	/**
	 * Counts calls to showStartImages that got past the allowStartImages gate. Any value above 0
	 * makes later calls return false, so the start images are chosen only once per activity.
	 */
	private int loadedStartImages = 0;
	/**
	 * Raw list of image URL strings copied from whichever start-image entity showStartImages
	 * picks.
	 */
	ArrayList imageUrls = new ArrayList();
	private StartImageEntity remoteImageEntity = null;
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = null;

	/**
	 * Counter used by checkStartImage. It wraps to 0 every eighth call.
	 */
	private int secondCounter = 0;

	private Handler restartHandler = new MotionelfHandler(this);

	private BroadcastReceiver packageReceiver = new MotionelfPackageReceiver(this);
	private BroadcastReceiver gamepadReceiver = new MotionelfStatusReceiver(this);
	/**
	 * True only between registerReceivers and unregisterReceivers. It lets unregisterReceivers
	 * return quietly when nothing is registered, which would otherwise make unregisterReceiver
	 * throw.
	 */
	private boolean receiversRegistered = false;
	
	public static ActivityMotionelf getInstance() {
		return instance;
	}
	
	/**
	 * Reads the top activity of the most recent task and returns true only when its class name
	 * contains "ActivityMotionelf", which is a substring match rather than an exact one.
	 */
	final boolean checkTopWindow()
	{
		ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		ComponentName cn = taskInfo.get(0).topActivity;
		return cn!=null && cn.getClassName().contains("ActivityMotionelf");
	}

	/**
	 * Shows the loading dialog at most once in the activity's life. Calls 1 through 7 only count.
	 * Call 8 resets the counter and, if the latch is still set and this screen is on top, clears
	 * the latch and shows the dialog. If the screen is not on top at call 8, the latch stays set
	 * and the check repeats at call 16, 24, and so on.
	 */
	final void checkStartImage() {
		secondCounter++;
		if (secondCounter >= 8) {
			secondCounter = 0;
			if (isLoadingPending && checkTopWindow()) {
				isLoadingPending = false;
				DialogManager.getInstance().showLoading();
			}
		}
	}
	
	/**
	 * Wider version of checkTopWindow that also accepts the help-image and TormerenApp activities
	 * on top. openDriverActivate uses it so the driver screen is not launched over another app.
	 */
	final boolean checkTopWindow2()
	{
		ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		ComponentName cn = taskInfo.get(0).topActivity;
		return cn!=null && (cn.getClassName().contains("ActivityMotionelf")
				|| cn.getClassName().contains("ActivityHelpImage")
				|| cn.getClassName().contains("TormerenAppActivity"));
	}

	/**
	 * configStore must exist before loadConfigSettings reads it. getInstance is called on the two
	 * data singletons here, ahead of their first real use. The reporter gets this activity as its
	 * context.
	 */
	private void initManagers() {
		configStore = new ContentDao(this);
		messageRouter = new MainHandlerManager(this);
		messageRouter.startThread();
		pollManager = new MotionelfTimerManager(this);
		GameDataManager.getInstance();
		LocalGameManager.getInstance();
		UserBehaviorReporter.getInstance().init(this);
	}
	
	/**
	 * Called only from finish on a non-restart exit. It resets the game data and clears local game
	 * state.
	 */
	private void releaseManagers() {
		GameDataManager.getInstance().reset();
		LocalGameManager.getInstance().clearAll();
	}

	/**
	 * Runs before initApp, so ScreenMetrics already holds the display size when the layout and
	 * fragments are set up.
	 */
	private void initDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ScreenMetrics.init(metrics);
	}

	/**
	 * bindFragments already switches to fragment 0. The showFragment(0) call that follows
	 * therefore skips the switch, because the index matches currentFragmentId, but it still
	 * delivers onShown to the main page.
	 */
	private void setupViews() {
		startButton = (Button) findViewById(R.id.btn_start_btn);
		initStartImages();
		bindFragments();
		showFragment(0);
		onPostStart();
	}

	/**
	 * splashHandler is created at field init on the main thread, so splashTask runs on the UI
	 * thread 3000 ms after the start image appears.
	 */
	private void scheduleSplash() {
		splashHandler.postDelayed(splashTask, 3000);
	}
	
	/**
	 * Device info is loaded before checkTormerenStatus, which records connectivity and starts the
	 * request timer.
	 */
	private void initSession() {
		UserInfo.getInstance().loadDeviceInfo(instance);
		checkTormerenStatus();
	}

	/**
	 * Reads the list that saveAllGames wrote under "AllGame" in the "GameList" prefs. An empty or
	 * missing entry falls back to the bundled default. A JSON parse error is printed and leaves
	 * GameDataManager without this list.
	 */
	private void loadCachedGameList() {
		SharedPreferences prefs = getSharedPreferences("GameList", Activity.MODE_PRIVATE);
		String json = prefs.getString("AllGame", "");
		if (FileUtil.isNullOrEmpty(json)) {
			json = ServerResponses.defaultAllGames;
		}
		try {
			JSONObject result = new JSONObject(json);
			GameDataManager.getInstance().parseV2Games(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The last load time is read from prefs only while the field is 0. When nothing was ever saved
	 * the default is 1 ms, so the elapsed time is nearly the whole epoch and the list counts as
	 * stale. Example: saved at 10:00 and now 09:00 the next day gives 82,800,000 ms, below the
	 * 86,400,000 ms threshold, so it is not stale. At 10:00 it is stale.
	 */
	private boolean isGameListStale() {
		if (lastLoadTime==0)
		{
			SharedPreferences prefs = getSharedPreferences("GameList", Activity.MODE_PRIVATE);
			lastLoadTime = prefs.getLong("LastLoadTime", 1);
		}
		long nextLoadTime=System.currentTimeMillis()-lastLoadTime;
		long seedTime=24*60*60*1000;

		boolean needLoad = false;
		if(nextLoadTime >= seedTime)
		{
			needLoad = true;
			// A stale list resets gameListV2State to 0, which lets fetchGameLists send the
			// request.
			MotionelfSettings.gameListV2State=0;
		}
		return needLoad;
	}

	/**
	 * isGameListStale runs first and resets the state to 0 when the list is older than a day. The
	 * state becomes 1 before the request goes out. applyPendingUpdates later acts on state 2.
	 */
	private void fetchGameLists() {
		if (this.isGameListStale() && MotionelfSettings.gameListV2State == 0) {
			if (GlobalConfig.floatingEnabled)
				Log.e("getGameAllListV2", "yes");
			MotionelfSettings.gameListV2State = 1;
			UserInfo info = UserInfo.getInstance();
			MotionelfJsonResponseListener listener = new MotionelfJsonResponseListener(ActivityMotionelf.this);
			MotionelfErrorListener errorListener = new MotionelfErrorListener(ActivityMotionelf.this);
			MotionelfApi.getInstance().getAllGamesV2(ActivityMotionelf.this, info.getUserId(), listener,
					errorListener);
		}
	}
	
	/**
	 * Content keys 1, 2, 3 and 8 fall back to bundled default JSON when empty, so GameDataManager
	 * always gets some data even offline on first run. Key 9 has no default and is skipped when
	 * empty. The cached all-games list is parsed first, from prefs.
	 */
	private void loadConfigSettings() {
		loadCachedGameList();
		String defaultJson = configStore.queryContent(1);
		if ((defaultJson == null) || (defaultJson.equals("")))
			defaultJson = ServerResponses.defaultJson;
		GameDataManager.getInstance().handleResponse(defaultJson, true);
		String gameListJson = configStore.queryContent(2);
		if ((gameListJson==null)||(gameListJson.equals("")))
			gameListJson = ServerResponses.defaultGameList;
		GameDataManager.getInstance().handleResponse(gameListJson, true);
		String gameCatJson = configStore.queryContent(3);
		if ((gameCatJson==null)||(gameCatJson.equals("")))
			gameCatJson = ServerResponses.defaultCategory;
		GameDataManager.getInstance().handleResponse(gameCatJson, true);
		String gameTvCatJson = configStore.queryContent(8);
		if ((gameTvCatJson==null)||(gameTvCatJson.equals("")))
			gameTvCatJson = ServerResponses.defaultTvCategory;
		GameDataManager.getInstance().handleResponse(gameTvCatJson, true);
		String reGearJson = configStore.queryContent(9);
		if ((reGearJson!=null)&&(!reGearJson.equals("")))
			GameDataManager.getInstance().handleResponse(reGearJson, true);
	}

	/**
	 * All eight fragments are found by layout id, so the layout must declare each one. Each must
	 * also be a FragmentBase, or the cast and the setMainHandler loop fail. The array order
	 * defines the ids used by switchFragment, onResume, navigateBack and backTabs.
	 */
	private void bindFragments() {
		fragments = new FragmentBase[8];
		fragments[0] = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.fragment_main_page);
		fragments[1] = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.fragment_game_manager);
		fragments[2] = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.fragment_game_detail);
		fragments[3] = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.fragment_game_top);
		fragments[4] = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.fragment_game_collection);
		fragments[5] = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.fragment_game_classification);
		fragments[6] = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.fragment_game_search);
		fragments[7] = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.fragment_game_single_collection);
		for (int i = 0; i < fragments.length; i++) {
			fragments[i].setMainHandler(fragmentHandler);
		}
		// 默认显示“主页”
		hideAllFragments();
		switchFragment(0);
	}
	
	/**
	 * Resetting currentFragmentId to -1 is what lets the following switchFragment(0) go through
	 * instead of being skipped as a repeat.
	 */
	private void hideAllFragments(){
		currentFragmentId = -1;
		FragmentTransaction transaction = ActivityMotionelf.getInstance().getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			transaction.hide(fragments[i]);
		}
		transaction.commit();
	}

	/**
	 * BIND_AUTO_CREATE creates the service if it is not running, and the service lives as long as
	 * the binding.
	 */
	private void startDownloadService() {
		intent = new Intent(this, ServiceDownloader.class);
		bindService(intent, downloaderConn, Context.BIND_AUTO_CREATE);
		if (GlobalConfig.floatingEnabled)
			Log.e("startServiceDownloader", "yes");
	}
	
	/**
	 * unbindService throws IllegalArgumentException when the connection is not bound. That
	 * exception is caught and printed, so finish can continue its teardown.
	 */
	private void stopDownloadService()
	{
		try
		{
			unbindService(downloaderConn);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks the Umeng analytics agent to refresh its online parameters. It runs just before the
	 * update check.
	 */
	private void refreshOnlineConfig()
	{
		MobclickAgent.updateOnlineConfig(this);
	}
	
	/**
	 * Consumes flags that other code sets. gameListV2State 2 triggers a reload of the saved
	 * all-games list and moves the state to 3, so that reload happens once per save.
	 * GalleryResources.locked is set by initApp, onResume and download code 200. Either it or the
	 * visible flag triggers one full refresh of storages, local apps and installed games, then is
	 * cleared. While the manager fragment (id 1) is current, every call also refreshes storages
	 * and signals a storage change.
	 */
	public void applyPendingUpdates()
	{
		if (MotionelfSettings.gameListV2State==2)
		{
			loadCachedGameList();
			MotionelfSettings.gameListV2State=3;
		}

		if (GalleryResources.locked)
		{
			GalleryResources.locked = false;
			LocalGameManager.getInstance().refreshStorages();
			LocalGameManager.getInstance().refreshLocalApps();
			LocalGameManager.getInstance().refreshInstalledGames();
		}
		if (GalleryResources.visible)
		{
			GalleryResources.visible = false;
			LocalGameManager.getInstance().refreshStorages();
			LocalGameManager.getInstance().refreshLocalApps();
			LocalGameManager.getInstance().refreshInstalledGames();
		}
		if (currentFragmentId==1)
		{
			LocalGameManager.getInstance().refreshStorages();
			LocalGameManager.getInstance().onStorageChanged();
		}
	}

	/**
	 * The receivers are registered here and not in onCreate. If detection ends with neither type,
	 * they are never registered, and finish() skips unregistering them.
	 */
	public void openTormerenApp() {
		registerReceivers();
		Intent i = new Intent(ActivityMotionelf.this, TormerenAppActivity.class);
		Bundle bundle = new Bundle();
		// The "Mode" extra is added only when detection set firstRun to false.
		if (!GlobalConfig.firstRun)
		    bundle.putString("Mode", "PHONE");
		// The restart flag is read, then reset to false without clearing other prefs, so a
		// stopService of true reaches TormerenApp only on the first launch after clearAllData.
		bundle.putBoolean("stopService", isServiceRestart());
		saveServiceRestart(false, false);
		i.putExtras(bundle);
		startActivity(i);
	}
	
	/**
	 * Package add and remove broadcasts carry a package: data URI. Without the "package" data
	 * scheme the filter would match none of them.
	 */
	public void registerReceivers() {
		registerReceiver(gamepadReceiver, new IntentFilter("tormeren_gamepad_service_event"));
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);     
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);   
		receiversRegistered = true;
	}
	
	public void unregisterReceivers() {
		if (!receiversRegistered)
			return;
		receiversRegistered = false;
		unregisterReceiver(gamepadReceiver);
		unregisterReceiver(packageReceiver);
	}

	/**
	 * Opens the driver screen in "activedriverwithoutres" mode. It does nothing when firstRun is
	 * true.
	 */
	public void openDriverInstall() {
		if (!GlobalConfig.firstRun) {
		    Intent i = new Intent(ActivityMotionelf.this, MainActivity.class);
		    Bundle bundle = new Bundle();
		    bundle.putString("type", "activedriverwithoutres");
		    i.putExtras(bundle);
		    startActivity(i);
		}
	}

	/**
	 * Launches nothing unless one of this app's screens is on top. firstRun false opens the driver
	 * screen in "activedriver" mode, and firstRun true opens it in "install" mode.
	 */
	public void openDriverActivate() {
		if (checkTopWindow2())
		{
			if (!GlobalConfig.firstRun)
			{
				Intent i = new Intent(ActivityMotionelf.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "activedriver");
				i.putExtras(bundle);
				startActivity(i);
			}
			else
			{
				Intent i = new Intent(ActivityMotionelf.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "install");
				i.putExtras(bundle);
				startActivity(i);
			}
		}
	}

	/**
	 * Sends the app to the background by starting the home screen. This activity is not finished.
	 */
	public void goHome() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);
		Log.i("GameApp", "run in background!");
	}

	/**
	 * The order below matters. configStore must exist before loadConfigSettings reads it.
	 * checkTormerenStatus, inside initSession, starts pollManager's timer, so initManagers must run
	 * first. setupViews binds the fragments that the handlers and the start images rely on.
	 */
	public void initApp() {
		GalleryResources.locked = true;
		setContentView(R.layout.activity_motionelf);
		rootView = findViewById(R.id.rootView);
		DialogManager.getInstance().setViews(this, rootView);
		initManagers();
		loadConfigSettings();
		initSession();
		setupViews();
		startDownloadService();
		fetchOnlineData();
		checkDeviceType();
		checkAppUpdate();
		// Deep-link extras default to -1 and null when absent. The target is opened 3000 ms later,
		// the same delay as the splash task.
		Intent intent = this.getIntent();
		int gameId = intent.getIntExtra("gameid", -1);
		String pkgName = intent.getStringExtra("pkgname");
		int collectionId = intent.getIntExtra("collectionid", -1);
		this.openTargetDelayed(gameId, pkgName, collectionId, 3000);
	}

	/**
	 * Detection result 1 sets firstRun true and 2 sets it false, and both open the TormerenApp
	 * screen, which also registers the receivers. Any other result changes nothing. The return
	 * value is always false.
	 */
	public boolean checkDeviceType() {
		int dectectType=AppUtils.getDeviceTypeDetect(this);
		if (dectectType==1)
		{
			GlobalConfig.firstRun=true;
			this.openTormerenApp();
		}
		else if (dectectType==2)
		{
			GlobalConfig.firstRun=false;
			this.openTormerenApp();
		}

		return false;
	}
	
	/**
	 * Same as switchFragmentWithData with no extra data.
	 */
	public void switchFragment(int index)
	{
		switchFragmentWithData(index, null);
	}

	/**
	 * A switch to the index already current does nothing, and fragmentHistory is not appended.
	 * Otherwise the new index is recorded and the target gets data through setExtra if it is the
	 * detail, single collection, classification or manager fragment. It is marked with backState 2
	 * and shown while every other fragment is hidden, all in one transaction.
	 */
	public void switchFragmentWithData(int index, Object data) {
		if (GlobalConfig.floatingEnabled)
			Log.e("swithchFragment1", "mFormerFragmentId :  " + formerFragmentId + "   mCurrentFragmentId : " + currentFragmentId);
		if (index != currentFragmentId) {
			
			currentFragmentId = index;
			// Each real switch appends here. navigateBack pops entries in reverse.
			fragmentHistory.add(currentFragmentId);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out); //动画
			for (int i = 0; i < fragments.length; i++) {
				if (i == currentFragmentId) {
					if (fragments[i] instanceof FragmentGameDetail) {
						((FragmentGameDetail)fragments[i]).setExtra(data);
					} else if (fragments[i] instanceof FragmentGameSingleCollection) {
						((FragmentGameSingleCollection)fragments[i]).setExtra(data);
					} else if (fragments[i] instanceof FragmentGameClassification) {
						((FragmentGameClassification)fragments[i]).setExtra(data);
					} else if (fragments[i] instanceof FragmentGameManager) {
						((FragmentGameManager)fragments[i]).setExtra(data);
					}
					// 2 marks a fragment reached by a forward switch, and navigateBack sets 1 for
					// a fragment returned to.
					fragments[i].backState=2;
					transaction.show(fragments[i]);
				}
				else
					transaction.hide(fragments[i]);
			}
			transaction.commit();
		}
		if (GlobalConfig.floatingEnabled)
			Log.e("swithchFragment2", "mFormerFragmentId :  " + formerFragmentId + "   mCurrentFragmentId : " + currentFragmentId);
	}
	
	/**
	 * onShown is delivered even when switchFragment skipped the switch because the index was
	 * already current.
	 */
	private void showFragment(int index)
	{
		switchFragment(index);
		fragments[index].onShown();
		if (index == 4)
			((FragmentGameCollection) fragments[index]).onShown();
	}

	/**
	 * The Umeng update check is allowed on any network, not only Wi-Fi. Download progress goes to
	 * MotionelfUmengDownloadListener.
	 */
	private void checkAppUpdate() {
		refreshOnlineConfig();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setDownloadListener(new MotionelfUmengDownloadListener(this));
		UmengUpdateAgent.update(ActivityMotionelf.this);
	}
	
	/**
	 * Sets the handler that messageRouter.sendToUi delivers to.
	 */
	public void setMessageHandler(Handler handler)
	{
		messageRouter.setUiHandler(handler);
	}
	
	/**
	 * Runs the message on messageRouter's worker thread. showStartImages uses code 6 here to pass
	 * the start-image entity's JSON.
	 */
	public void dispatchMessage(Message msg)
	{
		messageRouter.sendToThread(msg);
	}
	
	/**
	 * For most types, success updates the matching state (2 for a cached reply, 4 for a live one)
	 * and forwards the result as message 10 to the UI. Failures are dropped. Unknown types are forwarded whatever
	 * their code.
	 */
	public void handleDataResult(StatusInfo gameInfo) {
		// A successful user post updates its state but sends nothing to the UI. It calls
		// syncAccountAndGames straight away so the next round of requests goes out.
		if (gameInfo.getName().equals("post_userinfo")) {
			if (gameInfo.getIndex() == 0) {
				MotionelfSettings.userInfoState = 2;
				syncAccountAndGames();
			}
		} else if (gameInfo.getName().equals("get_all_games")) {
			if (gameInfo.getIndex() == 0) {
				if (gameInfo.isSelected())
					MotionelfSettings.allGamesState = 2;
				else
					MotionelfSettings.allGamesState = 4;

				Message msg = new Message();
				msg.what = 10;
				msg.obj = gameInfo;
				messageRouter.sendToUi(msg);
			}
		} else if (gameInfo.getName().equals("get_re_games")) {
			if (gameInfo.getIndex() == 0) {
				if (gameInfo.isSelected())
					MotionelfSettings.reGamesState = 2;
				else
					MotionelfSettings.reGamesState = 4;

				Message msg = new Message();
				msg.what = 10;
				msg.obj = gameInfo;
				messageRouter.sendToUi(msg);
			}
		} else if (gameInfo.getName().equals("get_re_videos")) {
			if (gameInfo.getIndex() == 0) {
				if (gameInfo.isSelected())
					MotionelfSettings.reVideosState = 2;
				else
					MotionelfSettings.reVideosState = 4;

				Message msg = new Message();
				msg.what = 10;
				msg.obj = gameInfo;
				messageRouter.sendToUi(msg);
			}
		} else if (gameInfo.getName().equals("get_category_info")) {
			if (gameInfo.getIndex() == 0) {
				if (gameInfo.isSelected())
					MotionelfSettings.categoryInfoState = 2;
				else
					MotionelfSettings.categoryInfoState = 4;

				Message msg = new Message();
				msg.what = 10;
				msg.obj = gameInfo;
				messageRouter.sendToUi(msg);
			}
		} else if (gameInfo.getName().equals("get_category_tvgames")) {
			if (gameInfo.getIndex() == 0) {
				if (gameInfo.isSelected())
					MotionelfSettings.categoryTvGamesState = 2;
				else
					MotionelfSettings.categoryTvGamesState = 4;

				Message msg = new Message();
				msg.what = 10;
				msg.obj = gameInfo;
				messageRouter.sendToUi(msg);
			}
		} else if (gameInfo.getName().equals("get_start_images")) {
			// Start-image results call showStartImages whatever their code, and that method acts
			// at most once.
			showStartImages();
		} else if (gameInfo.getName().equals("get_game_list") ||
				gameInfo.getName().equals("get_tvgames_list")) {
			((FragmentGameClassification)fragments[5]).postGameListEvent(gameInfo);
		} else {
			Message msg = new Message();
			msg.what = 10;
			msg.obj = gameInfo;
			messageRouter.sendToUi(msg);
		}
	}

	/**
	 * Both start-image views become visible and the logo spins while the image loads.
	 * MotionelfImageLoadListener receives the load outcome.
	 */
	public void loadBackgroundImage(String imagePath) {
		if (GlobalConfig.floatingEnabled)
			Log.e("loadBackground", imagePath);
		isBackGroundLoading = true;
		setBackgroundVisible(true);
		AnimUtil.startRotation(startImageBg);
		imageLoader.displayImage(imagePath, startImage, options,
				new MotionelfImageLoadListener(ActivityMotionelf.this));
	}
	
	/**
	 * Nothing is sent while the user id is 0 or below. param must match type: GameListParams for
	 * game, TV game and collection-info lists, Integer for detail and String for search. A
	 * mismatch throws ClassCastException. Unknown types are ignored.
	 */
	public void requestGameData(String type, Object param) {
		MotionelfApi api = MotionelfApi.getInstance();
		UserInfo info = UserInfo.getInstance();
		if (info.getUserId()>0)
		{
			if (type.equals("get_game_list")) {
				GameListParams param2 = (GameListParams) param;
				api.getGameList(info.getUserId(),param2.id,param2.category,
						param2.sort,param2.page,param2.pageSize);
			}
			else if (type.equals("get_tvgames_list")) {
				GameListParams param2 = (GameListParams) param;
				api.getTvGameList(info.getUserId(),param2.id,param2.category,
						param2.sort,param2.page,param2.pageSize);
			}
			else if (type.equals("get_game_detail")) {
				int gameId = (Integer) param;
				api.getGameDetail(info.getUserId(),gameId);
			}
			else if (type.equals("get_collection_list")) {
				api.getCollectionList(info.getUserId());
			}
			else if (type.equals("get_top_list")) {
				api.getTopList(info.getUserId());
			}
			else if (type.equals("get_search_game")) {
				String keyWord = (String) param;
				api.searchGames(info.getUserId(),keyWord);
			}
			else if (type.equals("get_hot_search")) {
				api.getHotSearch(info.getUserId());
			}
			else if (type.equals("get_collection_info")) {
				GameListParams param2 = (GameListParams) param;
				api.getCollectionInfo(info.getUserId(),param2.id,
						param2.page,param2.pageSize);
			}
		}
	}
	
	/**
	 * The install is reported under the game's name before the package file is handed to
	 * LocalGameManager.
	 */
	public void handleInstall(String packageName, String filePath, String gameName) {
		UserBehaviorReporter.getInstance().reportUserBehavior("安装", gameName);
		LocalGameManager.getInstance().installPackageFile(packageName, filePath);
	}
	
	/**
	 * The field and the pref get the same timestamp, so isGameListStale sees the new time without
	 * rereading prefs. commit writes synchronously.
	 */
	public void saveAllGames(JSONObject objData) {
		lastLoadTime = System.currentTimeMillis();
		SharedPreferences prefs = getSharedPreferences("GameList", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("AllGame", objData.toString());
		editor.putLong("LastLoadTime", lastLoadTime);
		editor.commit();
		if (GlobalConfig.floatingEnabled)
			Log.e("saveAllGameV2Data", "yes");
	}

	/**
	 * GONE rather than INVISIBLE, so hidden start-image views take no layout space.
	 */
	public void setBackgroundVisible(boolean show) {
		startImage.setVisibility(show?View.VISIBLE:View.GONE);
		startImageBg.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * With isClear set, every key in APP_MANAGE_SHARE is removed before the flag is written.
	 * commit writes synchronously, so a following read sees the new value.
	 */
	public void saveServiceRestart(boolean isRestart,boolean isClear){
		 SharedPreferences sp = this.getSharedPreferences("APP_MANAGE_SHARE", Activity.MODE_PRIVATE);
		 SharedPreferences.Editor editor = sp.edit();
		 if(isClear){
		  editor.clear();
		 }
		 editor.putBoolean("IS_SERVICE_RESTART", isRestart);
		 editor.commit();
	}
	
	/**
	 * Asks DialogManager's finishHandler for a yes/no dialog. actionid 12 tells the handler which
	 * action to run on confirm, and the collection id travels as a string in "bundledata". The
	 * uninstall, delete-APK and cancel-download dialogs use the same bundle keys with ids 5, 4 and
	 * 6.
	 */
	public void showCancelCollectionDialog(int collectionId) {
		Resources r = instance.getResources();
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("title", r.getString(R.string.str_msg_title));
		b.putString("content", r.getString(R.string.str_cancel_collection));
		b.putString("postivebutton", r.getString(R.string.str_button_yes));
		b.putString("negativebutton", r.getString(R.string.str_button_no));
		b.putInt("actionid", 12);
		b.putString("bundledata", String.valueOf(collectionId));
		msg.setData(b);
		DialogManager.getInstance().finishHandler.sendMessage(msg);
	}

	/**
	 * Codes 200 to 700 report the failing URL under the file path with the code appended. For
	 * example, code 500 for "/x/a.apk" reports "/x/a.apk/500". The URL is empty when no download
	 * task matches. Codes 400, 500 and 700 also cancel the download. Code 200 sets
	 * GalleryResources.locked so the next applyPendingUpdates refreshes local lists. Unknown codes
	 * are ignored.
	 */
	@Override
	public void onMessage(Message msg) {
		if (msg.what == 1) {
			LocalGameManager.getInstance().restartDownload((String) msg.obj);
		} else if (msg.what == 100) {
			Message messageHandler = new Message();
			messageHandler.obj = this.getResources().getString(R.string.str_download_hint4);
			DialogManager.getInstance().startHandler.sendMessage(messageHandler);
		} else if (msg.what == 200) {
			String filePath = (String) msg.obj;
			DownloadTask task = LocalGameManager.getInstance().findDownloadTask(filePath);
			String downloadUrl = "";
			if (task!=null)
				downloadUrl = task.url;
			UserBehaviorReporter.getInstance().reportUrlError(filePath+"/200", downloadUrl);
			Message messageHandler = new Message();
			messageHandler.obj = this.getResources().getString(R.string.str_io_exception);
			DialogManager.getInstance().startHandler.sendMessage(messageHandler);
			if (GlobalConfig.floatingEnabled)
				Log.e("mHandlerMsg", "200");
			GalleryResources.locked = true;
		} else if (msg.what == 300) {
			String filePath = (String) msg.obj;
			DownloadTask task = LocalGameManager.getInstance().findDownloadTask(filePath);
			String downloadUrl = "";
			if (task!=null)
				downloadUrl = task.url;
			UserBehaviorReporter.getInstance().reportUrlError(filePath+"/300", downloadUrl);
			Message messageHandler = new Message();
			messageHandler.obj = this.getResources().getString(R.string.str_download_hint5);
			DialogManager.getInstance().startHandler.sendMessage(messageHandler);
		} else if (msg.what == 400) {
			String filePath = (String) msg.obj;
			DownloadTask task = LocalGameManager.getInstance().findDownloadTask(filePath);
			String downloadUrl = "";
			if (task!=null)
				downloadUrl = task.url;
			UserBehaviorReporter.getInstance().reportUrlError(filePath+"/400", downloadUrl);
			LocalGameManager.getInstance().cancelDownloadAuto((String) msg.obj);
		} else if (msg.what == 500) {
			String filePath = (String) msg.obj;
			DownloadTask task = LocalGameManager.getInstance().findDownloadTask(filePath);
			String downloadUrl = "";
			if (task!=null)
				downloadUrl = task.url;
			UserBehaviorReporter.getInstance().reportUrlError(filePath+"/500", downloadUrl);
			LocalGameManager.getInstance().cancelDownloadAuto((String) msg.obj);
			Message messageHandler = new Message();
			messageHandler.obj = this.getResources().getString(R.string.str_io_exception);
			DialogManager.getInstance().startHandler.sendMessage(messageHandler);
			if (GlobalConfig.floatingEnabled)
				Log.e("mHandlerMsg", "500");
		} else if (msg.what == 600) {
			String filePath = (String) msg.obj;
			DownloadTask task = LocalGameManager.getInstance().findDownloadTask(filePath);
			String downloadUrl = "";
			if (task!=null)
				downloadUrl = task.url;
			UserBehaviorReporter.getInstance().reportUrlError(filePath+"/600", downloadUrl);
			Message messageHandler = new Message();
			messageHandler.obj = this.getResources().getString(R.string.str_write_permission_denied);
			DialogManager.getInstance().startHandler.sendMessage(messageHandler);
			if (GlobalConfig.floatingEnabled)
				Log.e("mHandlerMsg", "600");
		} else if (msg.what == 700) {
			String filePath = (String) msg.obj;
			DownloadTask task = LocalGameManager.getInstance().findDownloadTask(filePath);
			String downloadUrl = "";
			if (task!=null)
				downloadUrl = task.url;
			UserBehaviorReporter.getInstance().reportUrlError(filePath+"/700", downloadUrl);
			LocalGameManager.getInstance().cancelDownloadAuto((String) msg.obj);
			Message messageHandler = new Message();
			messageHandler.obj = this.getResources().getString(R.string.str_download_url_disable);
			DialogManager.getInstance().startHandler.sendMessage(messageHandler);
			if (GlobalConfig.floatingEnabled)
				Log.e("mHandlerMsg", "700");
		} else if (msg.what==40000){
			Message msgToHandler = new Message();
			msgToHandler.what = 5;
			msgToHandler.obj = msg.obj;
			forwardHandler.sendMessage(msgToHandler);
		} else if (msg.what==50000){
			Message msgToHandler = new Message();
			msgToHandler.what = 6;
			msgToHandler.obj = msg.obj;
			forwardHandler.sendMessage(msgToHandler);
		}
	}

	/**
	 * The broadcast goes out only after commit has written the value, so a receiver reading these
	 * prefs sees the new setting.
	 */
	public void saveFunctionSetting(String strData) {
		SharedPreferences prefs = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("FunctionSetting", strData);
		editor.commit();
		broadcastFunctionSetting();	
	}
	
	
	/**
	 * Returns false when the flag was never written.
	 */
	public boolean isServiceRestart(){
		 SharedPreferences sp = this.getSharedPreferences("APP_MANAGE_SHARE", Activity.MODE_PRIVATE);
		 return sp.getBoolean("IS_SERVICE_RESTART", false);
	}

	/**
	 * Prefs are cleared together with the restart flag being set, so the next TormerenApp launch
	 * receives stopService as true. The restart waits 1000 ms so the toast can show.
	 */
	public void clearAllData() {
		DataCleaner.clearData(this, new String[] {});
		Toast.makeText(this, "数据清除完成，即将重启",Toast.LENGTH_LONG).show();
		saveServiceRestart(true,true);

		new Handler().postDelayed(new MotionelfTaskRunnable(this), 1000);

	}

	/**
	 * Items 3, 6 and 9 only show the waiting list dialog. Item 0 posts message 1 to mainHandler
	 * with fragment 2 and showmenu true instead of starting an activity. Indexes not listed do
	 * nothing.
	 */
	public void onMenuAction(int itemIndex) {
		String strWaiting = this.getResources().getString(R.string.dialog_function_waiting);
		
		switch(itemIndex){
			case 3:
				DialogManager.getInstance().showListDialog(strWaiting);
				break;
			case 6:
				DialogManager.getInstance().showListDialog(strWaiting);
				break;
			case 9:
				DialogManager.getInstance().showListDialog(strWaiting);
				break;
			case 4:
				startActivity(new Intent(this, ActivityBuyHandle.class));
				break;
			case 5:
				startActivity(new Intent(this, ActivityTools.class));
				break;
			case 7:
				startActivity(new Intent(this, ActivityKongkong.class));
				break;
			case 1:
				startActivity(new Intent(this, ActivityDevice.class));
				break;
			case 0:
				Bundle bundle = new Bundle();
				bundle.putInt("fragment", 2);
				bundle.putBoolean("showmenu", true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = bundle;
				ActivityMotionelf.getInstance().mainHandler.sendMessage(msg);
				break;
			case 8:
				startActivity(new Intent(this, ActivityService.class));
				break;
			case 2:
				startActivity(new Intent(this, ActivityFunction.class));
				break;				
		}
	}

	/**
	 * actionid 5 marks an uninstall, and the package name travels in "bundledata".
	 */
	public void showUninstallDialog(String packageName) {
		Resources r = instance.getResources();
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("title", r.getString(R.string.str_msg_title));
		b.putString("content", r.getString(R.string.str_uninstall));
		b.putString("postivebutton", r.getString(R.string.str_button_yes));
		b.putString("negativebutton", r.getString(R.string.str_button_no));
		b.putInt("actionid", 5);
		b.putString("bundledata", packageName);
		msg.setData(b);
		DialogManager.getInstance().finishHandler.sendMessage(msg);
	}
	
	/**
	 * Returns an empty string when nothing was saved.
	 */
	public String getFunctionSetting() {
		SharedPreferences prefs = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
		return prefs.getString("FunctionSetting", "");	
	}
	
	/**
	 * Both broadcasts use the same action and differ only in the "action" extra.
	 */
	public void broadcastFunctionSetting() {
		Intent actionIntent = new Intent("tormeren_floating_service_event");
		actionIntent.putExtra("action", "function_setting_event");
		sendBroadcast(actionIntent);
	}

	public void broadcastUsbHostEvent() {
		Intent actionIntent = new Intent("tormeren_floating_service_event");
		actionIntent.putExtra("action", "usb_host_event");
		sendBroadcast(actionIntent);
	}

	/**
	 * restartPending is set before finish so teardown is skipped, though finish still kills the
	 * process right after ActivityStart is requested.
	 */
	public void restartToStartActivity() {	
		Intent i = new Intent(ActivityMotionelf.this, ActivityStart.class);
  		startActivity(i);
  		restartPending = true;
  		finish();
	}
	
	public void onPreStart()
	{
 	}
	
	public void onPostStart()
	{
	}
	
	/**
	 * handleDataResult calls showStartImages when a get_start_images result arrives.
	 */
	public void fetchOnlineData() {
		MotionelfApi.getInstance().getStartImages();
	}
	
	public void showDeleteApkDialog(String strFilePath) {
		Resources r = instance.getResources();
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("title", r.getString(R.string.str_msg_title));
		b.putString("content", r.getString(R.string.str_delete_apk));
		b.putString("postivebutton", r.getString(R.string.str_button_yes));
		b.putString("negativebutton", r.getString(R.string.str_button_no));
		b.putInt("actionid", 4);
		b.putString("bundledata", strFilePath);
		msg.setData(b);
		DialogManager.getInstance().finishHandler.sendMessage(msg);
	}

	/**
	 * The logo spins in the background view until a real start image is loaded. The click and key
	 * listeners on that view belong to MotionelfNextClickListener and MotionelfKeyListener. Images
	 * are cached in memory and on disk, stretched to the view, decoded as ARGB_8888 and drawn with
	 * a corner radius of 0. The splash task is scheduled last.
	 */
	public void initStartImages() {
		startImageBg = (ImageView) findViewById(R.id.iv_start_img_bg);
		startImage = (ImageView) findViewById(R.id.iv_start_img);
			
		startImageBg.setImageBitmap(BitmapLoader.loadBitmap(this, R.drawable.app_logo));
		startImageBg.setOnClickListener(new MotionelfNextClickListener(this));
		startImageBg.setOnKeyListener(new MotionelfKeyListener(this));
		
		setBackgroundVisible(true);
		AnimUtil.startRotation(startImageBg);
		this.imageLoader = ImageLoader.getInstance();
		
		this.options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
		scheduleSplash();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible.
		Window win = getWindow();   
		win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Passing null stops the fragment manager from restoring old fragment state.
		super.onCreate(null);
		// A saved state means the system recreated the activity. Instead of rebuilding it, the app
		// restarts through ActivityStart, with restartPending true so finish skips teardown.
		if (savedInstanceState!=null)
		{
			instance = null;//强制重新启动
			Intent i = new Intent(ActivityMotionelf.this, ActivityStart.class);
	  		startActivity(i);
	  		restartPending = true;
	  		finish();
		}
		else
		{
			restartPending=false;
			instance = ActivityMotionelf.this;
			initDisplayMetrics();
			initApp();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (GlobalConfig.floatingEnabled)
			Log.e("MotionElf", "onDestroy");
	}

	/**
	 * On the main page, a page other than 1 goes to the device tab. Page 1 with initial page 0
	 * opens the exit dialog, and otherwise the main page regains focus. On any other fragment the
	 * back key becomes message 0 on keyHandler.
	 */
	public void handleBackKey() {
		if (currentFragmentId==0)
		{
			if (((FragmentMainPage)fragments[currentFragmentId]).getCurrentPage()!=1)
			    ((FragmentMainPage)fragments[currentFragmentId]).showDeviceTab();
			else
			{
				if (((FragmentMainPage)fragments[currentFragmentId]).getInitialPage()==0)
					DialogManager.getInstance().showExitDialog();
				else
					((FragmentMainPage)fragments[currentFragmentId]).requestCurrentFocus();
			}
				
		}
		else
			keyHandler.sendEmptyMessage(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, and so is Menu, so neither reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU){
            return true;
        }

        return super.onKeyDown(keyCode, event);
	}
	
	@Override   
    public void onPause() {   
        super.onPause();   
        // Pairs with MobclickAgent.onResume for Umeng session tracking.
        MobclickAgent.onPause(this);
        isResumed = false;
        if (GlobalConfig.floatingEnabled)
			Log.e("MotionElf", "onPause");
    }

	@Override
	public void onResume() {
		super.onResume();
    	MobclickAgent.onResume(this);
    	// Each resume tells listeners of the floating-service action about the USB host state.
    	broadcastUsbHostEvent();
    	
    	// Makes the next applyPendingUpdates refresh storages and local apps after every resume.
    	GalleryResources.locked = true;
    	isResumed = true;

    	startButton.setVisibility(View.INVISIBLE);
    	
    	if ((fragments!=null)&&(fragments.length>0))
        {
    		// The first resume follows onCreate, which already showed fragment 0, so refresh
    		// starts only on later resumes. Then the current fragment is cast by its id and asked
    		// to refresh.
    		if (this.isFirstResume)
    		{
    			this.isFirstResume = false;
    		}
        	else
        	{
	    		if (currentFragmentId==0)
	    			((FragmentMainPage)fragments[currentFragmentId]).postDelayedFocus();
	    		else if (currentFragmentId==1)
	    			((FragmentGameManager)fragments[currentFragmentId]).delayedRefresh();
	    		else if (currentFragmentId==2)
	    			((FragmentGameDetail)fragments[currentFragmentId]).postUpdate();
	    		else if (currentFragmentId==3)
	    			((FragmentGameTop)fragments[currentFragmentId]).scheduleLoad();
	    		else if (currentFragmentId==4)
	    			((FragmentGameCollection)fragments[currentFragmentId]).scheduleLoad();
	    		else if (currentFragmentId==5)
	    			((FragmentGameClassification)fragments[currentFragmentId]).scheduleRefresh();
	    		else if (currentFragmentId==6)
	    			((FragmentGameSearch)fragments[currentFragmentId]).scheduleRefresh();
	    		else if (currentFragmentId==7)
	    			((FragmentGameSingleCollection)fragments[currentFragmentId]).scheduleRefresh();
        	}
    	}
    }
	
	
	@Override
	public void onStop()
	{
		super.onStop();
		if (GlobalConfig.floatingEnabled)
			Log.e("MotionElf", "onStop");
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent opens its target 1000 ms later, sooner than the 3000 ms used at creation.
		int gameId = intent.getIntExtra("gameid", -1);
		intent.putExtra("gameid", gameId);
		String pkgName = intent.getStringExtra("pkgname");
		intent.putExtra("pkgname", pkgName);
		int collectionId = intent.getIntExtra("collectionid", -1);
		intent.putExtra("collectionid", collectionId);
		this.openTargetDelayed(gameId, pkgName, collectionId, 1000);
		if (GlobalConfig.floatingEnabled)
			Log.i("ActivityMotionelf", "onNewIntent");
	}
	
	/**
	 * lastResult becomes 1 when the network is connected and -1 when it is not. Offline,
	 * MotionelfPollRunnable is posted to run after 2000 ms. The request timer starts in both
	 * cases.
	 */
	public void checkTormerenStatus() {			
		GlobalConfig.lastResult = AppUtils.isNetworkConnected(instance)?1:-1;
		if (GlobalConfig.lastResult==-1)
		{
			new Handler().postDelayed(new MotionelfPollRunnable(this), 2000);
			GlobalConfig.lastResult = -1;
		}
		else
			GlobalConfig.lastResult = 1;

		pollManager.startRequestTimer();
	}
	
	/**
	 * Holds Integer fragment ids in visit order, and grows by one on every real switch.
	 */
	ArrayList fragmentHistory = new ArrayList();
	// fragments that return straight to the main page on back
	Integer[] backTabs = {5, 4, 3};
	
	/**
	 * Given to every fragment by bindFragments.
	 */
	Handler fragmentHandler = new MotionelfFragmentHandler(this);
	
	/**
	 * onMenuAction posts message 1 here with the fragment bundle.
	 */
	public Handler mainHandler = new MotionelfMessageHandler(this);
	
	/**
	 * handleBackKey sends message 0 here when the main page is not current.
	 */
	public Handler keyHandler = new MotionelfRefreshHandler(this);
	
	/**
	 * onMessage posts codes 5 and 6 here.
	 */
	public Handler forwardHandler = new MotionelfEmptyHandler(this);
	Handler splashHandler = new Handler();
	Runnable splashTask = new MotionelfDelayedRunnable(this);
	/**
	 * When false, showStartImages returns at once without counting a call.
	 */
	boolean allowStartImages = true;
	/**
	 * 0 means not yet read from prefs. saveAllGames and isGameListStale fill it.
	 */
	private long lastLoadTime=0;

	/**
	 * Picks the start images once. The remote entity wins when there is no valid local one or its
	 * date compares later. Its images load, its start tick is stamped, and its JSON goes to the
	 * worker thread as message 6. Otherwise the local entity's option decides. Option 0 shows once
	 * per 86,400,000 ms: shown 25 h ago gives 90,000,000, so it shows and restamps, while 10 h ago
	 * it shows nothing. Option 1 shows every launch. Option 2 shows only while the start tick is
	 * 0.
	 */
	public boolean showStartImages() {
		if (allowStartImages==false)
			return false;

		if (loadedStartImages>0)
			return false;
		else
		{
			loadedStartImages++;
			StartImageEntity localImageEntity = null;
			String strLocalData = configStore.queryContent(6);
			if ((strLocalData!=null)&&(!strLocalData.equals("")))
			{
				try {
					// A parse failure leaves the local entity null, so it counts as absent.
					localImageEntity = new StartImageEntity(strLocalData);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			remoteImageEntity = GameDataManager.getInstance().getStartImagesValue();
			if (remoteImageEntity!=null)
			{
				if ((localImageEntity==null)||(remoteImageEntity.getDate().compareTo(localImageEntity.getDate())>0))
				{
					// A newer remote entity with no images returns false without falling back to
					// the local images.
					if (remoteImageEntity.getImages().size()>0)
					{
						//get remote images
						imageUrls.addAll(remoteImageEntity.getImages());
						loadBackgroundImage((String)imageUrls.get(lastImageIndex));
						long currentTick = System.currentTimeMillis();
						remoteImageEntity.setStartTick(currentTick);
						Message msg = new Message();
						msg.what = 6;
						msg.obj = remoteImageEntity.toJson();
						dispatchMessage(msg);
						return true;
					}

				}
				else
				{
					if (localImageEntity.getImages().size()>0)
					{
						//get local images
						imageUrls.addAll(localImageEntity.getImages());
						long currentTick = System.currentTimeMillis();
						switch (localImageEntity.getOption())
						{
							case 0:
								if (currentTick-localImageEntity.getStartTick()>=24*3600*1000)
								{
									localImageEntity.setStartTick(currentTick);
									loadBackgroundImage((String)imageUrls.get(lastImageIndex));
									Message msg = new Message();
									msg.what = 6;
									msg.obj = localImageEntity.toJson();
									dispatchMessage(msg);
								}
								break;
							case 1:
								loadBackgroundImage((String)imageUrls.get(lastImageIndex));
								break;
							case 2:
								if (localImageEntity.getStartTick()==0)
								{
									localImageEntity.setStartTick(currentTick);
									loadBackgroundImage((String)imageUrls.get(lastImageIndex));
									Message msg = new Message();
									msg.what = 6;
									msg.obj = localImageEntity.toJson();
									dispatchMessage(msg);
								}
								break;
						}
						// true means an image list was chosen, even if the option blocked showing
						// it this time.
						return true;
					}
				}
			}
			else
			{
				// With no remote entity, only the local one is used. This path reads images from
				// the entity itself, not from imageUrls.
				if ((localImageEntity!=null)&&(localImageEntity.getImages().size()>0))
				{
					//get local images
					imageUrls.addAll(localImageEntity.getImages());
					long currentTick = System.currentTimeMillis();
					switch (localImageEntity.getOption())
					{
						case 0:
							if (currentTick-localImageEntity.getStartTick()>=24*3600*1000)
							{
								localImageEntity.setStartTick(currentTick);
								loadBackgroundImage((String)localImageEntity.getImages().get(lastImageIndex));
								Message msg = new Message();
								msg.what = 6;
								msg.obj = localImageEntity.toJson();
								dispatchMessage(msg);
							}
							break;
						case 1:
							loadBackgroundImage((String)localImageEntity.getImages().get(lastImageIndex));
							break;
						case 2:
							if (localImageEntity.getStartTick()==0)
							{
								localImageEntity.setStartTick(currentTick);
								loadBackgroundImage((String)localImageEntity.getImages().get(lastImageIndex));
								Message msg = new Message();
								msg.what = 6;
								msg.obj = localImageEntity.toJson();
								dispatchMessage(msg);
							}
							break;
					}
					return true;
				}
			}
			// Reached when no entity has images, or when a newer remote entity is empty.
			return false;
		}
	}
	
	/**
	 * Launches the package first. The start report is sent only when the package matches a known
	 * local game, using that game's type.
	 */
	public void openAppDetail(String packageName) {
		AppUtils.launchPackage(this, packageName);
		Config localInfo = LocalGameManager.getInstance().findLocalGameMatching(packageName);
		if (localInfo!=null)
			   MotionelfApi.getInstance().startGame(localInfo.getType());
	}	
	
	/**
	 * actionid 6 marks cancel download, and the file path travels in "bundledata".
	 */
	public void showCancelDownloadDialog(String strFilePath) {
		Resources r = ActivityMotionelf.getInstance().getResources();
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("title", r.getString(R.string.str_msg_title));
		b.putString("content", r.getString(R.string.str_cancel_download));
		b.putString("postivebutton", r.getString(R.string.str_button_yes));
		b.putString("negativebutton", r.getString(R.string.str_button_no));
		b.putInt("actionid", 6);
		b.putString("bundledata", strFilePath);
		msg.setData(b);
		DialogManager.getInstance().finishHandler.sendMessage(msg);
	}
	
	@Override
	public void finish() {
		// super.finish runs first. Everything after it still runs in this call before the process
		// is killed.
		super.finish();
		
		if (GlobalConfig.floatingEnabled)
			Log.e("MotionElf", "finish");

		GlobalConfig.showTouchPoints = true;
		
		// A non-restart exit unregisters the receivers, stops the worker thread and timers,
		// unbinds the download service and resets the data singletons.
		if (!this.restartPending)
		{
			this.unregisterReceivers();
			messageRouter.stopThread();
			pollManager.stopAllTimers();
			this.stopDownloadService();
			this.releaseManagers();
		}
		ActivityMotionelf.instance = null;
		// The process is killed on every path, so all static state, including fragments and
		// settings codes, starts fresh next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Download tasks are saved before message 0 goes to restartHandler.
	 */
	public void resetDownloads() {
		LocalGameManager.getInstance().saveDownloadTasks();
		this.restartHandler.sendEmptyMessage(0);
	}

	public void openVideoTutorial() {
		Intent intent = new Intent(ActivityMotionelf.getInstance(),ActivityVideoPlayerLive.class);
		// Device type 1 gets the TV tutorial and type 2 the phone one. Other types start the
		// player with no path or title extras.
		int dectectType = AppUtils.getDeviceTypeDetect(this);
		if (dectectType == 1) {
			intent.putExtra("path", "http://videos.example/gamehall_box_help.mp4");
			intent.putExtra("title", "电视教程");
		} else if (dectectType==2) {
			intent.putExtra("path", "http://videos.example/gamehall_phone_help.mp4");
			intent.putExtra("title", "手机教程");
		}
		startActivity(intent);
	}

	final void openTargetDelayed(int gameId,String pkgName,int collectionId,long delayTime)
	{
		// The Handler binds to the calling thread's looper. The runnable receives the delay as
		// well.
		new Handler().postDelayed(new MotionelfGameLaunchRunnable(this,gameId,pkgName,collectionId,delayTime), delayTime);
	}

	/**
	 * Returns the raw content under key 4 or 5, which may be null when nothing is stored.
	 */
	public String getCachedSetting4()
	{
		return configStore.queryContent(4);
	}

	public String getCachedSetting5()
	{
		return configStore.queryContent(5);
	}

	/**
	 * These four casts assume the main page (id 0) is current. Any other id fails the cast, and -1
	 * is out of bounds.
	 */
	public void dispatchMainPageOne() {
		((FragmentMainPage)fragments[currentFragmentId]).requestCurrentFocus();
	}

	public void dispatchMainPageTwo() {
		((FragmentMainPage)fragments[currentFragmentId]).selectMyTab();
	}

	public void dispatchMainPageThree() {
		((FragmentMainPage)fragments[currentFragmentId]).selectManagerTab();
	}

	public void dispatchMainPageFour() {
		((FragmentMainPage)fragments[currentFragmentId]).refreshDeviceTab();
	}

	/**
	 * Needs at least two history entries, or nothing happens. Example: history [0, 2, 7] with 7
	 * current shows 2, hides 7, resets the single collection's pager to page 0, and leaves [0, 2]
	 * with 2 current. History [0, 1, 5] with 5 current is first rewritten to [0, 5], then returns
	 * to 0.
	 */
	public void navigateBack()
	{
		int listSize = fragmentHistory.size()-2;
		if (listSize>=0)
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out); //动画
			// For ids listed in backTabs the history collapses to [0, current], so back always
			// lands on the main page.
			for (int i = 0; i < backTabs.length; i++) {
				if (currentFragmentId==backTabs[i])
				{
					fragmentHistory.clear();
					fragmentHistory.add(0);
					fragmentHistory.add(currentFragmentId);
				}
			}
			// backState 1 marks the fragment as returned to, as opposed to 2 for a forward switch.
			fragments[(Integer) fragmentHistory.get(fragmentHistory.size()-2)].backState = 1;
			transaction.show(fragments[(Integer) fragmentHistory.get(fragmentHistory.size()-2)]);
			transaction.hide(fragments[(Integer) fragmentHistory.get(fragmentHistory.size()-1)]);
			transaction.commit();
			// Leaving the single collection resets its pager to the first page without animation.
			if (fragments[(Integer) fragmentHistory.get(fragmentHistory.size()-1)]==fragments[7])
			{
				FragmentGameSingleCollection sc = (FragmentGameSingleCollection)fragments[7];
				sc.getViewPager().setCurrentItem(0, false);
			}
			fragmentHistory.remove(fragmentHistory.size()-1);
			currentFragmentId = (Integer) fragmentHistory.get(fragmentHistory.size()-1);
			if (GlobalConfig.floatingEnabled)
				Log.e("swithchFragment","FragmentUILevelList :  "+fragmentHistory.toString());
		}
	}
	
	/**
	 * Requests go out only when lastResult is 1. State 1 means in flight. States 0, 2 and 3 allow
	 * a new request. State 4 means the live reply came, which blocks a repeat. The re-games request goes
	 * first. The other lists are requested only on a later call, once its state is no longer 0, 2
	 * or 3.
	 */
	public void syncAccountAndGames() {
		if (GlobalConfig.lastResult==1)
		{
			MotionelfApi api = MotionelfApi.getInstance();
			UserInfo info = UserInfo.getInstance();
			// A user id above 0 means the account is known. Otherwise the user info is posted,
			// only from states 0 or 3, so state 2 and an in-flight post block a repeat.
			if (info.getUserId()>0)
			{
				if ((MotionelfSettings.reGamesState==0)||(MotionelfSettings.reGamesState==2)
					||(MotionelfSettings.reGamesState==3))
				{
					MotionelfSettings.reGamesState=1;
					api.getReGames(info.getUserId());
				}
				else
				{
					if ((MotionelfSettings.reVideosState==0)||(MotionelfSettings.reVideosState==2)
							||(MotionelfSettings.reVideosState==3))
					{
						MotionelfSettings.reVideosState=1;
						api.getReVideos(info.getUserId());
					}
					if ((MotionelfSettings.allGamesState==0)||(MotionelfSettings.allGamesState==2)
						||(MotionelfSettings.allGamesState==3))
					{
						MotionelfSettings.allGamesState=1;
						api.getAllGames(info.getUserId());
					}
					if ((MotionelfSettings.categoryInfoState==0)||(MotionelfSettings.categoryInfoState==2)
							||(MotionelfSettings.categoryInfoState==3))
					{
						MotionelfSettings.categoryInfoState=1;
						api.getCategoryInfo(info.getUserId());
					}
					if ((MotionelfSettings.categoryTvGamesState==0)||(MotionelfSettings.categoryTvGamesState==2)
							||(MotionelfSettings.categoryTvGamesState==3))
					{
						MotionelfSettings.categoryTvGamesState=1;
						api.getCategoryTvGames(info.getUserId());
					}
					// The all-games list refresh is also checked on every call that reaches this
					// branch.
					fetchGameLists();
				}
			}
			else
			{
				if ((MotionelfSettings.userInfoState==0)||(MotionelfSettings.userInfoState==3))
				{
					MotionelfSettings.userInfoState=1;
					api.postUserInfo(info.toJson());
				}
			}		
		}
		// Connectivity is refreshed at the end, so this call used the previous value and the next
		// call uses the current one.
		GlobalConfig.lastResult = AppUtils.isNetworkConnected(instance)?1:-1;
		if (GlobalConfig.lastResult==-1)
		{
			GlobalConfig.lastResult = -1;
		}
		else
			GlobalConfig.lastResult = 1;
	}
}
