/*
 * Shows the detail page for one game chosen by id. setExtra stores the id, then onShown registers
 * the response handler and calls requestDetail, which clears the views and either binds the entry
 * GameDataManager already holds or asks ActivityMotionelf to fetch it. Once the entry is present,
 * bindGameDetail fills the text, icon, gallery and popups from the MotionItem. While the page is
 * visible, a one-second Timer runs DetailTimerTask alongside updateDownloadState, which maps the
 * local task state onto the action buttons and progress bar; onHidden and onDestroy stop it. The
 * root view is inflated once and reused, and the four popups are anchored on it.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.motionelf.DeviceState;
import com.common.util.BitmapLoader;
import com.common.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.app.util.DeviceInfo;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.DetailButtons;
import com.game.motionelf.adapter.IntroduceList;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.AppState;
import com.game.motionelf.model.MotionItem;
import com.game.motionelf.popup2.ChannelPopup;
import com.game.motionelf.popup2.GameDescPopup;
import com.game.motionelf.popup2.GamePopup;
import com.game.motionelf.popup2.RightMenuPopup;
import com.game.motionelf.video.ActivityVideoPlayerLive;

import java.util.ArrayList;
import java.util.Timer;

public class FragmentGameDetail extends FragmentBase {
	// 游戏简介
	private View loadingView = null;
	private ImageView topUpArrow = null;
	private ImageView towardArrow = null;
	private ImageView bottomArrow = null;
	private ImageView bgView = null;
	DetailButtons itemAdapter = null;
	/**
	 * Id of the game on display, set by setExtra; with zero or a negative id, updateDownloadState
	 * does nothing.
	 */
	int gameId = 0;
	private LinearLayout galleryLayout = null;

	IntroduceList galleryAdapter = null;
	ImageView iconBackground = null;
	private ImageView iconView = null;
	private ProgressBar progressBar = null;
	private TVTextView nameCnText = null;
	private TVTextView nameEnText = null;
	private TVTextView downloadTimesText = null;
	private TVTextView scoreText = null;
	private TVTextView storageText = null;
	private ImageView handX9View = null;
	private ImageView handM3View = null;
	private ImageView handRcView = null;
	private TVTextView languageText = null;
	private TVTextView typeText = null;
	private TVTextView driveTypeText = null;
	private TVTextView warningLabel = null;
	private TVTextView warningContent = null;
	private TVTextView descLabel = null;
	private TVTextView descContent = null;
	private View gameLayout = null;

	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;

	Context context = null;
	/**
	 * Inflated once in onCreateView and kept across view recreation; initViews and the popup
	 * constructors all work on this view.
	 */
	private View rootView = null;
	/**
	 * Null whenever no timer is running, which is what startUpdateTimer checks to avoid scheduling
	 * a second one.
	 */
	private Timer updateTimer = null;
	/**
	 * Set only by bindGameDetail and cleared by setExtra, so it stays null until the current
	 * game's entry has been bound; refreshSimilar and playVideo depend on it.
	 */
	MotionItem gameInfo = null;

	private GameDescPopup descriptionView = null;
	private RightMenuPopup headerView = null;
	private ChannelPopup reviewView = null;
	private GamePopup similarView = null;

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached root view is still attached to the old container, so it is detached here;
		// otherwise returning it again from onCreateView would fail because a view can have only
		// one parent.
		if (rootView != null) {
			((ViewGroup) (rootView.getParent())).removeView(rootView);
		}
	}

	private void initViews(View v) {
		loadingView = v.findViewById(R.id.iv_loading);
		topUpArrow = (ImageView) v.findViewById(R.id.iv_top_up);
		towardArrow = (ImageView) v.findViewById(R.id.iv_toward);
		bgView = (ImageView) v.findViewById(R.id.iv_gc_bg);
		Bitmap thisBitmap=BitmapLoader.readBitmap(getActivity(), R.drawable.main_bg);
		bgView.setBackgroundDrawable(new BitmapDrawable(thisBitmap));
		bottomArrow = (ImageView) v.findViewById(R.id.iv_main_bottom_arrow);
		iconBackground = (ImageView) v.findViewById(R.id.iv_detail_icon_bg);
		iconView = (ImageView) v.findViewById(R.id.iv_detail_icon);
		progressBar = (ProgressBar) v.findViewById(R.id.pb_progress_dding);
		nameCnText = (TVTextView) v.findViewById(R.id.tv_detail_name_cn);
		nameEnText = (TVTextView) v.findViewById(R.id.tv_detail_name_en);
		typeText = (TVTextView) v.findViewById(R.id.tv_detail_type);
		driveTypeText = (TVTextView) v.findViewById(R.id.tv_detail_drive_type);
		languageText = (TVTextView) v.findViewById(R.id.tv_detail_language);
		storageText = (TVTextView) v
				.findViewById(R.id.tv_detail_vailable_storage);

		downloadTimesText = (TVTextView) v
				.findViewById(R.id.tv_detail_download_times);
		scoreText = (TVTextView) v.findViewById(R.id.tv_detail_score);
		handX9View = (ImageView) v.findViewById(R.id.iv_detail_hand_x9);
		handM3View = (ImageView) v.findViewById(R.id.iv_detail_hand_m3);
		handRcView = (ImageView) v.findViewById(R.id.iv_detail_hand_rc);
		warningLabel = (TVTextView) v.findViewById(R.id.tv_detail_warning_label);
		warningContent = (TVTextView) v
				.findViewById(R.id.tv_detail_warning_content);
		descLabel = (TVTextView) v.findViewById(R.id.tv_detail_desc_label);
		descContent = (TVTextView) v.findViewById(R.id.tv_detail_desc_content);
		galleryLayout = (LinearLayout) v.findViewById(R.id.id_gallery);
		// galleryHandler is a field initializer, so it already exists when the gallery adapter is
		// built here.
		galleryAdapter = new IntroduceList(context, galleryLayout,
				galleryHandler);
		gameLayout = v.findViewById(R.id.layout_relative_game);
		gameLayout.setOnClickListener(new DetailActionClickListener(this));
		initContainers(v);

		// Placeholder for loading, empty URI and failure is the same empty icon; images are cached
		// in memory and on disk, stretched to the view's exact size and drawn with a 2 px corner
		// radius.
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_icon_empty)
				.showImageForEmptyUri(R.drawable.common_icon_empty)
				.showImageOnFail(R.drawable.common_icon_empty).resetViewBeforeLoading(false).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(2)).build();

		// The popups need rootView and their handler fields; both are set by now, because
		// initViews runs from onCreateView after rootView is assigned and the handlers are created
		// with the fragment.
		initHeaderView();
		initDescriptionView();
		initReviewView();
		initSimilarView();

		towardArrow.setOnKeyListener(new DetailRightKeyListener(this));
		v.findViewById(R.id.right_click).setOnClickListener(
				new DetailNextClickListener(this));
		topUpArrow.setOnKeyListener(new DetailUpKeyListener(this));
		v.findViewById(R.id.top_click).setOnClickListener(
				new DetailPrevClickListener(this));
		bottomArrow.setOnKeyListener(new DetailDownKeyListener(this));
		// A view keeps only one click listener, so this DetailDownClickListener replaces the
		// DetailActionClickListener set on the same view earlier in this method.
		v.findViewById(R.id.layout_relative_game).setOnClickListener(
				new DetailDownClickListener(this));
	}

	private void setDetailVisible(boolean loading) {
	}

	/**
	 * Builds the two action buttons in adapter order: index 0 is item_1 and index 1 is item_2, the
	 * indices updateDownloadState passes to setButtonState. Both move focus up to the top arrow
	 * and share one click listener; only item_1 gets the key listener, and item_2 sends right
	 * focus to the toward arrow.
	 */
	private void initContainers(View v) {
		itemAdapter = new DetailButtons(context);
		ArrayList<TVItemContainer> items = new ArrayList<TVItemContainer>();
		TVItemContainer item = (TVItemContainer) v.findViewById(R.id.item_1);
		item.setOnKeyListener(keyListener);
		items.add(item);
		item = (TVItemContainer) v.findViewById(R.id.item_2);
		item.setNextFocusRightId(R.id.iv_toward);
		items.add(item);
		for (int i = 0; i < items.size(); i++) {
			item = items.get(i);
			item.setNextFocusUpId(R.id.iv_top_up);
			item.setOnClickListener(clickListener);
		}
		itemAdapter.setItems(items);
	}

	/**
	 * True when GameDataManager's detail map already has an entry for gameId; requestDetail uses
	 * this to skip the network request.
	 */
	private boolean isFavorite() {
		return GameDataManager.getInstance().getGameDetails()
				.containsKey(gameId);
	}

	final boolean isInfoComplete() {
		return (gameInfo != null && !FileUtil.isEmpty(gameInfo
				.getBanner()) && FileUtil.isEmpty(gameInfo.getLabel())
				&& FileUtil.isEmpty(gameInfo.getSubtag())
				&& FileUtil.isEmpty(gameInfo.getNote())
				&& FileUtil.isEmpty(gameInfo.getHint())
				&& FileUtil.isEmpty(gameInfo.getExtra())
				&& FileUtil.isEmpty(gameInfo.getCover())
				&& FileUtil.isEmpty(gameInfo.getSource()) && FileUtil.isEmpty(gameInfo
				.getVersion()));
	}

	final void refreshHeader() {
		headerView.show();
	}

	/**
	 * Does nothing until a game is bound, and also when the bound game has no tags, matching
	 * bindGameDetail hiding the similar-games area in that case.
	 */
	final void refreshSimilar() {
		if (gameInfo != null && gameInfo.getTags().size() > 0)
			similarView.show();
	}

	final void refreshReview() {
		reviewView.show();
	}

	final void refreshDescription() {
		descriptionView.show();
	}

	@Override
	public void onShown() {
		ActivityMotionelf.getInstance().setMessageHandler(activityHandler);
		LocalGameManager.getInstance().resetCrc();
		requestDetail();
		startUpdateTimer();
	}

	/**
	 * Scales the count by 9 and shows the bucket it falls in, e.g. page 60 gives 540, which shows
	 * "1000+", and page 2000 gives 18000, which shows "5" plus the unit string. A result of 0 or
	 * less, or above 5000000, falls to the last branch and shows "1000" plus the unit.
	 */
	public void setDownloadTimes(int page) {
		String unit = context.getResources().getString(
				R.string.new_download_times_unit);
		int total_disp_down = page * 9;
		String page_string;
		if (total_disp_down >= 1 && total_disp_down <= 500) {
			page_string = "500+";
		} else if (total_disp_down >= 501 && total_disp_down <= 1000) {
			page_string = "1000+";
		} else if (total_disp_down >= 1001 && total_disp_down <= 5000) {
			page_string = "5000+";
		} else if (total_disp_down >= 5001 && total_disp_down <= 10000) {
			page_string = "1" + unit;
		} else if (total_disp_down >= 10001 && total_disp_down <= 50000) {
			page_string = "5" + unit;
		} else if (total_disp_down >= 50001 && total_disp_down <= 100000) {
			page_string = "10" + unit;
		} else if (total_disp_down >= 100001 && total_disp_down <= 500000) {
			page_string = "50" + unit;
		} else if (total_disp_down >= 500001 && total_disp_down <= 1000000) {
			page_string = "100" + unit;
		} else if (total_disp_down >= 1000001 && total_disp_down <= 5000000) {
			page_string = "500" + unit;
		} else {
			page_string = "1000" + unit;
		}
		page_string = String.format(context.getResources().getString(
				R.string.new_download_times), page_string);
		downloadTimesText.setText(page_string);
	}

	@Override
	public void setExtra(Object extra) {
		// Expects a Bundle holding "gameid". Clearing gameInfo keeps the previous game's data out
		// of refreshSimilar and playVideo until the new one is bound.
		Bundle data = (Bundle) extra;
		gameId = data.getInt("gameid");
		gameInfo = null;
	}

	@Override
	public void onHidden() {
		stopUpdateTimer();
		LocalGameManager.getInstance().ignore("detail");
	}

	/**
	 * The Handler binds to the calling thread's Looper, so this must be called from a thread that
	 * has one; DetailHideRunnable runs after 100 ms.
	 */
	public void postUpdate() {
		new Handler().postDelayed(new DetailHideRunnable(this), 100);
	}

	/**
	 * Fires DetailTimerTask immediately and then every 1000 ms on the Timer's own thread; calling
	 * this again while a timer exists has no effect.
	 */
	public void startUpdateTimer() {
		if (updateTimer == null) {
			updateTimer = new Timer("TIMER_UPDATE_DETAIL");
			updateTimer.scheduleAtFixedRate(new DetailTimerTask(this), 0, 1000);
		}
	}

	public void stopUpdateTimer() {
		// A cancelled java.util.Timer cannot be rescheduled, so the field is nulled to let
		// startUpdateTimer create a fresh one.
		if (updateTimer != null) {
			updateTimer.cancel();
			updateTimer = null;
		}
	}

	/**
	 * Checks are ordered so installed beats an existing APK, which beats an active or paused
	 * download, which beats a download being possible. Button 0 takes states 4, 3, 2, 1 or 0
	 * accordingly, and it keeps its previous state if none apply. Button 1 shows 1 or 0 from the
	 * favorite flag.
	 */
	public void updateDownloadState() {
		if (gameId > 0) {
			AppState app = LocalGameManager.getInstance().buildTaskStatus(
					gameId);
			if (app != null) {
				// The bar is hidden first and shown again only in the two download branches.
				progressBar.setVisibility(View.INVISIBLE);
				if (app.getInstalled() == 1) {
					itemAdapter.setButtonState(0, 4);
				} else if (app.getApkExists() == 1) {
					itemAdapter.setButtonState(0, 3);
				} else if (app.getDownloadStatus() == 0) {
					itemAdapter.setButtonState(0, 2);
					progressBar.setVisibility(View.VISIBLE);
					// processCount counts down, so the bar shows its complement, e.g. a
					// processCount of 30 gives 70 percent.
					progressBar.setProgress(100 - app.getProcessCount());
				} else if (app.getDownloadStatus() == 1) {
					itemAdapter.setButtonState(0, 1);
					progressBar.setProgress(100 - app.getProcessCount());
					progressBar.setVisibility(View.VISIBLE);
				} else if (app.getDownloadEnabled() == 1) {
					itemAdapter.setButtonState(0, 0);
				}
			}
			boolean bret = LocalGameManager.getInstance().isFavorite(gameId);
			itemAdapter.setButtonState(1, bret ? 1 : 0);
		}
	}

	/**
	 * Fills the views from the cached entry and puts focus on the first action button.
	 */
	public void showCachedDetail() {
		bindGameDetail();
		setDetailVisible(false);
		itemAdapter.focusButton(0);
	}

	/**
	 * Views are cleared first so the previous game's data does not stay on screen while the
	 * response is pending. The response reaches activityHandler, which onShown registered.
	 */
	public void requestDetail() {
		setDetailVisible(true);
		resetViews();
		if (isFavorite()) {
			showCachedDetail();
		} else {
			ActivityMotionelf.getInstance().requestGameData("get_game_detail",
					gameId);
		}
	}

	public void resetViews() {
		MotionItem empty = new MotionItem();
		// A fresh MotionItem supplies an item list that empties the gallery.
		galleryAdapter.setItems(empty.getItems());
		iconBackground.setVisibility(View.VISIBLE);
		iconView.setImageResource(R.drawable.translucent_background);
		progressBar.setVisibility(View.INVISIBLE);
		nameCnText.setText("");
		nameEnText.setText("");
		downloadTimesText.setText("");
		scoreText.setText("");
		storageText.setText("");
		handX9View.setVisibility(View.INVISIBLE);
		handM3View.setVisibility(View.INVISIBLE);
		handRcView.setVisibility(View.INVISIBLE);
		languageText.setText("");
		typeText.setText("");
		driveTypeText.setText("");
		warningContent.setText("");
		descContent.setText("");
	}

	/**
	 * Does nothing when the map has no entry for gameId, so it only fills views after the detail
	 * has been stored.
	 */
	public void bindGameDetail() {
		MotionItem game = GameDataManager.getInstance().getGameDetails()
				.get(gameId);
		if (game != null) {
			gameInfo = game;
			imageLoader.displayImage(game.getUrl(), iconView, displayOptions,
					imageListener);
			nameCnText.setText(game.getName());
			nameEnText.setText(game.getCode());
			typeText.setText(GameDataManager.getInstance().getCategoryName(
					game.getMode()));
			driveTypeText.setText(FileUtil.getDriveTypeName(context, game.getSpeedLevel()));
			// A price field of "1" selects the English label; any other value selects Chinese.
			languageText.setText(game.getPrice().equals("1") ? context
					.getString(R.string.new_language_english) : context
					.getString(R.string.new_language_chinese));
			DeviceInfo current = LocalGameManager.getInstance()
					.getDefaultStorage();
			String storage = "";
			// With no default storage only the package size is shown; otherwise the device's free
			// space is appended, formatted by FileUtil.formatSize.
			if (current == null) {
				storage = String.format(
						context.getString(R.string.new_detail_apk_size),
						String.valueOf(game.getScale()));
			} else {
				storage = String.format(
						context.getString(R.string.new_detail_available_size),
						String.valueOf(game.getScale()),
						FileUtil.formatSize(current.freeSize));
			}
			storageText.setText(storage);
			setDownloadTimes(game.getPage());
			// The rotation field holds the score times ten, e.g. 85 is shown as 8.5.
			int floatScore = game.getRotation();
			String scoreContent = context.getResources().getString(
					R.string.new_download_score);
			scoreContent = String.format(scoreContent,
					((float) floatScore) / 10f);
			SpannableString ss = new SpannableString(scoreContent);
			// Colors the first three characters, so the formatted score string must be at least
			// three characters long or setSpan throws.
			ss.setSpan(new ForegroundColorSpan(0xffeccd38), 0, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			scoreText.setText(ss);
			// bit flags of the supported controllers
			int device = game.getItemCount();
			// Bit 8 is the hand flag, 4 remote, 2 X9 and 1 M3, e.g. 13 gives hand 1, rc 1, x9 0,
			// m3 1, so the X9 icon is gone and the other two show.
			int hand = device / 8;
			int other = device % 8;
			int rc = other / 4;
			other = other % 4;
			int x9 = other / 2;
			other = other % 2;
			int m3 = other / 1;
			handX9View.setVisibility(x9 == 1 ? View.VISIBLE : View.GONE);
			handM3View.setVisibility(m3 == 1 ? View.VISIBLE : View.GONE);
			handRcView.setVisibility(rc == 1 ? View.VISIBLE : View.GONE);
			warningLabel.setVisibility(View.VISIBLE);
			// With no warning text the warning label and content are removed and the description
			// gets up to six lines; with a warning the description is cut to one line to leave
			// room.
			if (game.getRank().equals("")) {
				warningContent.setVisibility(View.GONE);
				warningLabel.setVisibility(View.GONE);
				descContent.setMaxLines(6);
			} else {
				warningContent.setVisibility(View.VISIBLE);
				warningLabel.setVisibility(View.VISIBLE);
				warningContent.setText(game.getRank());
				descContent.setLines(1);
			}
			descLabel.setVisibility(View.VISIBLE);
			descContent.setText(game.getLink());
			descriptionView.setData(game.getRank(), game.getLink(),
					game.getTitle());
			galleryAdapter.setItems(game.getItems());
			reviewView.showChannels(game);
			// The similar-games row and its arrow appear only when the game has tags, which is
			// also what refreshSimilar requires.
			if (game.getTags().size() > 0) {
				gameLayout.setVisibility(View.VISIBLE);
				bottomArrow.setVisibility(View.VISIBLE);
				similarView.setItems(game.getTags());
			} else {
				bottomArrow.setVisibility(View.GONE);
				gameLayout.setVisibility(View.GONE);
			}
			updateDownloadState();
			// The page name passed on is a fixed prefix plus the game's name.
			LocalGameManager.getInstance().onPageStart("详情:" + game.getName(),
					new String[0]);
		}
	}

	/**
	 * Requires gameInfo to be bound. The description field holds the video path; when it is empty
	 * nothing is started.
	 */
	public void playVideo() {
		if (!FileUtil.isEmpty(gameInfo.getDescription())) {
			Intent intent = new Intent(ActivityMotionelf.getInstance(),
					ActivityVideoPlayerLive.class);
			intent.putExtra("path", gameInfo.getDescription());
			intent.putExtra("title", gameInfo.getName());
			startActivity(intent);
		}
	}

	/**
	 * These listeners and handlers are created with the fragment, so they exist before initViews
	 * and initContainers use them.
	 */
	private View.OnKeyListener keyListener = new DetailLeftKeyListener(this);

	private View.OnClickListener clickListener = new DetailOperationClickListener(
			this);

	public ImageLoadingListener imageListener = new DetailImageLoadListener(
			this);
	private Handler galleryHandler = new DetailControlHandler(this);

	public Handler gameHandler = new DetailRefreshHandler(this);
	/**
	 * Registered with ActivityMotionelf in onShown, so detail responses reach this fragment only
	 * while it is shown.
	 */
	Handler activityHandler = new DetailResponseHandler(this);

	public void initHeaderView() {
		headerView = new RightMenuPopup(context, rootView, headerHandler);
	}

	public void initSimilarView() {
		similarView = new GamePopup(context, rootView, similarHandler);
	}

	public void initReviewView() {
		reviewView = new ChannelPopup(context, rootView, reviewHandler);
	}

	public void initDescriptionView() {
		descriptionView = new GameDescPopup(context, rootView,
				descriptionHandler);
	}

	/**
	 * Each popup gets its own handler, created with the fragment and ready before initViews calls
	 * the init methods.
	 */
	private Handler headerHandler = new DetailMenuHandler(this);
	private Handler similarHandler = new DetailDataHandler(this);
	private Handler reviewHandler = new DetailSelectHandler(this);
	private Handler descriptionHandler = new DetailMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Stops the timer here as well, since the fragment can be destroyed without onHidden
		// having run.
		stopUpdateTimer();
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			if (DeviceState.engineEnabled) {
				Log.e("FragmentPromote", "onFragmentResume");
			}
			this.onShown();
		} else {
			if (DeviceState.engineEnabled) {
				Log.e("FragmentPromote", "onFragmentPause");
			}
			this.onHidden();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates and wires the layout only the first time; later calls return the same view that
		// onDestroyView detached.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_game_detail,
					container, false);
			initViews(rootView);
		}
		return rootView;
	}

}
