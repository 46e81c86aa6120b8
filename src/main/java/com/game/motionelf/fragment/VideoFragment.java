/*
 * Video tab of the main pager, kept as a lazily created singleton. onCreateView inflates the
 * layout once, and bindViews wires a GridView backed by VideoListAdapter, plus an empty-state
 * text, with tabView as the upward focus target. onShown registers handler with the main handler,
 * calls loadVideoData and, 100 ms later, clears the grid selection. loadVideoData runs when
 * reVideosState is 2 or 4 and that state has not loaded yet, posting RefreshTask after 50 ms;
 * without an adapter it retries every 2 seconds. updateGrid shows either the grid or the empty
 * text, depending on the video count.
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

import com.common.util.AnimUtil;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.MotionelfSettings;
import com.game.motionelf.adapter.VideoListAdapter;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.manager.LocalGameManager;

import java.util.ArrayList;

public class VideoFragment extends FragmentBase {
    private Context context;
    GridView gridView;
    Runnable focusResetTask;
    Handler handler;
    public boolean hasFocus;
    private Handler idleHandler;
    Handler gridHandler;
    public int lastPosition;
    View tabView; // view that focus moves up to
    private VideoListAdapter adapter;
    private ProgressBar loadingBar;
    private ProgressBar progressBar;
    private TVTextView emptyText;
    private Handler delayHandler;
    private View rootView;
    private RelativeLayout contentLayout;
    private boolean pending;

    /**
     * View fields start null; tabView must be set through setAnchorView before onCreateView,
     * because bindViews calls getId on it.
     */
    public VideoFragment() {
        super();
        this.context = null;
        this.progressBar = null;
        this.contentLayout = null;
        this.rootView = null;
        this.focusResetTask = new VideoFocusResetTask(this);
        this.loadedTypeTwo = 0;
        this.loadedTypeFour = 0;
        this.loaded = 0;
        this.delayHandler = new Handler();
        this.refreshRunnable = new VideoRefreshTask(this);
        this.handler = new RecommendedVideosHandler(this);
        this.pending = false;
        this.adapter = null;
        this.loadingBar = null;
        this.hasFocus = false;
        this.lastPosition = -1;
        this.idleHandler = new Handler();
        this.gridHandler = new ResetSelectionHandler(this);
        this.tabView = null;
    }

    private void bindViews(View view) {
        this.emptyText = (TVTextView)view.findViewById(R.id.tv_data_empty);
        this.loadingBar = (ProgressBar)view.findViewById(R.id.iv_loading);
        this.emptyText.setNextFocusUpId(this.tabView.getId());
        this.emptyText.setOnKeyListener(new DpadDownRightKeyListener(this));
        // The grid is looked up from rootView rather than the view parameter, so onCreateView must
        // assign rootView before calling bindViews, as it does.
        this.gridView = ((GridView)rootView.findViewById(R.id.gv_main_my));
        this.adapter = new VideoListAdapter(this.context);
        this.gridView.setAdapter(this.adapter);

        this.gridView.setNextFocusUpId(this.tabView.getId());
        this.gridView.setOnFocusChangeListener(new FocusLossListener(this));
        this.gridView.setOnKeyListener(new GridNavKeyListener(this));
        this.gridView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    final void updateGrid() {
        // The adapter gets the list even when it is empty; for example, size 0 sets
        // pendingRefresh, animates the tab, points the tab's down focus at the empty text and
        // hides the grid, while a size of 3 points the down focus at the grid instead.
        ArrayList data = GameDataManager.getInstance().getVideos();
        int size = data.size();

        this.adapter.setItems(data);
        if (size == 0) {
            this.pendingRefresh = true;
            AnimUtil.animateView(this.tabView);
            tabView.setNextFocusDownId(emptyText.getId());
            this.gridView.setVisibility(View.INVISIBLE);
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.emptyText.setVisibility(View.INVISIBLE);
            this.gridView.setVisibility(View.VISIBLE);
            this.tabView.setNextFocusDownId(this.gridView.getId());
        }
        // The loading bar is hidden in both branches.
        this.loadingBar.setVisibility(View.INVISIBLE);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    private static VideoFragment instance = null;

    /**
     * Creates the fragment on the first call and returns that same object on every later call,
     * which is how the main-page listeners reach the grid.
     */
    public static VideoFragment getInstance() {
        if (instance == null) {
            instance = new VideoFragment();
        }
        return instance;
    }

    @Override
    public void onShown() {
        Message msg;
        msg = new Message();
        msg.what = 1;
        msg.obj = handler;
        mainHandler.sendMessage(msg);

        // loadVideoData may only schedule work, so the focus reset is posted separately, 100 ms
        // later, on a Handler for the calling thread's looper.
        loadVideoData();
        new Handler().postDelayed(this.focusResetTask, 100L);
        LocalGameManager.getInstance().onPageStart("视频", new String[0]);
    }

    public void setAnchorView(View view) {
        tabView = view;
    }

    @Override
    public void onHidden() {
        // A null grid, before onCreateView or after the cache is cleared, is skipped.
        if (this.gridView != null)
            this.gridView.setSelection(-1);
    }

    /**
     * Returns -1 while the grid does not exist; otherwise it returns the grid's selected position,
     * which AdapterView reports as INVALID_POSITION (-1) when nothing is selected, and
     * MainPageTabRunnable treats any negative value as no selection.
     */
    public int getSelectedPosition() {
        int position = -1;
        if (this.gridView != null)
            position = this.gridView.getSelectedItemPosition();
        return position;
    }

    /**
     * MainPageTabRunnable calls this when the grid reports a selection; the body is empty.
     */
    public void onEmptyCallback() {

    }

    public void focusGrid() {
        if (this.gridView != null) {
            // Selecting position 0 before requesting focus makes focus land on the first video
            // rather than on any earlier selection.
            this.gridView.setSelection(0);
            this.gridView.requestFocus();
        }
    }

    /**
     * Sends the same message 1 as onShown, but without starting a load.
     */
    public void requestLoad() {
        Message msg;
        msg = new Message();
        msg.what = 1;
        msg.obj = handler;
        mainHandler.sendMessage(msg);
    }

    /**
     * Only loaded is cleared; loadedTypeTwo and loadedTypeFour keep their values, so a state that
     * has already loaded stays skipped.
     */
    public void resetLoadedFlag() {
        loaded = 0;
    }

    public void restartRefreshTimer() {
        // Removing first keeps at most one retry pending on delayHandler.
        stopRefreshTimer();
        startRefreshTimer();
    }

    public void stopRefreshTimer() {
        delayHandler.removeCallbacksAndMessages(null);
    }

    public void startRefreshTimer() {
        delayHandler.postDelayed(refreshRunnable, 2000L);
    }

    private int loadedTypeTwo;
    private int loadedTypeFour;

    public void loadVideoData() {
        // Same gating as the promotion load, keyed on reVideosState 2 or 4. No other type ever loads.
        if ((loaded == 0) && ((((MotionelfSettings.reVideosState == 2) && (loadedTypeTwo == 0))) || ((MotionelfSettings.reVideosState == 4) && (loadedTypeFour == 0)))) {
            // Before onCreateView the adapter is null, so no state flag is set and
            // VideoRefreshTask calls this method again 2 seconds later.
            if (adapter == null) {
                restartRefreshTimer();
                return;
            }
            // The flag is set before any data arrives, so only the first call for each state
            // reaches RefreshTask; for example, with reVideosState 4 a second call returns at the
            // outer check.
            if (MotionelfSettings.reVideosState == 2) {
                loadedTypeTwo = 1;
            } else if (MotionelfSettings.reVideosState == 4) {
                loadedTypeFour = 1;
            }
            // RefreshTask is posted 50 ms later on a Handler for the calling thread's looper.
            new Handler().postDelayed(new RefreshTask(this), 50L);
        }
    }

    private int loaded;

    public void onDataReady() {

    }

    public Runnable refreshRunnable;

    ///////////////////////////////////////////////////////////////////////////////////////
    public void onAttach(Activity activity) {
        // context is kept for bindViews, which builds the VideoListAdapter with it.
        this.context = activity;
        super.onAttach(activity);
        return;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        return;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView caches the tree; onDestroyView detaches and clears it, so the next call
        // inflates and binds again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.viewpager_main_video, container, false);
            bindViews(this.rootView);
        }
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached tree from its container and drops it, so the next onCreateView
        // inflates and binds a fresh tree.
        if (this.rootView != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            this.rootView = null;
        }
    }

    /**
     * onShown and onHidden run before the superclass records the new hint.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            onShown();
            super.setUserVisibleHint(isVisibleToUser);
            return;
        } else {
            onHidden();
            super.setUserVisibleHint(isVisibleToUser);
            return;
        }
    }
}
