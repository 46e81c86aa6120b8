/*
 * Shows the installed games as a grid that a d-pad user moves through, with a collection button
 * beside it and an empty-list message when no games are installed. When the page becomes visible,
 * it sends its status handler to the main handler and posts a short delayed refresh. The refresh
 * copies the local game manager's installed list into the adapter and shows either the grid or the
 * empty message. Helper listeners and runnables share the package-visible fields gridView,
 * myButton, lastSelectedPosition, focusView and delayHandler to move focus between the grid, the
 * button and the tab view above. setFocusView must be called before the view is built.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.motionelf.common.TVButton;
import com.tormeren.app.util.AppInfo;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.adapter.MyGameAdapter;
import com.game.motionelf.manager.LocalGameManager;
import com.common.util.AnimUtil;

import java.util.ArrayList;

/**
 * 我的游戏
 */
public class MyGamesFragment extends FragmentBase {
	/**
	 * Created lazily by getInstance, without locking.
	 */
	private static MyGamesFragment instance = null;

	private Context context = null;
	private ProgressBar loadingBar = null;

	private RelativeLayout layout = null;
	/**
	 * Inflated once and reused until onDestroyView detaches it and clears this field.
	 */
	private View rootView = null;

	/**
	 * Sent as obj of a what 1 message; MainPageHandler treats what 1 as setting the handler it
	 * relays what 10 status messages to.
	 */
	Handler resultHandler = new LocalGamesHandler(MyGamesFragment.this);

	GridView gridView;
	private MyGameAdapter adapter = null;
	private TVTextView emptyView;

	private ProgressBar progressBar = null;

	private boolean dataLoaded = false;

	public boolean keepSelection = false;
	/**
	 * Grid position saved when a left press leaves the first column; -1 means no position is
	 * saved.
	 */
	public int lastSelectedPosition = -1;

	/**
	 * Bound to the looper of the thread that creates the fragment; CmRightKeyListener posts
	 * reselection on it.
	 */
	Handler delayHandler = new Handler();

	/**
	 * Posted 100 ms after onShown to clear the grid's selection and focus the tab view.
	 */
	Runnable hideRunnable = new ResetSelectionRunnable(
			MyGamesFragment.this);

	Handler focusHandler = new ScrollToTopHandler(MyGamesFragment.this);

	/**
	 * Tab view above this page. It is the up-focus target of the grid and the empty message, and
	 * it receives focus when the list is empty.
	 */
	View focusView = null;

	public void setFocusView(View focusView) {
		this.focusView = focusView;
	}

	private void initViews(View parent) {
		emptyView =  (TVTextView) parent.findViewById(R.id.tv_data_empty);
		
		myButton =  (TVButton) parent.findViewById(R.id.iv_gamemy_cm);
		progressBar = (ProgressBar) parent.findViewById(R.id.iv_loading);
		
		// focusView must already be set at this point, or getId throws.
		emptyView.setNextFocusUpId(focusView.getId());

		myButton.setOnClickListener(new OpenCollectionClickListener(
				MyGamesFragment.this));
		myButton.setOnKeyListener(new CmRightKeyListener(
				MyGamesFragment.this));

		emptyView.setOnKeyListener(new DpadUpRightKeyListener(
				MyGamesFragment.this));

		// Looked up from rootView, which is the same view as parent when called from onCreateView.
		gridView = (GridView) rootView.findViewById(R.id.gv_main_my);
		adapter = new MyGameAdapter(context);
		gridView.setAdapter(adapter);
		gridView.setNextFocusUpId(focusView.getId());
		gridView.setOnFocusChangeListener(new GridFocusListener(
				MyGamesFragment.this));
		gridView.setOnKeyListener(new GridKeyListener(MyGamesFragment.this));
		gridView.setOnItemClickListener(new GameItemClickListener(
				MyGamesFragment.this));
		gridView.setOnItemSelectedListener(new GameItemSelectListener(
				MyGamesFragment.this));

	}

	public static MyGamesFragment getInstance() {
		if (instance == null) {
			instance = new MyGamesFragment();
		}
		return instance;
	}

	public MyGamesFragment() {
		super();
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	public int getSelectedPosition() {
		return gridView != null ? gridView.getSelectedItemPosition() : -1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating only when no root is cached keeps the existing grid and listeners. The first
		// load starts here only if the page is already visible.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.viewpager_main_my, container,
					false);
			initViews(rootView);
			if (getUserVisibleHint()) {
				showLoadingDelayed();
			}
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the root from its container and clears the cache, so the next onCreateView
		// inflates and wires a new view.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
			rootView = null;
		}
	}

	@Override
	public void onHidden() {
		// gridView is null until the first onCreateView, and setUserVisibleHint can run before
		// that.
		if (gridView != null) {
			gridView.setSelection(-1);
		}
	}

	@Override
	public void onShown() {
		// Sends the same what 1 message that requestRefresh sends.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = resultHandler;
		mainHandler.sendMessage(msg);

		showLoadingDelayed();

        // A new handler on the calling thread posts the reset 100 ms later, after the 50 ms
        // refresh started just above.
        new Handler().postDelayed(hideRunnable, 100);

		LocalGameManager.getInstance().onPageStart("我的", new String[0]);
	}

	public void onResumeHook() {
	}

	public void requestRefresh() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = resultHandler;
		mainHandler.sendMessage(msg);
	}

	public void showLoadingDelayed() {
		// Returns early before the view is built; onCreateView starts the load itself if the page
		// is visible.
		if (progressBar == null) {
			return;
		}
		// The spinner is hidden, not shown, and the refresh runs 50 ms later instead of inline.
		progressBar.setVisibility(View.INVISIBLE);
		new Handler().postDelayed(new RefreshRunnable(MyGamesFragment.this),
				50);
	}

	public void onLoadFailed() {
	}

	TVButton myButton;

	/**
	 * Run by RefreshRunnable, and the installed list must be non-null. With 0 games, it focuses
	 * the tab view and points that view's down key at the empty message. With 3 games, it shows
	 * the grid and points the down key at the grid.
	 */
	final void refreshGames() {
		ArrayList<AppInfo> appInfos = LocalGameManager.getInstance().installedGames;
		int count = appInfos.size();
		adapter.setItems(appInfos);
		if (count == 0) {
			pendingRefresh = true;
			AnimUtil.focus(focusView);
			focusView.setNextFocusDownId(emptyView.getId());
			gridView.setVisibility(View.INVISIBLE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.INVISIBLE);
			gridView.setVisibility(View.VISIBLE);
			focusView.setNextFocusDownId(gridView.getId());
		}
		progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The show or hide hook runs before the base call records the new hint, so
		// getUserVisibleHint still returns the old value inside the hook.
		if (isVisibleToUser) {
			this.onShown();
		} else {
			this.onHidden();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

}
