/*
 * Keeps the launcher's local game state in one lazily built singleton: the storage volumes,
 * download tasks, favorites, package files found on those volumes, installed catalog games and the
 * function settings. Each refresh method builds a new list, swaps it into the shared public list,
 * hashes a signature with CRC32 and calls activity.handleDataResult with a status key only when
 * the hash differs from the last one. Download and launch requests collect warning messages from
 * the driver, controller and free-space checks and show them one dialog at a time through
 * DialogManager before doDownload or openAppDetail runs. Downloaded .apk, .mpk and .dpk files are
 * moved into a motionelfapk folder, unpacked under the external storage's tempapk folder and
 * handed to the installer, and pendingInstalls remembers them for deleteInstallPackage.
 * ActivityMotionelf must exist before the first getInstance, because init reads its cached
 * settings and builds every path from it.
 */
package com.game.motionelf.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import com.android.motionelf.DeviceState;
import com.app.config.ControllerState;
import com.app.config.GlobalConfig;
import com.common.util.FileUtil;
import com.tormeren.app.util.AppInfo;
import com.tormeren.app.util.AppUtils;
import com.tormeren.app.util.DeviceInfo;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.gallery.GalleryResources;
import com.game.motionelf.model.ActionData;
import com.game.motionelf.model.AppState;
import com.game.motionelf.model.Config;
import com.game.motionelf.model.Profile;
import com.game.motionelf.model.Request;
import com.game.motionelf.model.Section;
import com.game.motionelf.model.Settings;
import com.game.motionelf.model.StatusInfo;
import com.game.motionelf.network.MotionelfApi;
import com.game.motionelf.popup.DialogManager;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalGameManager {
	/**
	 * Set by getInstance and cleared by clearAll, after which the next getInstance builds and
	 * initialises a new manager that reloads tasks, favorites and settings from the activity.
	 */
	private static LocalGameManager instance = null;
	public ActivityMotionelf activity;
	/**
	 * Loading flags are 1 while a refresh runs and 0 once its new list is in place: storageLoading
	 * for refreshStorages, gamesLoading for refreshInstalledGames and localAppsLoading for
	 * refreshLocalApps. All three start at 1, so nothing reads as loaded before the first refresh.
	 */
	public int storageLoading = 1;
	/**
	 * CRC32 of the AppState JSON last returned by buildTaskStatus; one value is shared by all game
	 * ids, and resetCrc zeroes it.
	 */
	public long lastTaskCrc = 0L;
	public long lastDownloadCrc = 0L;
	/**
	 * refreshStorages writes storageCrc, while lastStorageCrc changes only in onStorageChanged, so
	 * the two differ from a storage change until onStorageChanged has rescanned.
	 */
	public long storageCrc = 0L;
	public long lastStorageCrc = 0L;
	public long lastFavoriteCrc = 0L;
	/**
	 * Hashes of localAppsSignature and installedGamesSignature from the last notification;
	 * refreshLocalApps and refreshInstalledGames notify only when the new hash differs.
	 */
	public long lastLocalAppCrc = 0L;
	public long lastGamesCrc = 0L;
	public int gamesLoading = 1;
	public int localAppsLoading = 1;
	/**
	 * DownloadTask entries; addDownloadTask, the cancel, pause and continue methods and
	 * pauseAllDownloads lock on this list while changing it. loadDownloadTasks fills it from the
	 * activity's cached setting and saveDownloadTasks writes it back.
	 */
	private ArrayList downloadTasks = new ArrayList();
	/**
	 * Model AppInfo entries, newest first since addFavorite inserts at index 0; ids stay unique
	 * because addFavorite removes an entry with the same id before inserting.
	 */
	private ArrayList favorites = new ArrayList();
	/**
	 * DeviceInfo entries replaced wholesale by refreshStorages: type 0 is the app files directory,
	 * type 1 the external storage directory, types 2 and 3 mounts read from /proc/mounts.
	 */
	public ArrayList storages = new ArrayList();
	/**
	 * Util AppInfo entries, not the model class used for favorites, for installed packages that
	 * match the catalog; rebuilt by refreshInstalledGames.
	 */
	public ArrayList installedGames = new ArrayList();
	/**
	 * Util AppInfo entries for the .apk, .mpk and .dpk files found on the storages, rebuilt by
	 * refreshLocalApps; deleteLocalGame locks on this list.
	 */
	public ArrayList localGames = new ArrayList();
	public Settings settings = null;
	/**
	 * Keyed by game id, so onGameDetailOpen and onDownloadBegin report each game at most once per
	 * manager instance.
	 */
	private HashMap detailReported = new HashMap();
	private HashMap downloadReported = new HashMap();
	/**
	 * Last JSON text sent by saveDownloadTasks and saveFavorites; saving an unchanged list sends
	 * nothing.
	 */
	private java.lang.String lastTasksJson = "";
	private java.lang.String lastFavoritesJson = "";
	/**
	 * KeyValue entries pairing a package file path with a package name, added only for files on
	 * storages that isPathStorable accepts; deleteInstallPackage searches them and never removes
	 * one.
	 */
	private ArrayList pendingInstalls = new ArrayList();
	private java.lang.String currentPage = "";

/**
 * Order matters: activity is taken first because ensureDirectories and the three loaders all call
 * into it; each loader replaces whatever its list holds.
 */
private void init() {
	activity = ActivityMotionelf.getInstance();
	ensureDirectories();
	loadDownloadTasks();
	loadFavorites();
	loadSettings();
}
/**
 * instance is assigned before init runs, so any getInstance call reached from inside init gets
 * this same, partly loaded object instead of building another.
 */
static public LocalGameManager getInstance() {
	if (instance == null) {
		instance = new LocalGameManager();
		instance.init();
	}
	return instance;
}
/**
 * Looks for an exact rootPath match, and the first match decides: types 0 and 1 give true, types 2
 * and 3 give false. A root such as /mnt/usb1 stored as type 3 gives false, but a full file path
 * matches no root and falls through to true, so callers pass a root as stripStoragePath produces
 * it.
 */
private boolean isPathStorable(String pPath) {
	boolean result = false;
	DeviceInfo si;
	int i = 0;
	while (i < storages.size()) {
		si = (DeviceInfo)storages.get(i);
		if (si.rootPath.equals(pPath)) {
			if (si.type < 2)
				result = true;
			return result;
		}
		i++;
	}
	// unknown paths are treated as storable
	result = true;
	return result;
}
/**
 * Reads the device type from util2.AppUtils on every call; the result turns false once
 * markPhoneSet has stored its flag.
 */
public boolean needsOnePlusGuide() {
	String deviceBrand = android.os.Build.BRAND.toLowerCase();
	int socType = com.tormeren.app.util2.AppUtils.getDeviceTypeDetect(activity);
	if (deviceBrand.equals("oneplus") && socType == 2 && !isPhoneSet())
		return true;
	else
		return false;
}
/**
 * Only the first type 1 storage is checked: true when its total size is below 4294967296 bytes (4
 * GiB), so 3,800,000,000 gives true. Without a type 1 entry, or when isMiBox is false, the result
 * is false.
 */
public boolean isSmallMiboxStorage() {
	boolean result = false;
	if (!isMiBox())
		return result;
	DeviceInfo si;
	int i = 0;
	while (i < storages.size()) {
		si = (DeviceInfo)storages.get(i);
		if (si.type != 1) {
			i++;
			continue;
		}
		if (si.totalSize < 4294967296L)
			result = true;
		break;
	}
	return result;
}
/**
 * Uses the APP_MANAGE_SHARE preferences file that setDefaultStorage and refreshStorages also use;
 * an unset flag reads as false.
 */
public boolean isPhoneSet() {
	android.content.SharedPreferences prefs = activity.getSharedPreferences("APP_MANAGE_SHARE", android.content.Context.MODE_PRIVATE);
	return prefs.getBoolean("IS_PHONE_SET", false);
}
/**
 * commit writes synchronously, so isPhoneSet sees the flag straight away and after a restart.
 */
public void markPhoneSet() {
	android.content.SharedPreferences prefs = activity.getSharedPreferences("APP_MANAGE_SHARE", android.content.Context.MODE_PRIVATE);
	SharedPreferences.Editor prefsEditor = prefs.edit();
	prefsEditor.putBoolean("IS_PHONE_SET", true);
	prefsEditor.commit();
}
/**
 * Opens the system application details screen for this app's own package.
 */
public void openAppSettings() {
	Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
	Uri uri = Uri.fromParts("package", activity.getApplication().getPackageName(), null);
	intent.setData(uri);
	activity.startActivity(intent);
}
/**
 * Marks the storage with the given id as selected and clears all the others, then saves its
 * rootPath under D_S_D, the key refreshStorages reads back. If no id matches, every entry ends up
 * unselected and an empty path is saved, which refreshStorages treats as no default, so the type 1
 * storage gets selected there.
 */
public void setDefaultStorage(int pStorageId) {
	java.lang.String storagePath = "";
	DeviceInfo si;
	int i = 0;
	while (i < storages.size()) {
		si = (DeviceInfo)storages.get(i);
		if (si.id == pStorageId) {
			si.selected = 1;
			storagePath = si.rootPath;
			if (DeviceState.engineEnabled)
				android.util.Log.e("setDefaultStorage", storagePath);
			UserBehaviorReporter.getInstance().reportUserBehavior("下载位置", si.name);
		} else {
			si.selected = 0;
		}
		i++;
	}
	android.content.SharedPreferences prefs = activity.getSharedPreferences("APP_MANAGE_SHARE", android.content.Context.MODE_PRIVATE);
	SharedPreferences.Editor prefsEditor = prefs.edit();
	prefsEditor.putString("D_S_D", storagePath);
	prefsEditor.commit();
}
/**
 * Option ids 0 to 3 map to the four settings; any other id changes nothing, yet the settings are
 * still saved.
 */
public void applySettingOption(int pOptionId, int pValue) {
	if (settings != null) {
		switch (pOptionId) {
		case 0:
			settings.setHandHandler(pValue);
			break;
		case 1:
			settings.setClearData(pValue);
			break;
		case 2:
			settings.setDeleteApk(pValue);
			break;
		case 3:
			settings.setAutoStart(pValue);
			break;
		}
	}
	saveSettings();
}
/**
 * Collects at most three warnings in a fixed order, driver then controller then free space, into a
 * Section and hands it to handleDownloadPrompt, which shows them one at a time and starts the
 * download once none are left. The controller check runs only when driverState is above 0, so a
 * missing driver never comes with a controller warning.
 */
public void checkDownloadConditions(int pNeedDriver, int pNeedHandle, Double pRecommendSize, ActionData pActionData) {
	UserBehaviorReporter.getInstance().reportUserBehavior("下载", pActionData.getName());
	java.lang.String driverMsg = "";
	java.lang.String handleMsg = "";
	java.lang.String spaceMsg = "";
	if (pNeedDriver > 0) {
		if (ControllerState.driverState > 0) {
			// pNeedHandle is a bit mask, decoded into bits 2, 1 and 0
			int i0 = pNeedHandle / 8;
			int i1 = pNeedHandle % 8;
			int i2 = i1 / 4;
			int i3 = i1 % 4;
			int i4 = i3 / 2;
			int i5 = i3 % 2;
			// A controller warning appears only when no required bit is met: bit 2 always counts
			// as met, bit 1 is met by x9State or phState equal to 1 or a non-empty deviceState,
			// bit 0 by m3State equal to 1. For pNeedHandle 3 with only m3State at 1 there is no
			// warning; for 0 no bit is set, so the warning always appears. Bits above 2, held in
			// i0, play no part.
			if (i2 != 1 && ((i4 != 1 || ((ControllerState.x9State != 1 && ControllerState.phState != 1) && ControllerState.deviceState.equals(""))) && (i5 != 1 || ControllerState.m3State != 1)))
				handleMsg = activity.getResources().getString(R.string.detect_no_handle);
		} else {
			driverMsg = activity.getResources().getString(R.string.detect_no_drive);
		}
	} else {
		// Without a driver requirement only the controller check runs, and only when driverState
		// is above 0.
		if (ControllerState.driverState > 0) {
			int i0 = pNeedHandle / 8;
			int i1 = pNeedHandle % 8;
			int i2 = i1 / 4;
			int i3 = i1 % 4;
			int i4 = i3 / 2;
			int i5 = i3 % 2;
			if (i2 != 1 && ((i4 != 1 || ((ControllerState.x9State != 1 && ControllerState.phState != 1) && ControllerState.deviceState.equals(""))) && (i5 != 1 || ControllerState.m3State != 1)))
				handleMsg = activity.getResources().getString(R.string.detect_no_handle);
		}
	}
	if (!pRecommendSize.equals("") && pRecommendSize > 0) {
		// pRecommendSize is in MiB: 150.5 becomes 157,810,688 bytes, and the warning appears when
		// that is at least the free size of the storage selectStorage returns. selectStorage may
		// change which storage is selected, and with no storages it returns null and the check is
		// skipped.
		long lLocalSize = (long)(pRecommendSize * (1024*1024));
		DeviceInfo si = selectStorage();
		if (si != null) {
			if (lLocalSize >= si.freeSize)
				spaceMsg = activity.getResources().getString(R.string.detect_no_space);
		}
	}
	// The Section carries the action data to handleDownloadPrompt together with the message queue
	// that method consumes.
	Section section = new Section();
	section.actionData = pActionData;
	if (!driverMsg.equals(""))
		section.messages.add(driverMsg);
	if (!handleMsg.equals(""))
		section.messages.add(handleMsg);
	if (!spaceMsg.equals(""))
		section.messages.add(spaceMsg);
	handleDownloadPrompt(section);
}
/**
 * A non-empty extra label sends the request to DialogManager's download dialog with the same
 * arguments; otherwise the checks run at once.
 */
public void queueDownload(int pNeedDriver, int pNeedHandle, Double pRecommendSize, ActionData pActionData, java.lang.String pExtraLabel) {
	if (pExtraLabel != null && !pExtraLabel.equals(""))
		DialogManager.getInstance().showDownloadDialog(pExtraLabel, pNeedDriver, pNeedHandle, pRecommendSize, pActionData);
	else
		checkDownloadConditions(pNeedDriver, pNeedHandle, pRecommendSize, pActionData);
}
/**
 * Mirrors checkDownloadConditions without the free-space check, and the controller check runs only
 * when pCheckHandler is true; the Request carries the package name that handleLaunchPrompt opens
 * once its messages are used up.
 */
public void launchGameWithChecks(int pNeedDriver, int pNeedHandle, java.lang.String pPackageName, java.lang.String pGameName, boolean pCheckHandler) {
	UserBehaviorReporter.getInstance().reportUserBehavior("启动", pGameName);
	Request request = new Request(pPackageName);
	java.lang.String driverMsg = "";
	java.lang.String handleMsg = "";
	if (pNeedDriver > 0) {
		if (ControllerState.driverState > 0) {
			if (pCheckHandler) {
				int i0 = pNeedHandle / 8;
				int i1 = pNeedHandle % 8;
				int i2 = i1 / 4;
				int i3 = i1 % 4;
				int i4 = i3 / 2;
				int i5 = i3 % 2;
				if (i2 != 1 && ((i4 != 1 || ((ControllerState.x9State != 1 && ControllerState.phState != 1) && ControllerState.deviceState.equals(""))) && (i5 != 1 || ControllerState.m3State != 1)))
					handleMsg = activity.getResources().getString(R.string.detect_no_handle);
			}
		} else {
			driverMsg = activity.getResources().getString(R.string.detect_no_drive);
		}
	} else {
		if (ControllerState.driverState > 0 && pCheckHandler) {
			int i0 = pNeedHandle / 8;
			int i1 = pNeedHandle % 8;
			int i2 = i1 / 4;
			int i3 = i1 % 4;
			int i4 = i3 / 2;
			int i5 = i3 % 2;
			if (i2 != 1 && ((i4 != 1 || ((ControllerState.x9State != 1 && ControllerState.phState != 1) && ControllerState.deviceState.equals(""))) && (i5 != 1 || ControllerState.m3State != 1)))
				handleMsg = activity.getResources().getString(R.string.detect_no_handle);
		}
	}
	if (!driverMsg.equals(""))
		request.messages.add(driverMsg);
	if (!handleMsg.equals(""))
		request.messages.add(handleMsg);
	handleLaunchPrompt(request);
}
/**
 * The API call sits behind the same once-per-id guard as the analytics event, so a second download
 * of the same game id in this manager instance reports to neither.
 */
public void onDownloadBegin(int pGameId, java.lang.String pLabel) {
	if (downloadReported.containsKey(pGameId))
		return;
	downloadReported.put(pGameId, pLabel);
	HashMap mapL = new HashMap();
	mapL.put("GameName", pLabel);
	MobclickAgent.onEvent(activity, "DownloadBegin", mapL);
	MotionelfApi.getInstance().downloadGame(pGameId);
	if (DeviceState.engineEnabled)
		android.util.Log.e("DownloadBegin", pLabel);
}
/**
 * Sends the detail event with its source once per game id.
 */
public void onGameDetailOpen(int pGameId, java.lang.String pLabel, java.lang.String pSource) {
	if (detailReported.containsKey(pGameId))
		return;
	detailReported.put(pGameId, pLabel);
	HashMap mapL = new HashMap();
	mapL.put("GameName", pLabel);
	mapL.put("From", pSource);
	MobclickAgent.onEvent(activity, "GameDetail", mapL);
	if (DeviceState.engineEnabled)
		android.util.Log.e("GameDetail", pLabel);
}
/**
 * Chooses the storage with selectStorage and queues a DownloadTask that writes under its rootPath.
 * A missing root sends message what 1 to noStorageHandler and queues nothing. The toast names the
 * storage, using hint 2 for types 2 and 3 and hint 1 for types 0 and 1, and is sent even when
 * addDownloadTask then drops the task because its URL is already queued.
 */
public void doDownload(int pGameId, java.lang.String pLabel, java.lang.String pPreview, java.lang.String pArchiveUrl, java.lang.String pPackageName) {
	Message message;
	DeviceInfo selected = selectStorage();
	if (selected == null) {
		if (DeviceState.engineEnabled)
			android.util.Log.e("doDownload", "storage==null");
		return;
	}
	if (!(new File(selected.rootPath)).exists()) {
		message = new Message();
		message.what = 1;
		DialogManager.getInstance().noStorageHandler.sendMessage(message);
		if (DeviceState.engineEnabled)
			android.util.Log.e("doDownload", "!new File(storage._RootPath).exists()");
		return;
	}
	File file = new File(android.os.Environment.getExternalStorageDirectory(), "/");
	// .mpk archives on internal storage need the external storage to unpack into
	if (!(selected.type == 0 && pArchiveUrl.toLowerCase().endsWith(".mpk") && (!com.tormeren.app.util2.AppUtils.isSdCardMounted() || file == null || !file.exists()))) {
		if (selected.type == 2 || selected.type == 3) {
			message = new Message();
			message.obj = java.lang.String.format(activity.getResources().getString(R.string.str_download_hint2), new Object[] { selected.name });
			DialogManager.getInstance().toastHandler.sendMessage(message);
		} else {
			if (selected.type == 0 || selected.type == 1) {
				message = new Message();
				message.obj = java.lang.String.format(activity.getResources().getString(R.string.str_download_hint1), new Object[] { selected.name });
				DialogManager.getInstance().toastHandler.sendMessage(message);
			}
		}
		addDownloadTask(new DownloadTask(pGameId, pLabel, pPackageName, pArchiveUrl, selected.rootPath, pPreview));
		return;
	}
	// Reached only in the refused .mpk case, which reports through the same handler and message as
	// a missing root.
	message = new Message();
	message.what = 1;
	DialogManager.getInstance().noStorageHandler.sendMessage(message);
	if (DeviceState.engineEnabled)
		android.util.Log.e("doDownload", "torage._Type ==0 && pUrl.toLowerCase().endsWith(.mpk)");
}
/**
 * removeFavorite saves when it finds the id, so re-adding an existing favorite can send two saves:
 * first the list without it, then the list with it at the front.
 */
public void addFavorite(com.game.motionelf.model.AppInfo pApp) {
	removeFavorite(pApp.getId());
	favorites.add(0, pApp);
	saveFavorites();
}
/**
 * Each call takes the first queued message and shows one dialog with id 13, or starts the download
 * when the queue is empty. The driver warning is recognised by comparing its text with the
 * detect_no_drive string and gets a three-button dialog with dialogType 1; any other message gets
 * two buttons and dialogType 0.
 */
public void handleDownloadPrompt(Section pSection) {
	java.lang.String msg;
	if (pSection.messages.size() > 0) {
		msg = (java.lang.String)pSection.messages.get(0);
		pSection.messages.remove(0);
		if (!msg.equals(activity.getResources().getString(R.string.detect_no_drive))) {
			pSection.dialogType = 0;
			DialogManager.getInstance().showOptionDialog(13, pSection, msg, activity.getResources().getString(R.string.str_button_continue), activity.getResources().getString(R.string.str_button_no));
		} else {
			pSection.dialogType = 1;
			DialogManager.getInstance().showOptionDialogWithThird(13, pSection, msg, activity.getResources().getString(R.string.str_button_install), activity.getResources().getString(R.string.str_button_no), activity.getResources().getString(R.string.str_button_ignore));
		}
	} else {
		// onDownloadBegin runs even when doDownload returned early without queuing a task.
		doDownload(pSection.actionData.getGameId(), pSection.actionData.getName(), pSection.actionData.getPreview(), pSection.actionData.getUrl(), pSection.actionData.getPackageName());
		onDownloadBegin(pSection.actionData.getGameId(), pSection.actionData.getName());
		DialogManager.getInstance().onDownloadStarted(activity);
	}
}
/**
 * Handles messages as handleDownloadPrompt does, with dialog id 14; with none left it opens the
 * app detail, preferring the package getLaunchPackage resolves and falling back to the raw package
 * name when that is empty.
 */
public void handleLaunchPrompt(Request pRequest) {
	java.lang.String msg;
	if (pRequest.messages.size() > 0) {
		msg = (java.lang.String)pRequest.messages.get(0);
		pRequest.messages.remove(0);
		if (!msg.equals(activity.getResources().getString(R.string.detect_no_drive))) {
			pRequest.dialogType = 0;
			DialogManager.getInstance().showOptionDialog(14, pRequest, msg, activity.getResources().getString(R.string.str_button_continue), activity.getResources().getString(R.string.str_button_no));
		} else {
			pRequest.dialogType = 1;
			DialogManager.getInstance().showOptionDialogWithThird(14, pRequest, msg, activity.getResources().getString(R.string.str_button_install), activity.getResources().getString(R.string.str_button_no), activity.getResources().getString(R.string.str_button_ignore));
		}
	} else {
		java.lang.String launchPackage = com.tormeren.app.util2.AppUtils.getLaunchPackage(activity, pRequest.packageName);
		if (!launchPackage.equals(""))
			activity.openAppDetail(launchPackage);
		else
			activity.openAppDetail(pRequest.packageName);
	}
}
/**
 * Duplicates are detected by exact URL equality against the queued tasks.
 */
public void addDownloadTask(DownloadTask pTask) {
	if (isDownloading(pTask.url) == true) {
		return;
	}
	synchronized (downloadTasks) {
		downloadTasks.add(pTask);
	}
}
/**
 * Only the first entry with this exact path is removed; the file is deleted by DeleteFileTask on a
 * new thread, while the list and the get_local_games notification update at once. An unknown path
 * changes nothing and sends no notification.
 */
public void deleteLocalGame(java.lang.String pPath) {
	synchronized (localGames) {
		int i = 0;
		while (i < localGames.size()) {
			AppInfo app = (AppInfo)localGames.get(i);
			if (!app.path.equals(pPath)) {
				i++;
				continue;
			}
			UserBehaviorReporter.getInstance().reportUserBehavior("删除", app.name);
			localGames.remove(app);
			new Thread(new DeleteFileTask(this, pPath)).start();
			StatusInfo statusInfo = new StatusInfo(0, "get_local_games", "");
			activity.handleDataResult(statusInfo);
			break;
		}
		return;
	}
}
/**
 * Extension tests ignore case. An .apk is installed at once and added to pendingInstalls when
 * isPathStorable accepts its storage root; .mpk and .dpk files go, with the package name, to
 * TwoArgCallbackTask on a new thread. Missing files and other extensions are ignored.
 */
public void installPackageFile(java.lang.String pPackageName, java.lang.String pPath) {
	if (pPath.toLowerCase().endsWith(".apk") == true) {
		if (AppUtils.fileExists(pPath) == true) {
			com.tormeren.app.util2.AppUtils.installApk(activity, pPath);
			if (isPathStorable(stripStoragePath(pPath)) == true) {
				KeyValue li;
				li = new KeyValue(this, pPath, pPackageName);
				pendingInstalls.add(li);
			}
		}
	} else {
		if (pPath.toLowerCase().endsWith(".mpk") == true || pPath.toLowerCase().endsWith(".dpk") == true) {
			if (AppUtils.fileExists(pPath) == true) {
				new Thread(new TwoArgCallbackTask(this, pPath, pPackageName)).start();
			}
		}
	}
}
/**
 * Moves a downloaded file to <root>/motionelfapk/<package>.<ext>, unpacks .mpk and .dpk archives
 * into <external>/tempapk, refreshes the local list and starts the installer on the apk found. The
 * extension tests use indexOf(...) > 0, so a name containing .mpk anywhere after its first
 * character counts, and .mpk is tested before .dpk and .apk. Any exception, including the
 * IOException from childOf, is logged and ends the method.
 */
public void unzipAndMove(java.lang.String pPackageName, java.lang.String pFromPath, java.lang.String pRootPath) {
	int i = 0;
	try {
		File file = new File(pFromPath);
		java.lang.String fileName = file.getName();
		String apkPath = "";
		if (fileName.toLowerCase().indexOf(".mpk") > 0) {
			File file2 = childOf(new File(pRootPath + "/motionelfapk" + "/"), pPackageName + ".mpk");
			file.renameTo(file2);
			// While GalleryResources.offset is 1 the wait toast is shown and the method returns
			// with the file already moved, but not unpacked or recorded.
			if (GalleryResources.offset == 1) {
				Toast.makeText(activity, activity.getString(R.string.str_unzip_wait), Toast.LENGTH_LONG).show();
				return;
			}
			// The catalog name is the progress label; when FileUtil.needsFileName rejects it, the
			// lowercased file name without its extension is used.
			java.lang.String label = getGameNameByPackage(pPackageName);
			if (FileUtil.needsFileName(label) == true) {
				label = fileName.toLowerCase().replace(".mpk", "");
			}
			DialogManager.getInstance().showUnzipProgress(label);
			java.lang.String exPath = getExternalPath();
			if (AppUtils.unzipMpk(file2, exPath + "/tempapk" + "/") == true) {
				// The archive is expected to hold a folder named after the package; each subfolder
				// inside it is copied to GalleryResources.label, the external storage root set by
				// ensureDirectories, and a file whose name contains .apk becomes apkPath, the last
				// one listed winning.
				File file3 = childOf(new File(exPath + "/tempapk" + "/"), pPackageName);
				if (file3.exists() == true && file3.isDirectory() == true) {
					File fs[] = file3.listFiles();
					while (i < fs.length) {
						if (fs[i].isDirectory() == true) {
							AppUtils.copyDirectory(fs[i].getPath(), GalleryResources.label);
							if (DeviceState.engineEnabled) {
								android.util.Log.e("copy dir", "From :" + fs[i].getPath() + " To " + GalleryResources.label);
							}
						} else if (fs[i].getName().toLowerCase().indexOf(".apk") > 0) {
							apkPath = fs[i].getPath();
							if (DeviceState.engineEnabled) {
								android.util.Log.e("copy apk", fs[i].getPath());
							}
						}
						i += 1;
					}
				}
			}
			// The moved archive, not the unpacked apk, is recorded for deleteInstallPackage, and
			// only for storages isPathStorable accepts.
			if (isPathStorable(pRootPath) == true) {
				KeyValue li = new KeyValue(this, file2.getPath(), pPackageName);
				pendingInstalls.add(li);
			}
		} else if (fileName.toLowerCase().indexOf(".dpk") > 0) {
			// Same steps as the .mpk branch, including unpacking with unzipMpk.
			File file2 = childOf(new File(pRootPath + "/motionelfapk" + "/"), pPackageName + ".dpk");
			file.renameTo(file2);
			if (GalleryResources.offset == 1) {
				Toast.makeText(activity, activity.getString(R.string.str_unzip_wait), Toast.LENGTH_LONG).show();
				return;
			}
			java.lang.String label = getGameNameByPackage(pPackageName);
			if (FileUtil.needsFileName(label) == true) {
				label = fileName.toLowerCase().replace(".dpk", "");
			}
			DialogManager.getInstance().showUnzipProgress(label);
			java.lang.String exPath = getExternalPath();
			if (AppUtils.unzipMpk(file2, exPath + "/tempapk" + "/") == true) {
				File file3 = childOf(new File(exPath + "/tempapk" + "/"), pPackageName);
				if (file3.exists() == true && file3.isDirectory() == true) {
					File fs[] = file3.listFiles();
					while (i < fs.length) {
						if (fs[i].isDirectory() == true) {
							AppUtils.copyDirectory(fs[i].getPath(), GalleryResources.label);
							if (DeviceState.engineEnabled) {
								android.util.Log.e("copy dir", "From :" + fs[i].getPath() + " To " + GalleryResources.label);
							}
						} else if (fs[i].getName().toLowerCase().indexOf(".apk") > 0) {
							apkPath = fs[i].getPath();
							if (DeviceState.engineEnabled) {
								android.util.Log.e("copy apk", fs[i].getPath());
							}
						}
						i += 1;
					}
				}
			}
			if (isPathStorable(pRootPath) == true) {
				KeyValue li = new KeyValue(this, file2.getPath(), pPackageName);
				pendingInstalls.add(li);
			}
		} else if (fileName.toLowerCase().indexOf(".apk") > 0) {
			// A plain .apk is only moved; nothing is unpacked.
			apkPath = childOf(new File(pRootPath + "/motionelfapk" + "/"), pPackageName + ".apk").getPath();
			file.renameTo(new File(apkPath));
			if (isPathStorable(pRootPath) == true) {
				KeyValue li = new KeyValue(this, apkPath, pPackageName);
				pendingInstalls.add(li);
			}
		}
		if (DeviceState.engineEnabled) {
			android.util.Log.e("installApk", pPackageName);
		}
		// Rescanning before the installer starts makes the moved file show in localGames; apkPath
		// is still empty when an archive yielded no .apk.
		refreshLocalApps();
		com.tormeren.app.util2.AppUtils.installApk(activity, apkPath);
	}
	catch (Exception e) {
	if (e != null)
	android.util.Log.e("unZipAndMove", e.toString());
	}
}
/**
 * Builds pDir/pName and rejects names that resolve outside pDir. With pDir /sdcard/motionelfapk,
 * "../x.apk" resolves to /sdcard/x.apk, which lacks the prefix /sdcard/motionelfapk/ and throws;
 * the appended separator also rejects a sibling such as motionelfapk2.
 */
private static File childOf(File pDir, java.lang.String pName) throws IOException {
	File child = new File(pDir, pName);
	java.lang.String base = pDir.getCanonicalPath() + File.separator;
	if (!child.getCanonicalPath().startsWith(base))
		throw new IOException("Invalid file name: " + pName);
	return child;
}
/**
 * Packages missing from the V2 profile list skip every check: the start is reported and
 * handleLaunchPrompt opens the app straight away. A matching Profile supplies its index as the
 * driver requirement and its count as the controller bit mask.
 */
public void launchGame(java.lang.String pPackageName, java.lang.String pGameName, boolean pCheckHandler) {
	Request request;
	request = new Request(pPackageName);
	Profile p = findCollectedGame(pPackageName);
	if (p == null) {
		UserBehaviorReporter.getInstance().reportUserBehavior("启动", pGameName);
		handleLaunchPrompt(request);
	} else {
		launchGameWithChecks(p.getIndex(), p.getCount(), pPackageName, pGameName, pCheckHandler);
	}
}
/**
 * Remembers the page name and reports the navigation to UserBehaviorReporter.
 */
public void onPageStart(java.lang.String pPage, java.lang.String... pArgs) {
	currentPage = pPage;
	UserBehaviorReporter.getInstance().reportUserBehavior("跳转", pPage);
	if (DeviceState.engineEnabled) {
		android.util.Log.e("onPageStart", pPage);
	}
}
/**
 * Examines only the given files, not subfolders, and appends one util AppInfo per recognised .apk,
 * .mpk or .dpk file (extension case ignored) to pList, tagged with the storage name. Installed
 * packages get their icon saved through AppUtils, and catalog names replace file names where one
 * is found.
 */
public void scanDirectory(File[] pFiles, DeviceInfo pStorage, ArrayList pList) {
	int i = 0;
	while (i < pFiles.length) {
		String filename = pFiles[i].getName();
		boolean bApk = filename.toLowerCase().endsWith(".apk");
		if (bApk) {
			String apkPath = pFiles[i].getPath();
			AppInfo deAppInfo = AppUtils.parseApk(activity, apkPath, pStorage.name);
			if (deAppInfo != null) {
				pList.add(deAppInfo);
				boolean bInstall = com.tormeren.app.util2.AppUtils.isInstalled(activity, deAppInfo.packageName);
				if (bInstall) {
					deAppInfo.installed = true;
					String iconPath = AppUtils.getIconPath(deAppInfo.packageName);
					AppUtils.saveAppIcon(activity, deAppInfo.packageName, iconPath);
				}
				String name0 = getGameNameByPackage(deAppInfo.packageName);
				if (!name0.equals(""))
					deAppInfo.name = name0;
			} else {
				// An .apk that parseApk cannot read is deleted from disk, not just skipped.
				AppUtils.deleteFile(apkPath);
			}
		} else {
			boolean bMpk = filename.toLowerCase().endsWith(".mpk");
			if (bMpk) {
				String mpkPath = pFiles[i].getPath();
				String mName = pFiles[i].getName();
				// For .mpk the package comes from parsePackageName, and the display name is the
				// file name without extension unless findGameByPackage finds an exact catalog
				// match.
				String packageName = parsePackageName(pFiles[i].getName());
				int extOffset = mName.toLowerCase().lastIndexOf(".mpk");
				if (extOffset > 0) {
					mName = mName.substring(0, extOffset);
				}
				Config config = findGameByPackage(packageName);
				if (config != null) {
					mName = config.getName();
				}
				if (DeviceState.engineEnabled) {
					android.util.Log.e("mpkInfo", "name =" + mName + ", packageName=" + packageName);
				}
				AppInfo mpkInfo = new AppInfo(mName, packageName, mpkPath, "", pStorage.name);
				boolean bInstall = com.tormeren.app.util2.AppUtils.isInstalled(activity, packageName);
				if (bInstall) {
					mpkInfo.installed = true;
					String iconPath = AppUtils.getIconPath(packageName);
					AppUtils.saveAppIcon(activity, packageName, iconPath);
					mpkInfo.iconPath = iconPath;
				}
				pList.add(mpkInfo);
			} else {
				boolean bDpk = filename.toLowerCase().endsWith(".dpk");
				if (bDpk) {
					String dpkPath = pFiles[i].getPath();
					String dName = pFiles[i].getName();
					// For .dpk the whole base name is taken as the package, so com.a.b.dpk gives
					// com.a.b.
					String packageName = getDpkName(pFiles[i].getName());
					int extOffset = dName.toLowerCase().lastIndexOf(".dpk");
					if (extOffset > 0) {
						dName = dName.substring(0, extOffset);
					}
					Config config = findGameByPackage(packageName);
					if (config != null) {
						dName = config.getName();
					}
					if (DeviceState.engineEnabled) {
						android.util.Log.e("mpkInfo", "name =" + dName + ", packageName=" + packageName);
					}
					AppInfo dpkInfo = new AppInfo(dName, packageName, dpkPath, "", pStorage.name);
					boolean bInstall = com.tormeren.app.util2.AppUtils.isInstalled(activity, packageName);
					if (bInstall) {
						dpkInfo.installed = true;
						String iconPath = AppUtils.getIconPath(packageName);
						AppUtils.saveAppIcon(activity, packageName, iconPath);
						dpkInfo.iconPath = iconPath;
					}
					pList.add(dpkInfo);
				}
			}
		}
		i += 1;
	}
}
// the package name is the part of the file name after the last '_' before ".mpk"
public java.lang.String parsePackageName(java.lang.String pFileName) {
	// Race_com.a.b.mpk gives com.a.b. Without an underscore the whole base name is returned, an
	// underscore at index 0 is kept, and a name with no .mpk after its first character gives an
	// empty string.
	int v = pFileName.toLowerCase().lastIndexOf(".mpk");
	java.lang.String vName = "";
	if (v > 0) {
		vName = pFileName.substring(0, v);
		int vi = vName.toLowerCase().lastIndexOf("_");
		if (vi > 0) {
			vi++;
			vName = vName.substring(vi);
		}
	}
	return vName;
}
/**
 * Pauses running downloads, empties the in-memory lists and drops the singleton, so the next
 * getInstance starts over from the cached settings; nothing is saved here, so the persisted tasks
 * and favorites stay as they were.
 */
public void clearAll() {
	pauseAllDownloads();
	downloadTasks.clear();
	favorites.clear();
	storages.clear();
	installedGames.clear();
	localGames.clear();
	instance = null;
}
/**
 * Removes only the first entry with the id, and saves only when one was found.
 */
public void removeFavorite(int pId) {
	int i = 0;
	while (i < favorites.size()) {
		com.game.motionelf.model.AppInfo app = (com.game.motionelf.model.AppInfo)favorites.get(i);
		if (app.getId() == pId) {
			favorites.remove(app);
			saveFavorites();
			break;
		}
		i++;
	}
}
/**
 * pLabel starts as a package name used to look up the progress title, then is replaced by the name
 * of the folder AppUtils.lastUnzipPath points to. A .dpk goes through unzipDpk and an .mpk through
 * unzipMpk, and in both the first .apk listed in that folder is installed. Every path that does
 * not return early records pFromPath in pendingInstalls when its storage root passes
 * isPathStorable, names with neither extension included.
 */
public void unzipAndInstall(java.lang.String pFromPath, java.lang.String pLabel) {
	File file = new File(pFromPath);
	java.lang.String tName = file.getName();
	if (tName.toLowerCase().endsWith(".dpk")) {
		if (GalleryResources.offset == 1) {
			Toast.makeText(activity, activity.getString(R.string.str_unzip_wait), Toast.LENGTH_LONG).show();
			return;
		}
		java.lang.String defaultName = getGameNameByPackage(pLabel);
		if (FileUtil.needsFileName(defaultName)) {
			defaultName = tName.toLowerCase().replace(".dpk", "");
		}
		DialogManager.getInstance().showUnzipProgress(defaultName);
		if (DeviceState.engineEnabled)
			android.util.Log.e("unzipAndInstall", "find dpk file:" + pFromPath);
		java.lang.String exPath = getExternalPath();
		java.lang.String outPath = exPath + "/tempapk" + "/";
		boolean bState = AppUtils.unzipDpk(file, outPath);
		if (bState) {
			if (AppUtils.lastUnzipPath.equals(""))
				return;
			pLabel = new File(AppUtils.lastUnzipPath).getName();
			if (DeviceState.engineEnabled)
				android.util.Log.e("unzipAndInstall", "find dpk file:" + pLabel);
			File fDir = new File(outPath, pLabel);
			if (fDir.exists() && fDir.isDirectory()) {
				File fs[] = fDir.listFiles();
				int i = 0;
				while (i < fs.length) {
					String sub = fs[i].getName();
					if (sub.toLowerCase().endsWith(".apk")) {
						String p = fs[i].getPath();
						if (DeviceState.engineEnabled)
							android.util.Log.e("copy apk", fs[i].getPath());
						if (!p.equals(""))
							com.tormeren.app.util2.AppUtils.installApk(activity, p);
						break;
					}
					i += 1;
				}
			}
		}
	}
	if (tName.toLowerCase().endsWith(".mpk")) {
		if (GalleryResources.offset == 1) {
			Toast.makeText(activity, activity.getString(R.string.str_unzip_wait), Toast.LENGTH_LONG).show();
			return;
		}
		java.lang.String defaultName = getGameNameByPackage(pLabel);
		if (FileUtil.needsFileName(defaultName)) {
			defaultName = tName.toLowerCase().replace(".mpk", "");
		}
		DialogManager.getInstance().showUnzipProgress(defaultName);
		if (DeviceState.engineEnabled)
			android.util.Log.e("unzipAndInstall", "find mpk file:" + pFromPath);
		java.lang.String exPath = getExternalPath();
		java.lang.String outPath = exPath + "/tempapk" + "/";
		boolean bState = AppUtils.unzipMpk(file, outPath);
		if (bState) {
			if (AppUtils.lastUnzipPath.equals(""))
				return;
			pLabel = new File(AppUtils.lastUnzipPath).getName();
			if (DeviceState.engineEnabled)
				android.util.Log.e("unzipAndInstall", "find mpk file:" + pLabel);
			File fDir = new File(outPath, pLabel);
			// The data and obb folders inside the unpacked game go to CopyDataDirsTask on a new
			// thread, which runs alongside the apk install below.
			File f0 = new File(outPath, pLabel + "/Android/obb");
			File f1 = new File(outPath, pLabel + "/Android/data");
			Thread t = new Thread(new CopyDataDirsTask(this, f1, f0));
			t.start();
			if (fDir.exists() && fDir.isDirectory()) {
				File fs[] = fDir.listFiles();
				int i = 0;
				while (i < fs.length) {
					String sub = fs[i].getName();
					if (sub.toLowerCase().endsWith(".apk")) {
						String p = fs[i].getPath();
						if (DeviceState.engineEnabled)
							android.util.Log.e("copy apk", fs[i].getPath());
						if (!p.equals(""))
							com.tormeren.app.util2.AppUtils.installApk(activity, p);
						break;
					}
					i += 1;
				}
			}
		}
	}
	// Pairs pFromPath with the folder name when an archive was unpacked, otherwise with the pLabel
	// passed in.
	if (isPathStorable(stripStoragePath(pFromPath))) {
		KeyValue li = new KeyValue(this, pFromPath, pLabel);
		pendingInstalls.add(li);
	}
}
/**
 * Strips a .dpk extension matched in any case but keeps the original case: Game.DPK gives Game. No
 * extension, or one at index 0, gives an empty string.
 */
public java.lang.String getDpkName(java.lang.String pFileName) {
	java.lang.String tName = "";
	int extOffset = pFileName.toLowerCase().lastIndexOf(".dpk");
	if (extOffset > 0) {
		tName = pFileName.substring(0, extOffset);
	}
	return tName;
}
/**
 * Rescans local files and installed games only when the storage signature changed since the last
 * call, then marks the change as handled.
 */
public void onStorageChanged() {
	if (storageCrc != lastStorageCrc) {
		lastStorageCrc = storageCrc;
		refreshLocalApps();
		refreshInstalledGames();
	}
}
/**
 * Like removeFavorite, but also notifies get_local_collection when an entry was removed.
 */
public void removeFavoriteAndNotify(int pId) {
	com.game.motionelf.model.AppInfo app;
	int i = 0;
	while (i < favorites.size()) {
		app = (com.game.motionelf.model.AppInfo)favorites.get(i);
		if (app.getId() == pId) {
			favorites.remove(app);
			saveFavorites();
			StatusInfo statusInfo = new StatusInfo(0, "get_local_collection", "");
			activity.handleDataResult(statusInfo);
			break;
		}
		i++;
	}
}
/**
 * Reports every call; unlike onDownloadBegin there is no once-per-game guard.
 */
public void reportDownload(java.lang.String pPackageName, java.lang.String pLabel) {
	HashMap mapL = new HashMap();
	mapL.put("GameName", pLabel);
	MobclickAgent.onEvent(activity, "Download", mapL);
	if (DeviceState.engineEnabled)
		android.util.Log.e("Download", pLabel);
}
/**
 * Needs an exact match between the catalog entry's url and the package name; findLocalGameMatching
 * and getGameNameByPackage go through matchPackage instead.
 */
public Config findGameByPackage(java.lang.String pPackageName) {
	ArrayList games = GameDataManager.getInstance().getAllGames();
	int i = 0;
	while (i < games.size()) {
		Config config = (Config)games.get(i);
		if (config.getUrl().equals(pPackageName))
			return config;
		i++;
	}
	return null;
}
/**
 * Rebuilds storages: the app files directory as type 0, the external storage directory as type 1,
 * then mounts read from /proc/mounts. Entries whose manage folder is missing are dropped, an entry
 * is selected if none is, the list is swapped in and hashed, and download tasks whose root
 * vanished are cancelled. The saved default from D_S_D counts only while that path still exists.
 */
public void refreshStorages() {
	// GlobalConfig.lastError is -1 during a refresh and becomes 1 once a mount is added, so it
	// stays -1 when only the built-in storages are found.
	GlobalConfig.lastError = -1;
	storageLoading = 1;
	android.content.SharedPreferences prefs = activity.getSharedPreferences("APP_MANAGE_SHARE", android.content.Context.MODE_PRIVATE);
	java.lang.String defaultStorage = prefs.getString("D_S_D", "");
	if (!(new File(defaultStorage)).exists()) {
		defaultStorage = "";
	}
	if (DeviceState.engineEnabled)
		android.util.Log.e("getDefaultStorage", defaultStorage);
	ArrayList storageList = new ArrayList();
	java.lang.String internalPath = "";
	java.lang.String externalPath = "";
	DeviceInfo externalInfo = null;
	DeviceInfo internalInfo = null;
	File file = new File(activity.getFilesDir().getAbsolutePath(), "/");
	if (file != null && file.exists()) {
		internalPath = file.getAbsolutePath();
		internalInfo = new DeviceInfo(internalPath);
		// A storage with no free space is left out, and so can never be selected.
		if (internalInfo.freeSize > 0L) {
			internalInfo.name = activity.getString(R.string.str_storage_internal);
			if (defaultStorage.equals(internalPath)) {
				internalInfo.selected = 1;
			}
			internalInfo.id = storageList.size();
			internalInfo.type = 0;
			storageList.add(internalInfo);
			new File(internalInfo.managePath).mkdirs();
			try {
				// Lets all users read the internal manage folder with chmod, so files there can be
				// read from outside the app's private folder. A failure is only printed.
				java.lang.String cmd = "chmod 755 " + internalInfo.managePath;
				java.lang.Runtime.getRuntime().exec(cmd);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	File externalDir = new File(android.os.Environment.getExternalStorageDirectory(), "/");
	if (com.tormeren.app.util2.AppUtils.isSdCardMounted() && externalDir != null && externalDir.exists()) {
		externalPath = externalDir.getAbsolutePath();
		externalInfo = new DeviceInfo(externalPath);
		if (externalInfo.freeSize > 0L) {
			externalInfo.name = activity.getString(R.string.str_storage_local);
			// The external storage directory is selected when no default is saved.
			if (defaultStorage.equals("") || defaultStorage.equals(externalPath)) {
				externalInfo.selected = 1;
			}
			externalInfo.id = storageList.size();
			externalInfo.type = 1;
			storageList.add(externalInfo);
			new File(externalInfo.managePath).mkdirs();
		}
	}
	// Counters start at 1, so the first SD card and the first USB drive are each numbered 1.
	int counterSD = 1;
	try {
		int counterUSB = 1;
		// Each /proc/mounts line holds device, mount point, type, options and more, separated by
		// spaces, so parts[1] is the mount point and parts[2] the file system type.
		InputStream is = java.lang.Runtime.getRuntime().exec("cat /proc/mounts").getInputStream();
		InputStreamReader inputStreamReader = new InputStreamReader(is);
		BufferedReader reader = new BufferedReader(inputStreamReader);
		while (true) {
			java.lang.String line = reader.readLine();
			if (line == null)
				break;
			// The first filter looks at the whole line, the second at the type field: a line whose
			// device name contains fuse but whose type is ext4 passes the first and is dropped by
			// the second. The built-in paths and paths that do not exist are skipped as well.
			if (!line.contains("secure") && !line.contains("asec")
					&& (line.contains("fat") || line.contains("ntfs") || line.contains("fuse"))) {
				String[] parts = line.split(" ");
				if (parts != null && parts.length > 3) {
					String path = parts[1];
					String type = parts[2];
					if (!type.contains("fat") && !type.contains("ntfs") && !type.contains("fuse") || path.equals(externalPath)
							|| path.equals(internalPath) || !new File(path).exists()) {
						continue;
					}
					DeviceInfo si = new DeviceInfo(path);
					if (DeviceState.engineEnabled)
						android.util.Log.i("Mount: ", "find dir:" + path + ";size:" + si.freeSize + ";total size:" + si.totalSize);
					// skip mounts that mirror the built-in storages, private ones and small or full ones
					if (externalInfo != null && si.totalSize == externalInfo.totalSize || internalInfo != null && si.totalSize == internalInfo.totalSize
							|| si.name.contains("private") || si.totalSize <= 100000000L || si.freeSize <= 0L) {
						continue;
					}
					if (defaultStorage.equals(path)) {
						si.selected = 1;
					}
					// sda and sdb are tested before the plain sd test, since both contain sd.
					// DeviceInfo names sda1, sdcard1 and usb0, in that order, become str_storage_u
					// with 1 (type 3), str_storage_sd with 1 (type 2) and str_storage_u with 2
					// (type 3).
					if (si.name.toLowerCase().contains("sda")) {
						si.name = java.lang.String.format(activity.getString(R.string.str_storage_u), new Object[] {Integer.valueOf(counterUSB)});
						counterUSB++;
						si.type = 3;
					} else if (si.name.toLowerCase().contains("sdb")) {
						si.name = java.lang.String.format(activity.getString(R.string.str_storage_u), new Object[] {Integer.valueOf(counterUSB)});
						counterUSB++;
						si.type = 3;
					} else if (si.name.toLowerCase().contains("sd")) {
						si.name = java.lang.String.format(activity.getString(R.string.str_storage_sd), new Object[] {Integer.valueOf(counterSD)});
						counterSD++;
						si.type = 2;
					} else {
						si.name = java.lang.String.format(activity.getString(R.string.str_storage_u), new Object[] {Integer.valueOf(counterUSB)});
						counterUSB++;
						si.type = 3;
					}
					si.id = storageList.size();
					storageList.add(si);
					GlobalConfig.lastError = 1;
					// The scan stops at five entries in total, so with both built-in storages
					// present at most three mounts are added.
					if (storageList.size() >= 5)
						break;
				}
			}
		}
	} catch (Exception e) {
		// A failure while reading the mounts ends the scan but keeps the storages found so far.
		e.printStackTrace();
	}
	// Storages whose manage folder does not exist are dropped after the scan. It is made above for
	// internal and external storage only; on SD cards and USB drives it must already be there.
	ArrayList missingList = new ArrayList();
	for (int i = 0; i < storageList.size(); i++) {
		DeviceInfo item = (DeviceInfo)storageList.get(i);
		if (!new File(item.managePath).exists()) {
			missingList.add(item);
		}
	}
	storageList.removeAll(missingList);
	boolean hasDefault = false;
	for (int i = 0; i < storageList.size(); i++) {
		if (((DeviceInfo)storageList.get(i)).selected == 1) {
			hasDefault = true;
			break;
		}
	}
	// With none selected, the first type 1 entry is chosen, then the first type 0, then the first
	// entry; an empty list stays empty.
	if (!hasDefault) {
		boolean selected = false;
		for (int i = 0; i < storageList.size(); i++) {
			DeviceInfo si = (DeviceInfo)storageList.get(i);
			if (si.type == 1) {
				si.selected = 1;
				selected = true;
				break;
			}
		}
		if (!selected) {
			for (int i = 0; i < storageList.size(); i++) {
				DeviceInfo si = (DeviceInfo)storageList.get(i);
				if (si.type == 0) {
					si.selected = 1;
					selected = true;
					break;
				}
			}
		}
		if (!selected && storageList.size() > 0) {
			((DeviceInfo)storageList.get(0)).selected = 1;
		}
	}
	// Contents are replaced in place, so code holding the storages list sees the new entries.
	storages.clear();
	storages.addAll(storageList);
	storageList.clear();
	storageLoading = 0;
	// A notification is sent while storageCrc differs from lastStorageCrc; refreshStorages never
	// updates lastStorageCrc, so each refresh notifies again until onStorageChanged records the
	// change.
	CRC32 crc = new CRC32();
	crc.update(storageSignature().getBytes());
	storageCrc = crc.getValue();
	if (storageCrc != lastStorageCrc) {
		StatusInfo statusInfo = new StatusInfo(0, "get_local_storage", "");
		activity.handleDataResult(statusInfo);
	}

	// cancel the downloads whose storage is gone
	ArrayList cancelList = new ArrayList();
	for (int i5 = 0; i5 < downloadTasks.size(); i5++) {
		DownloadTask dt = (DownloadTask)downloadTasks.get(i5);
		boolean exists = false;
		for (int j5 = 0; j5 < storages.size(); j5++) {
			DeviceInfo info = (DeviceInfo)storages.get(j5);
			if (info.rootPath.equals(dt.rootPath)) {
				exists = true;
				break;
			}
		}
		if (!exists) {
			cancelList.add(dt);
		}
	}
	for (int k5 = 0; k5 < cancelList.size(); k5++) {
		DownloadTask dt = (DownloadTask)cancelList.get(k5);
		if (dt != null) {
			cancelDownloadAuto(dt.packageName);
		}
	}
}
public boolean isFavorite(int pId) {
	boolean found = false;
	int i = 0;
	while (i < favorites.size()) {
		com.game.motionelf.model.AppInfo app = (com.game.motionelf.model.AppInfo)favorites.get(i);
		if (app.getId() == pId) {
			found = true;
			break;
		}
		i++;
	}
	return found;
}
/**
 * Concatenates root paths with no separator, so /a then /b gives [/a/b]; order counts, and a
 * reordered list changes the CRC.
 */
public java.lang.String storageSignature() {
	DeviceInfo vi = null;
	java.lang.String sig = "[";
	int i = 0;
	while (i < storages.size()) {
		vi = (DeviceInfo)storages.get(i);
		sig += vi.rootPath;
		i++;
	}
	return sig + "]";
}
/**
 * Looks up by the catalog entry's type and returns its url as the package name, or an empty string
 * when nothing matches.
 */
public java.lang.String getPackageNameById(int pId) {
	java.lang.String name = "";
	ArrayList games = GameDataManager.getInstance().getAllGames();
	int i = 0;
	while (i < games.size()) {
		Config config = (Config)games.get(i);
		if (config.getType() == pId) {
			name = config.getUrl();
			break;
		}
		i++;
	}
	return name;
}
/**
 * Returns the first catalog name whose url matchPackage pairs with the package, or an empty
 * string, in which case callers fall back to a file name.
 */
public java.lang.String getGameNameByPackage(java.lang.String pPackageName) {
	java.lang.String name = "";
	ArrayList games = GameDataManager.getInstance().getAllGames();
	int i = 0;
	while (i < games.size()) {
		Config config = (Config)games.get(i);
		if (com.tormeren.app.util2.AppUtils.matchPackage(config.getUrl(), pPackageName)) {
			name = config.getName();
			break;
		}
		i++;
	}
	return name;
}
// returns null when the status did not change since the last call
public AppState buildTaskStatus(int pId) {
	// Slots map to the setters below: 0 installed, 1 local file present, 2 download status, 3
	// progress percent, 4 download enabled. Installed gives [1,-1,-1,0,-1]; a local file gives
	// [0,1,-1,0,-1]; no file and no task gives [0,0,-1,0,1]; a paused task with 30 of 120 bytes
	// done gives [0,0,0,25,-1].
	int state[] = new int[]{0, 0, 1, 0, -1};
	AppState appState = new AppState();
	java.lang.String pkg = getPackageNameById(pId);
	boolean bInstalled = com.tormeren.app.util2.AppUtils.isInstalled(activity, pkg);
	if (bInstalled)	 {
		state[0] = 1;
	} else {
		state[0] = 0;
	}
	if (!bInstalled) {
		java.lang.String path = getLocalGamePath(pkg);
		if (path.equals("")) {
			state[1] = 0;
		} else {
			state[1] = 1;
		}
		if (state[1] == 0) {
			DownloadTask dt = findDownloadTask(pkg);
			if (dt != null) {
				if (dt.isPaused()) {
					state[2] = 0;
				} else if (dt.canStart()) {
					state[2] = 1;
				} else {
					state[2] = -1;
					state[4] = 1;
				}
				if (dt.fileSize != 0) {
					// Multiplying in long before dividing keeps large files from overflowing:
					// 50,000,000 of 200,000,000 bytes gives 25.
					state[3] = (int)(dt.completeSize * 100L / dt.fileSize);
				}
			} else {
				state[2] = -1;
				state[4] = 1;
			}
		} else {
			state[2] = -1;
		}
	} else {
		state[1] = -1;
		state[2] = -1;
	}
	appState.setInstalled(state[0]);
	appState.setApkExists(state[1]);
	appState.setDownloadStatus(state[2]);
	appState.setProcessCount(state[3]);
	appState.setDownloadEnabled(state[4]);
	// lastTaskCrc is shared by all ids, so asking twice for the same unchanged status returns null
	// the second time, while alternating two ids in different states returns a status each time.
	JSONObject obj = appState.toJson();
	if (obj != null) {
		CRC32 crc = new CRC32();
		crc.update(obj.toString().getBytes());
		long crcValue = crc.getValue();
		if (crcValue != lastTaskCrc) {
			lastTaskCrc = crcValue;
			return appState;
		}
	}
	return null;
}
/**
 * Reloads the installed package cache first so isInstalled answers for the current state, then
 * scans each storage's manage folder and its oldPath folder through scanDirectory. The new list
 * replaces localGames, and a get_local_storage notification follows only when the joined package
 * names hash differently.
 */
public void refreshLocalApps() {
	com.tormeren.app.util2.AppUtils.loadInstalledPackages(activity);
	localAppsLoading = 1;
	ArrayList array = new ArrayList();
	boolean bInternal = false;
	for (int i1 = 0; i1 < storages.size(); i1++) {
		DeviceInfo si = (DeviceInfo)storages.get(i1);
		if (si.type == 0) {
			bInternal = true;
		}
		File directory = new File(si.managePath);
		File[] files = directory.listFiles();
		if (files != null && files.length != 0) {
			scanDirectory(files, si, array);
		}
		java.lang.String path = si.oldPath;
		File oldPath = new File(path);
		if (oldPath.exists()) {
			File[] oldFiles = oldPath.listFiles();
			if (oldFiles != null && oldFiles.length != 0) {
				scanDirectory(oldFiles, si, array);
			}
		}
	}
	// the internal storage is scanned as well when it is not in the storage list
	if (!bInternal) {
		// Repeats the scanDirectory rules for the app files directory; here an .mpk or .dpk of an
		// installed package also gets its iconPath set, while no icon is saved for an .apk.
		File privateDir = new File(activity.getFilesDir().getAbsolutePath(), "/");
		if (privateDir != null && privateDir.exists()) {
			java.lang.String private_path = privateDir.getAbsolutePath();
			DeviceInfo privateInfo = new DeviceInfo(private_path);
			String manageFolder = privateInfo.managePath;
			File manageDirectory = new File(manageFolder);
			File[] manageFiles = manageDirectory.listFiles();
			if (manageFiles != null && manageFiles.length > 0) {
				AppInfo appInfo = null;
				for (int j = 0; j < manageFiles.length; j++) {
					String fName = manageFiles[j].getName();
					if (fName.toLowerCase().endsWith(".apk")) {
						String fPath = manageFiles[j].getPath();
						appInfo = AppUtils.parseApk(activity, fPath, privateInfo.name);
						if (appInfo != null) {
							array.add(appInfo);
							boolean installed = com.tormeren.app.util2.AppUtils.isInstalled(activity, appInfo.packageName);
							if (installed) {
								appInfo.installed = true;
							}
							java.lang.String nameL = getGameNameByPackage(appInfo.packageName);
							if (!nameL.equals("")) {
								appInfo.name = nameL;
							}
						} else {
							AppUtils.deleteFile(fPath);
						}
					} else if (fName.toLowerCase().endsWith(".mpk")) {
						java.lang.String apkPath2 = manageFiles[j].getPath();
						java.lang.String gameName = manageFiles[j].getName();
						java.lang.String packageName2 = parsePackageName(manageFiles[j].getName());
						int v = gameName.toLowerCase().lastIndexOf(".mpk");
						if (v > 0) {
							gameName = gameName.substring(0, v);
						}
						String iconPath = "";
						Config config0 = findGameByPackage(packageName2);
						if (config0 != null) {
							gameName = config0.getName();
						}
						if (DeviceState.engineEnabled)
							android.util.Log.e("mpkInfo", "name =" + gameName + ", packageName=" + packageName2);
						boolean bInstalled1 = com.tormeren.app.util2.AppUtils.isInstalled(activity, packageName2);
						if (bInstalled1 == true) {
							iconPath = AppUtils.getIconPath(packageName2);
							AppUtils.saveAppIcon(activity, packageName2, iconPath);
						}
						appInfo = new AppInfo(gameName, packageName2, apkPath2, iconPath, privateInfo.name);
						if (bInstalled1 == true) {
							appInfo.installed = true;
						}
						array.add(appInfo);
					} else if (fName.toLowerCase().endsWith(".dpk")) {
						java.lang.String dpkApkPath = manageFiles[j].getPath();
						java.lang.String dpkGameName = manageFiles[j].getName();
						java.lang.String dpkPackageName = getDpkName(manageFiles[j].getName());
						int dpkNameIndex = dpkGameName.toLowerCase().lastIndexOf(".dpk");
						if (dpkNameIndex > 0) {
							dpkGameName = dpkGameName.substring(0, dpkNameIndex);
						}
						String dpkIconPath = "";
						Config dpkConfig = findGameByPackage(dpkPackageName);
						if (dpkConfig != null) {
							dpkGameName = dpkConfig.getName();
						}
						if (DeviceState.engineEnabled)
							android.util.Log.e("mpkInfo", "name =" + dpkGameName + ", packageName=" + dpkPackageName);
						boolean dpkInstalled = com.tormeren.app.util2.AppUtils.isInstalled(activity, dpkPackageName);
						if (dpkInstalled == true) {
							dpkIconPath = AppUtils.getIconPath(dpkPackageName);
							AppUtils.saveAppIcon(activity, dpkPackageName, dpkIconPath);
						}
						appInfo = new AppInfo(dpkGameName, dpkPackageName, dpkApkPath, dpkIconPath, privateInfo.name);
						if (dpkInstalled == true) {
							appInfo.installed = true;
						}
						array.add(appInfo);
					}
				}
			}
		}
	}
	localGames.clear();
	localGames.addAll(array);
	array.clear();
	localAppsLoading = 0;
	CRC32 crc = new CRC32();
	java.lang.String sig = localAppsSignature();
	crc.update(sig.getBytes());
	long crcValue = crc.getValue();
	if (crcValue != lastLocalAppCrc) {
		lastLocalAppCrc = crcValue;
		StatusInfo statusInfo = new StatusInfo(0, "get_local_storage", "");
		activity.handleDataResult(statusInfo);
	}
}
/**
 * Removes the first exact package match without locking the list or cancelling the task.
 */
public void removeDownloadTask(java.lang.String pPackageName) {
	DownloadTask dt = null;
	for (int i = 0; i < downloadTasks.size(); i++) {
		dt = (DownloadTask)downloadTasks.get(i);
		if (dt.packageName.equals(pPackageName)) {
			downloadTasks.remove(dt);
			return;
		}
	}
}
/**
 * Uses exact package equality, unlike findDownloadTask, which uses matchPackage.
 */
public DownloadTask getDownloadTask(java.lang.String pPackageName) {
	DownloadTask dt = null;
	for (int i = 0; i < downloadTasks.size(); i++) {
		dt = (DownloadTask)downloadTasks.get(i);
		if (dt.packageName.equals(pPackageName)) {
			return dt;
		}
	}
	return null;
}
/**
 * Package names joined in list order inside brackets, hashed by refreshLocalApps.
 */
public java.lang.String localAppsSignature() {
	AppInfo ai = null;
	java.lang.String sig = "[";
	int i = 0;
	while (i < localGames.size()) {
		ai = (AppInfo)localGames.get(i);
		sig = sig + ai.packageName;
		i++;
	}
	return sig + "]";
}
/**
 * Matches every installed package against the V2 profile list when it has entries, otherwise
 * against the full catalog, and builds util AppInfo entries with a saved icon and an empty path.
 * The result replaces installedGames, and a get_local_games notification follows only when the
 * joined package names hash differently.
 */
public void refreshInstalledGames() {
	PackageInfo bPkgInfo = null;
	gamesLoading = 1;
	ArrayList results = new ArrayList();
	com.tormeren.app.util2.AppUtils.loadInstalledPackages(activity);
	List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
	List packageList = new ArrayList();
	int i0 = 0;
	while (i0 < packages.size()) {
		PackageInfo pkgL = packages.get(i0);
		packageList.add(pkgL);
		i0++;
	}
	ArrayList games = GameDataManager.getInstance().getV2Games();
	ArrayList allGames = GameDataManager.getInstance().getAllGames();
	int i;
	if (games.size() > 0) {
		i = 0;
		while (i < packageList.size()) {
			bPkgInfo = (PackageInfo)packageList.get(i);
			if (bPkgInfo == null) {
				i++;
				continue;
			}
			int j = 0;
			while (j < games.size()) {
				Profile profile = (Profile)games.get(j);
				// The first profile whose summary matchPackage pairs with the package supplies the
				// name, so each package gives at most one entry.
				if (profile == null || !com.tormeren.app.util2.AppUtils.matchPackage(profile.getSummary(), bPkgInfo.packageName)) {
					j++;
					continue;
				}
				java.lang.String gameName = profile.getName();
				java.lang.String pkgName3 = bPkgInfo.packageName;
				java.lang.String iconPath = AppUtils.getIconPath(pkgName3);
				AppUtils.saveAppIcon(activity, pkgName3, iconPath);
				AppInfo appInfo = new AppInfo(gameName, pkgName3, "", iconPath, "");
				results.add(appInfo);
				break;
			}
			i++;
		}
	} else if (allGames.size() > 0) {
		i = 0;
		while (i < packageList.size()) {
			bPkgInfo = (PackageInfo)packageList.get(i);
			if (bPkgInfo == null) {
				i++;
				continue;
			}
			int j = 0;
			while (j < allGames.size()) {
				Config g = (Config)allGames.get(j);
				if (g == null || !com.tormeren.app.util2.AppUtils.matchPackage(g.getUrl(), bPkgInfo.packageName)) {
					j++;
					continue;
				}
				// Only catalog entries with count 1 are listed, and the break after the first
				// matching entry means a later entry for the same package is never tried.
				if (g.getCount() == 1) {
					java.lang.String gameName = g.getName();
					java.lang.String pkgName3 = bPkgInfo.packageName;
					java.lang.String iconPath = AppUtils.getIconPath(pkgName3);
					AppUtils.saveAppIcon(activity, pkgName3, iconPath);
					AppInfo appInfo = new AppInfo(gameName, pkgName3, "", iconPath, "");
					results.add(appInfo);
				}
				break;
			}
			i++;
		}
	}
	installedGames.clear();
	installedGames.addAll(results);
	results.clear();
	gamesLoading = 0;
	JSONArray ret = new JSONArray();
	int k = 0;
	while (k < installedGames.size()) {
		AppInfo ai = (AppInfo)installedGames.get(k);
		JSONObject obj = ai.toJson();
		if (obj != null) {
			ret.put(obj);
		}
		k++;
	}
	CRC32 crc = new CRC32();
	java.lang.String sig = installedGamesSignature();
	crc.update(sig.getBytes());
	long crcValue = crc.getValue();
	if (lastGamesCrc != crcValue) {
		lastGamesCrc = crcValue;
		StatusInfo statusInfo = new StatusInfo(0, "get_local_games", "");
		activity.handleDataResult(statusInfo);
	}
}
/**
 * Takes the task's file and root path and drops the task; when the file exists it reports the
 * download and starts ThreeArgCallbackTask with package, file and root, the argument order of
 * unzipAndMove. A missing file leaves the task removed and nothing else done.
 */
public void restartDownload(java.lang.String pPackageName) {
	DownloadTask dt = getDownloadTask(pPackageName);
	if (dt != null) {
		java.lang.String pPath = dt.localFile;
		java.lang.String pSource = dt.rootPath;
		removeDownloadTask(pPackageName);
		if (AppUtils.fileExists(pPath) == true) {
			reportDownload(pPackageName, dt.name);
			new Thread(new ThreeArgCallbackTask(this, pPackageName, pPath, pSource)).start();
		}
	}
}
/**
 * Same form as localAppsSignature, over installedGames.
 */
public java.lang.String installedGamesSignature() {
	AppInfo ai = null;
	java.lang.String sig = "[";
	int i = 0;
	while (i < installedGames.size()) {
		ai = (AppInfo)installedGames.get(i);
		sig = sig + ai.packageName;
		i++;
	}
	return sig + "]";
}
/**
 * Cuts a file path back to its storage root: /mnt/usb1/motionelfapk/a.apk gives /mnt/usb1. /feizhi
 * is tried only when /motionelfapk is absent, a match at index 0 is not cut, and a path with
 * neither is returned as is.
 */
public java.lang.String stripStoragePath(java.lang.String pPath) {
	int idx = pPath.indexOf("/motionelfapk");
	if (idx > 0) {
		pPath = pPath.substring(0, idx);
	} else {
		idx = pPath.indexOf("/feizhi");
		if (idx > 0) {
			pPath = pPath.substring(0, idx);
		}
	}
	return pPath;
}
/**
 * Fills the GalleryResources path fields from four bases: this app's folder under Android/data on
 * external storage, the external storage root, a fixed com.game.motionelf data folder and the
 * internal files directory. Every field except label, the external root, has its folder created
 * when missing. If getFilesDir throws, the external app folder stands in for the internal one.
 */
public void ensureDirectories() {
	File privatePath = new File(android.os.Environment.getExternalStorageDirectory(), "/Android/data/" + activity.getPackageName());
	File file1 = new File(android.os.Environment.getExternalStorageDirectory(), "/");
	File file2 = new File(android.os.Environment.getExternalStorageDirectory(), "/Android/data/com.game.motionelf/");
	java.lang.String sdCardPath = privatePath.getPath();
	java.lang.String sdCardPath2 = file1.getPath();
	java.lang.String sdCardPath3 = file2.getPath();
	java.lang.String internalPath;
	try {
		internalPath = activity.getFilesDir().getAbsolutePath();
	} catch (Exception e) {
		internalPath = privatePath.getAbsolutePath();
	}
	GalleryResources.buffer = sdCardPath + "/temp" + "/";
	GalleryResources.token = sdCardPath + "/apk" + "/";
	GalleryResources.label = sdCardPath2 + "/";
	GalleryResources.preview = internalPath + "/cache" + "/";
	GalleryResources.sourceName = internalPath + "/temp" + "/";
	GalleryResources.sourceUrl = internalPath + "/use" + "/";
	GalleryResources.promoName = sdCardPath3 + "/cfg" + "/";
	GalleryResources.bgUrl = internalPath + "/use" + "/gamepic" + "/";
	File f=new File(GalleryResources.buffer);
	if(!f.exists())
	{
		f.mkdirs();
	}
	f = new File(GalleryResources.token);
	if(!f.exists())
	{
		f.mkdirs();
	}
	f = new File(GalleryResources.preview);
	if(!f.exists())
	{
		f.mkdirs();
	}
	f=new File(GalleryResources.sourceName);
	if(!f.exists())
	{
		f.mkdirs();
	}
	f = new File(GalleryResources.sourceUrl);
	if(!f.exists())
	{
		f.mkdirs();
	}
	f = new File(GalleryResources.promoName);
	if(!f.exists())
	{
		f.mkdirs();
	}
	f = new File(GalleryResources.bgUrl);
	if(!f.exists())
	{
		f.mkdirs();
	}
}
/**
 * Acts only when the delete setting is 1: the first pending entry whose value equals pUrl has its
 * name passed as the path to ClearDataTask on a new thread, after a toast. The entry stays in
 * pendingInstalls; settings is non-null here once loadSettings has run.
 */
public void deleteInstallPackage(java.lang.String pUrl) {
	boolean bDel = settings.getDeleteApk() == 1;
	if (bDel == true) {
		int i = 0;
		while (i < pendingInstalls.size()) {
			KeyValue li = (KeyValue)pendingInstalls.get(i);
			if (li.value.equals(pUrl)) {
				java.lang.String path = li.name;
				if (DeviceState.engineEnabled)
					android.util.Log.e("deleteapk", path);
				Toast.makeText(activity, "安装已成功，即将删除安装包文件", Toast.LENGTH_LONG).show();
				Thread t = new Thread(new ClearDataTask(this, path));
				t.start();
				break;
			}
			i++;
		}
	}
}
/**
 * Returns the first selected entry without checking that its folder exists, unlike selectStorage,
 * and null when none is selected.
 */
public DeviceInfo getDefaultStorage() {
	DeviceInfo info = null;
	for (int i = 0; i < storages.size(); i++) {
		info = (DeviceInfo)storages.get(i);
		if (info.selected == 1) {
			return info;
		}
	}
	return null;
}
/**
 * Same as cancelDownload except for the label sent to UserBehaviorReporter; refreshStorages calls
 * it for tasks whose storage vanished.
 */
public void cancelDownloadAuto(java.lang.String pPackageName) {
	DownloadTask dt;
	synchronized (downloadTasks) {
		int i = 0;
		while (i < downloadTasks.size()) {
			dt = (DownloadTask)downloadTasks.get(i);
			boolean match = com.tormeren.app.util2.AppUtils.matchPackage(pPackageName, dt.packageName);
			if (match == true) {
				UserBehaviorReporter.getInstance().reportUserBehavior("自动取消", dt.name);
				dt.cancel();
				downloadTasks.remove(dt);
				break;
			}
			i++;
		}
	}
}
/**
 * Returns the live list itself, so changes made through it affect this manager.
 */
public ArrayList getFavorites() {
	return favorites;
}
public boolean isDownloading(java.lang.String pUrl) {
	boolean isLoading = false;
	for (int i = 0; i < downloadTasks.size(); i++) {
		DownloadTask dt = (DownloadTask)downloadTasks.get(i);
		boolean b = dt.url.equals(pUrl);
		if (b == true) {
			isLoading = true;
			break;
		}
	}
	return isLoading;
}
/**
 * A parse error stops at the failing entry; entries read before it stay in favorites.
 */
public void loadFavorites() {
	java.lang.String data = activity.getCachedSetting4();
	favorites.clear();
	if (data != null && !data.equals("")) {
		try {
			JSONArray jarr = new JSONArray(data);
			int i = 0;
			while (i < jarr.length()) {
				JSONObject jobj = jarr.getJSONObject(i);
				com.game.motionelf.model.AppInfo ai = new com.game.motionelf.model.AppInfo(jobj);
				favorites.add(ai);
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
/**
 * Pauses the first task matchPackage pairs with the name; the task stays in the list, so
 * continueDownload can still find it.
 */
public void pauseDownload(java.lang.String packageName) {
	DownloadTask dt;
	synchronized (downloadTasks) {
		int i = 0;
		while (i < downloadTasks.size()) {
			dt = (DownloadTask)downloadTasks.get(i);
			boolean match = com.tormeren.app.util2.AppUtils.matchPackage(packageName, dt.packageName);
			if (match == true) {
				UserBehaviorReporter.getInstance().reportUserBehavior("暂停", dt.name);
				dt.pause();
				if (DeviceState.engineEnabled)
					android.util.Log.e("doStop", packageName);
				break;
			}
			i++;
		}
	}
}
/**
 * Sends message what 4 with the JSON to the activity only when the text differs from the last one
 * this instance sent, so the first save of each manager instance always sends.
 */
public void saveFavorites() {
	JSONArray jarr = new JSONArray();
	int i = 0;
	while (i < favorites.size()) {
		com.game.motionelf.model.AppInfo ai = (com.game.motionelf.model.AppInfo)favorites.get(i);
		jarr.put(ai.toJson());
		i++;
	}
	java.lang.String result = jarr.toString();
	if (!result.equals(lastFavoritesJson) == true) {
		lastFavoritesJson = result;
		Message message = new Message();
		message.what = 4;
		message.obj = result;
		activity.dispatchMessage(message);
	}
}
/**
 * Cancels and removes the first task matchPackage pairs with the name.
 */
public void cancelDownload(java.lang.String pPackageName) {
	DownloadTask dt;
	boolean b;
	synchronized (downloadTasks) {
		int i = 0;
		while (i < downloadTasks.size()) {
			dt = (DownloadTask)downloadTasks.get(i);
			b = com.tormeren.app.util2.AppUtils.matchPackage(pPackageName, dt.packageName);
			if (b == true) {
				UserBehaviorReporter.getInstance().reportUserBehavior("取消", dt.name);
				dt.cancel();
				downloadTasks.remove(dt);
				break;
			}
			i++;
		}
	}
}
public ArrayList getDownloadTasks() {
	return downloadTasks;
}
/**
 * Calls reset on the first matching task, which stays in the list.
 */
public void continueDownload(java.lang.String packageName) {
	DownloadTask dt;
	synchronized (downloadTasks) {
		int i = 0;
		while (i < downloadTasks.size()) {
			dt = (DownloadTask)downloadTasks.get(i);
			boolean match = com.tormeren.app.util2.AppUtils.matchPackage(packageName, dt.packageName);
			if (match == true) {
				UserBehaviorReporter.getInstance().reportUserBehavior("继续", dt.name);
				dt.reset();
				if (DeviceState.engineEnabled == true)
					android.util.Log.e("doContinue", packageName);
				break;
			}
			i++;
		}
	}
}
// falls back to the last path segment when the path is not a known storage
public java.lang.String getStorageName(java.lang.String path) {
	// /mnt/media/usb gives usb, while a path whose only slash is at index 0, such as /usb, is
	// returned whole.
	DeviceInfo si;
	int i = 0;
	while (i < storages.size()) {
		si = (DeviceInfo)storages.get(i);
		if (si.rootPath.equals(path)) {
			return si.name;
		}
		i++;
	}
	int idx = path.lastIndexOf("/");
	return path.substring(idx > 0 ? idx + 1 : 0);
}
/**
 * Every restored task gets status 2 whatever was saved; a bad entry stops the restore but keeps
 * the tasks read before it.
 */
public void loadDownloadTasks() {
	java.lang.String data = activity.getCachedSetting5();
	downloadTasks.clear();
	if (data != null && !data.equals("")) {
		try {
			JSONArray jarr = new JSONArray(data);
			int i = 0;
			while (i < jarr.length()) {
				JSONObject jobj = jarr.getJSONObject(i);
				DownloadTask dt = new DownloadTask(jobj);
				downloadTasks.add(dt);
				dt.status = 2;
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
/**
 * Like findGameByPackage, but pairs url and package through matchPackage instead of exact
 * equality.
 */
public Config findLocalGameMatching(java.lang.String pPackageName) {
	ArrayList games = GameDataManager.getInstance().getAllGames();
	int i = 0;
	while (i < games.size()) {
		Config config = (Config)games.get(i);
		if (com.tormeren.app.util2.AppUtils.matchPackage(config.getUrl(), pPackageName)) {
			return config;
		}
		i++;
	}
	return null;
}
/**
 * Without saved data the defaults are used and the two DeviceState flags are left as they are;
 * with data, the flags follow the autoStart and clearData settings.
 */
public void loadSettings() {
	java.lang.String data = activity.getFunctionSetting();
	if (data != null && !data.equals("")) {
		settings = new Settings(data);
		DeviceState.ready2 = settings.getAutoStart() == 1;
		DeviceState.runningFlag = settings.getClearData() == 1;
	} else {
		settings = new Settings();
	}
}
/**
 * Searches the V2 profile list by summary; launchGame treats a null result as a game to open
 * without checks.
 */
public Profile findCollectedGame(java.lang.String pPackageName) {
	Profile p = null;
	ArrayList games = GameDataManager.getInstance().getV2Games();
	int i = 0;
	while (i < games.size()) {
		p = (Profile)games.get(i);
		if (com.tormeren.app.util2.AppUtils.matchPackage(p.getSummary(), pPackageName)) {
			return p;
		}
		i++;
	}
	return null;
}
/**
 * Nothing is saved while settings is null.
 */
public void saveSettings() {
	if (settings != null) {
		java.lang.String txt = settings.toJson();
		activity.saveFunctionSetting(txt);
	}
}
/**
 * There is no break, so the last matching entry wins; an empty string means the package has no
 * local file.
 */
public java.lang.String getLocalGamePath(java.lang.String pPackageName) {
	java.lang.String path = "";
	AppInfo ai = null;
	for (int i = 0; i < localGames.size(); i++) {
		ai = (AppInfo)localGames.get(i);
		if (ai != null && com.tormeren.app.util2.AppUtils.matchPackage(pPackageName, ai.packageName)) {
			path = ai.path;
		}
	}
	return path;
}
/**
 * Sends message what 5 with the JSON only when it changed since the last send.
 */
public void saveDownloadTasks() {
	JSONArray jarr = new JSONArray();
	for (int i = 0; i < downloadTasks.size(); i++) {
		DownloadTask dt = (DownloadTask)downloadTasks.get(i);
		jarr.put(dt.toJson());
	}
	String result = jarr.toString();
	if (!result.equals(lastTasksJson)) {
		lastTasksJson = result;
		Message message = new Message();
		message.what = 5;
		message.obj = result;
		activity.dispatchMessage(message);
	}
}
/**
 * Returns the first task matchPackage pairs with the name; buildTaskStatus reads its pause state
 * and progress.
 */
public DownloadTask findDownloadTask(java.lang.String pPackageName) {
	DownloadTask dt = null;
	for (int i = 0; i < downloadTasks.size(); i++) {
		dt = (DownloadTask)downloadTasks.get(i);
		if (com.tormeren.app.util2.AppUtils.matchPackage(pPackageName, dt.packageName)) {
			return dt;
		}
	}
	return null;
}
/**
 * Base of the tempapk unpack folder in unzipAndMove and unzipAndInstall.
 */
public java.lang.String getExternalPath() {
	File file = android.os.Environment.getExternalStorageDirectory();
	return file.getPath();
}
/**
 * Pauses only tasks whose canStart is true and leaves the rest as they are.
 */
public void pauseAllDownloads() {
	DownloadTask dt;
	synchronized (downloadTasks) {
		int i = 0;
		while (i < downloadTasks.size()) {
			dt = (DownloadTask)downloadTasks.get(i);
			boolean b = dt.canStart();
			if (b == true) {
				dt.pause();
			}
			i++;
		}
	}
}
public void ignore(java.lang.String pValue) {
}
// keeps the selected storage if it still exists, else falls back to local, then internal, then the first one
public DeviceInfo selectStorage() {
	DeviceInfo si = null;
	int i = 0;
	while (i < storages.size()) {
		si = (DeviceInfo)storages.get(i);
		if (si.selected != 1) {
			i++;
			continue;
		}
		// The selected storage is kept only while its manage folder exists; otherwise it is
		// unselected and the fallback runs, which selects it again when it is the first type 1
		// entry. With no storages the result is null.
		File file = new File(si.managePath);
		if (file.exists() == true) {
			return si;
		}
		si.selected = 0;
		break;
	}
	i = 0;
	while (i < storages.size()) {
		si = (DeviceInfo)storages.get(i);
		if (si.type == 1) {
			si.selected = 1;
			return si;
		}
		i++;
	}
	i = 0;
	while (i < storages.size()) {
		si = (DeviceInfo)storages.get(i);
		if (si.type == 0) {
			si.selected = 1;
			return si;
		}
		i++;
	}
	if (storages.size() > 0) {
		si = (DeviceInfo)storages.get(0);
		si.selected = 1;
	}
	return si;
}
public void resetCrc() {
	// Makes the next buildTaskStatus call return its status even when it has not changed.
	lastTaskCrc = 0;
}
public boolean isMiBox() {
	// Case-sensitive substring test on the device model.
	boolean contains = android.os.Build.MODEL.contains("MiBOX");
	if (contains) {
		return true;
	}
	return false;
}
public boolean isXiaomi() {
	// True only for Xiaomi devices set up as a phone (device type 2) that have not been marked by
	// markPhoneSet. needsOnePlusGuide and isHuawei apply the same test for their brands.
	String deviceBrand = android.os.Build.BRAND.toLowerCase();
	int socType = com.tormeren.app.util2.AppUtils.getDeviceTypeDetect(activity);
	if (deviceBrand.equals("xiaomi") && socType == 2 && !isPhoneSet())
		return true;
	else
		return false;
}
public boolean isHuawei() {
	String deviceBrand = android.os.Build.BRAND.toLowerCase();
	int socType = com.tormeren.app.util2.AppUtils.getDeviceTypeDetect(activity);
	if (deviceBrand.equals("huawei") && socType == 2 && !isPhoneSet())
		return true;
	else
		return false;
}
}
