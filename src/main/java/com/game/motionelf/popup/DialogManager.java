package com.game.motionelf.popup;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.gallery.GalleryResources;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.ActionData;
import com.game.motionelf.model.Request;
import com.game.motionelf.model.Section;
import com.tormeren.help.AcitivityDriverDetect;

/**
 * Singleton that owns the main activity's popups (exit, notice, loading/unzip info, download tip,
 * option dialog) and the handlers other threads use to reach them.
 */
public class DialogManager {

	/**
	 * Created on the first getInstance call and then kept for the life of the process.
	 */
	private static DialogManager instance = null;

	/**
	 * setViews must run before any show method, because every popup is built with this activity
	 * and root view.
	 */
	private ActivityMotionelf activity;
	private View rootView;

	private ExitPopup exitDialog = null;
	private ConfirmPopup listDialog = null;
	private InfoPopup loadingDialog = null;
	private InfoPopup unzipDialog = null;
	TipPopup downloadDialog = null;
	OptionPopup optionDialog = null;

	/** Bundles with title/content/buttons/actionid/bundledata become an option dialog. */
	public Handler finishHandler = new DialogBundleHandler(this);
	/** A bare message code, shown as its text. */
	public Handler errorHandler = new CodeMessageHandler(this);
	public Handler noStorageHandler = new CodeMessageHandler(this);
	/** obj String, shown as a toast. */
	public Handler toastHandler = new TextMessageHandler(this);
	public Handler startHandler = new TextMessageHandler(this);
	/** obj String, the name of the package being unpacked. */
	private Handler unzipHandler = new StringMessageHandler(this);
	/**
	 * A plain Handler is bound to the thread that creates the DialogManager, and the unpack poll
	 * runs on that thread.
	 */
	private Handler unzipPollHandler = new Handler();

	private Runnable unzipPoll = new Runnable() {
		public void run() {
			// offset 1 means unpacking is still running; any other value ends the poll and hides
			// the popup.
			if (GalleryResources.offset == 1) {
				// GalleryResources.mode fills the second format slot, which showUnzipDialog first
				// fills with 0.
				unzipDialog.setTitleText(String.format(activity.getString(R.string.popup_unzip_progress), unzipLabel, GalleryResources.mode));
				// Reposting itself every 500 ms keeps the title current until offset leaves 1.
				unzipPollHandler.postDelayed(this, 500);
			} else {
				unzipDialog.hide();
			}
		}
	};
	private String unzipLabel = "";

	public static DialogManager getInstance() {
		if (instance == null)
			instance = new DialogManager();
		return instance;
	}

	public void setViews(ActivityMotionelf activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
	}

	public void showLoading() {
		// Each popup is built on first use and then reused; later calls only update its text and
		// show it again.
		if (loadingDialog == null)
			loadingDialog = new InfoPopup(activity, rootView, new IdleMessageHandler(this));
		loadingDialog.setTitleText(activity.getString(R.string.popup_loading));
		loadingDialog.show();
	}

	/** A one-button notice; the button only closes it. */
	public void showListDialog(String text) {
		if (listDialog == null)
			listDialog = new ConfirmPopup(activity, rootView, new IdleHandler(this));
		listDialog.setTexts(text, activity.getString(R.string.popup_button_ok));
		listDialog.show();
	}

	public void showExitDialog() {
		if (exitDialog == null)
			exitDialog = new ExitPopup(activity, rootView, new ActivityHandler(this));
		exitDialog.show();
	}

	/** Continue goes on to LocalGameManager.checkDownloadConditions through SettingApplyHandler. */
	public void showDownloadDialog(String label, int needDriver, int needHandle, Double size, ActionData actionData) {
		if (downloadDialog == null)
			downloadDialog = new TipPopup(activity, rootView, new SettingApplyHandler(this));
		downloadDialog.updateContent(label, needDriver, needHandle, size, actionData);
		downloadDialog.show();
	}

	public void showOptionDialog(int actionId, Object actionData, String content, String positive, String negative) {
		if (optionDialog == null)
			optionDialog = new OptionPopup(activity, new StateHandler(this));
		// Passing null as the third label leaves OptionPopup with two buttons only.
		optionDialog.show(actionId, actionData, content, positive, negative, null);
	}

	/**
	 * The install/no/ignore variant: ignore goes on like continue (what 1), no cancels (what 2),
	 * install (what 3) opens the driver page.
	 */
	public void showOptionDialogWithThird(int actionId, Object actionData, String content, String install, String negative, String ignore) {
		if (optionDialog == null)
			optionDialog = new OptionPopup(activity, new StateHandler(this));
		// The labels are passed in a different order: ignore takes the positive slot (what 1) and
		// install the neutral one (what 3).
		optionDialog.show(actionId, actionData, content, ignore, negative, install);
	}

	/** Continue (what 1) of the option dialog, by its action id. */
	void handleAction(int actionId, Object actionData) {
		LocalGameManager manager = LocalGameManager.getInstance();
		switch (actionId) {
		case 4:
			manager.deleteLocalGame((String) actionData);
			break;
		case 5:
			com.tormeren.app.util2.AppUtils.uninstallPackage(activity, (String) actionData, false);
			break;
		case 6:
			manager.cancelDownload((String) actionData);
			break;
		case 12:
			// For 12 the data is a numeric string, and a non-numeric one throws
			// NumberFormatException.
			manager.removeFavoriteAndNotify(Integer.parseInt((String) actionData));
			break;
		case 13:
			manager.handleDownloadPrompt((Section) actionData);
			break;
		case 14:
			manager.handleLaunchPrompt((Request) actionData);
			break;
		}
	}

	/** Cancel (what 2): the action, download or launch is dropped. */
	void handleCancel(int actionId, Object actionData) {
	}

	/** The third button of the driver warning: open the driver page instead. */
	void handleInstall(int actionId, Object actionData) {
		activity.startActivity(new Intent(activity, AcitivityDriverDetect.class));
	}

	/** Phones that stop background downloads get a hint to allow it in the settings. */
	public void onDownloadStarted(ActivityMotionelf activity) {
		LocalGameManager manager = LocalGameManager.getInstance();
		// The hint appears only when one of these three checks matches; other phones get no
		// dialog.
		if (manager.needsOnePlusGuide() || manager.isXiaomi() || manager.isHuawei()) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.popup_phone_setting_title)
					.setMessage(R.string.popup_phone_setting_message)
					.setPositiveButton(R.string.popup_button_settings, new PositiveClickListener(this))
					.setNegativeButton(R.string.popup_button_later, new NegativeClickListener(this))
					.show();
		}
	}

	/** Downloads are paused while the user opens the app settings. */
	void pauseDownload() {
		LocalGameManager manager = LocalGameManager.getInstance();
		// Both buttons call markPhoneSet, so the answer is recorded whichever choice is made.
		manager.markPhoneSet();
		manager.pauseAllDownloads();
		manager.openAppSettings();
	}

	/** The download goes on; the hint is not shown again. */
	void resumeDownload() {
		LocalGameManager.getInstance().markPhoneSet();
	}

	/** May be called from a worker thread, so the popup is shown through unzipHandler. */
	public void showUnzipProgress(String label) {
		// The message carries only the label in obj and is handled on the unzipHandler's thread,
		// where the popup may be shown.
		android.os.Message msg = new android.os.Message();
		msg.obj = label;
		unzipHandler.sendMessage(msg);
	}

	/** Shows the label and percentage until AppUtils clears GalleryResources.offset. */
	void showUnzipDialog(String label) {
		if (unzipDialog == null)
			unzipDialog = new InfoPopup(activity, rootView, new IdleTaskHandler(this));
		unzipLabel = label;
		unzipDialog.setTitleText(String.format(activity.getString(R.string.popup_unzip_progress), unzipLabel, 0));
		unzipDialog.show();
		// Any earlier poll is removed first, so a second unpack never leaves two polls running.
		unzipPollHandler.removeCallbacks(unzipPoll);
		// The first check waits 1000 ms, and after that the poll repeats every 500 ms.
		unzipPollHandler.postDelayed(unzipPoll, 1000);
	}

	/** 1: no usable storage, 13: no network, 14: unpacking failed. */
	void showMessage(int code) {
		int id;
		switch (code) {
		case 1:
			id = R.string.popup_msg_no_storage;
			break;
		case 13:
			id = R.string.popup_msg_no_network;
			break;
		case 14:
			id = R.string.popup_msg_unzip_failed;
			break;
		default:
			// An unknown code returns without showing a toast.
			return;
		}
		showToast(activity.getString(id));
	}

	void showToast(String text) {
		// This needs the activity set by setViews, and the toast uses LENGTH_LONG.
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}
}
