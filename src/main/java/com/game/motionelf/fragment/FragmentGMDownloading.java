/*
 * Shows the current download tasks as pages of five cards in a ViewPager, with an empty-state text
 * and a page label, and refreshes them each second while visible. Three page views and three
 * DownloadListAdapters serve all pages, page n using view and adapter n % 3. onShown clears
 * lastItemCount, refreshes and starts the timer; onHidden and onDestroy stop it. refresh compares
 * the new task count with lastItemCount: an unchanged count rebinds the visible pages in place and
 * keeps the user's page, while a changed count reloads from page 0. selectPage sets refreshState
 * so the timer skips a tick while a page change settles.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.motionelf.DeviceState;
import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.DownloadListAdapter;
import com.game.motionelf.adapter.PagerViewAdapter;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.manager.LocalGameManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class FragmentGMDownloading extends FragmentBase {

	private View loadingView = null;
	private ViewPager pager = null;
	private TextView topTitle = null;
	private TVTextView emptyView = null;

	Context context = null;
	private View rootView = null;

	int currentPage = 0;
	int itemCount = 0;
	/**
	 * -1 means no known total, which makes refresh take the reload path; only refresh updates it,
	 * after reloading.
	 */
	private int lastItemCount = -1;
	int pageCount = 0;
	private int formerPage = 0;

	/**
	 * Non-null only while a timer is scheduled; startTimer and stopTimer test it to know whether
	 * one exists.
	 */
	private Timer updateTimer = null;
	/**
	 * Set to 1 by selectPage and by user input; the timer skips one refresh while it is above 0.
	 */
	int refreshState = 0;
	public Handler pageHandler = new DownloadingRefreshHandler(this);

	public HashMap pageMap = new HashMap();
	ArrayList pageViews = new ArrayList();
	private ArrayList adapters = new ArrayList();
	private PagerViewAdapter pagerAdapter = null;

	private OnFocusChangeListener focusListener = new DownloadingFocusListener(this);

	private OnTouchListener touchListener = new DownloadingTouchListener(this);

	private OnClickListener clickListener = new DownloadingClickListener(this);

	private OnKeyListener keyListener = new DownloadingKeyListener(this);

	/**
	 * Builds one adapter over the page's five cards, all sharing the same four listeners and
	 * sending up-focus to topTitle.
	 */
	private void setupPage(int index, View pageView) {

		DownloadListAdapter adapter = new DownloadListAdapter(this.context);
		ArrayList cards = new ArrayList();
		cards.add((TVItemContainer) pageView.findViewById(R.id.item_1));
		cards.add((TVItemContainer) pageView.findViewById(R.id.item_2));
		cards.add((TVItemContainer) pageView.findViewById(R.id.item_3));
		cards.add((TVItemContainer) pageView.findViewById(R.id.item_4));
		cards.add((TVItemContainer) pageView.findViewById(R.id.item_5));

		for(int i = 0; i < cards.size(); ++i) {
			TVItemContainer card = (TVItemContainer)cards.get(i);
			card.setNextFocusUpId(this.topTitle.getId());
			card.setOnFocusChangeListener(this.focusListener);
			card.setOnTouchListener(this.touchListener);
			card.setOnClickListener(this.clickListener);
			card.setOnKeyListener(this.keyListener);
		}

		adapter.setCards(cards);
		this.adapters.add(adapter);
	}

	private void initViews(View view) {

		this.loadingView = view.findViewById(R.id.iv_loading);
		this.pager = (ViewPager)view.findViewById(R.id.vp_all_game);
		this.emptyView = (TVTextView)view.findViewById(R.id.tv_data_empty);
		this.setLoading(true);
		this.topTitle = (TextView)view.findViewById(R.id.tv_top_title);
		this.topTitle.setAlpha(0.0F);
		this.topTitle.setOnFocusChangeListener(new DownloadingFocusResetListener(this));
		this.emptyView.setOnKeyListener(new DownloadingTopKeyListener(this));
		this.initPager();
		this.initPageLabel(view);

	}

	/**
	 * With pendingScroll, scrollToPageDelayed changes only the index, focus is set for the new
	 * direction, and a second runnable follows 100 ms later; otherwise setCurrentPage binds the
	 * pages at once before focus and the empty-state check.
	 */
	final void selectPage(int page) {

		this.refreshState = 1;
		this.formerPage = this.currentPage;
		if (this.pendingScroll) {
			this.scrollToPageDelayed(page);
			this.pendingScroll = false;
			this.updateAdapterFocus();
			(new Handler()).postDelayed(new DownloadingListRefresher(this), 100L);
		} else {
			this.setCurrentPage(page);
			this.updateAdapterFocus();
			this.updateEmptyState();
		}
	}

	private void initPager() {

		LayoutInflater inflater = ActivityMotionelf.getInstance().getLayoutInflater();

		// Page n always reuses the view and adapter at n % 3.
		for(int i = 0; i < 3; ++i) {
			View pageView = inflater.inflate(R.layout.gridview_gm_downloading, null);
			this.setupPage(i, pageView);
			this.pageViews.add(pageView);
		}

		this.pagerAdapter = new PagerViewAdapter(this.pageViews);
		this.pager.setAdapter(this.pagerAdapter);
		this.pager.setOnPageChangeListener(this.pageChangeListener);
	}


	final DownloadListAdapter currentAdapter() {

		int index = this.currentPage % this.adapters.size();
		return (DownloadListAdapter)this.adapters.get(index);
	}

	private void updateVisibility() {

		this.emptyView.setVisibility(this.itemCount > 0 ? View.GONE : View.VISIBLE);
		this.pager.setVisibility(this.itemCount > 0 ? View.VISIBLE : View.GONE);
		this.pageLabelLayout.setVisibility(this.itemCount > 0 ? View.VISIBLE : View.INVISIBLE);
		// Runs while lastItemCount still holds the previous total, so message 0 is sent only when
		// the list becomes or stays empty with a changed size.
		if (this.emptyView.getVisibility() == View.VISIBLE && this.itemCount != this.lastItemCount) {
			this.hidden = false;
			this.mainHandler.sendEmptyMessage(0);
		}
	}

	final void updateEmptyState() {

		if (this.itemCount > 0) {
			this.currentAdapter().requestFocusCurrent();
			this.pageLabelLayout.setVisibility(View.VISIBLE);
		} else {
			this.emptyView.setAlpha(1.0F);
			AnimUtil.animateView(this.emptyView, true);
			this.pageLabelLayout.setVisibility(View.INVISIBLE);
		}
	}

	public DownloadingItemList pageAt(int page) {
		return (DownloadingItemList)this.pageMap.get(page);
	}

	@Override
	public void onShown() {

		Message msg = new Message();
		msg.what = 1;
		msg.obj = this.messageHandler;
		this.mainHandler.sendMessage(msg);
		this.hidden = false;
		// Forces refresh to see a changed total, so the pager count is pushed and the list
		// restarts at page 0 on every showing.
		this.lastItemCount = -1;
		this.refresh();
		this.startTimer();
		LocalGameManager.getInstance().onPageStart("\u6e38\u620f\u4e0b\u8f7d", new String[0]);
	}

	Handler messageHandler = new DownloadingHandler(this);

	public ViewPager.OnPageChangeListener pageChangeListener = new DownloadingPageChangeListener(this);

	ImageView leftArrow = null;
	ImageView rightArrow = null;
	TVTextView pageLabel = null;
	private View pageLabelLayout = null;
	boolean skipArrowAnim = false;
	boolean pendingScroll = false;


	public void initPageLabel(View parent) {

		this.pageLabelLayout = parent.findViewById(R.id.layout_page_label);
		this.leftArrow = (ImageView)parent.findViewById(R.id.iv_page_left);
		this.rightArrow = (ImageView)parent.findViewById(R.id.iv_page_right);
		this.pageLabel = (TVTextView)parent.findViewById(R.id.tv_page_label);
		this.setArrowsVisible(false);
		this.pageLabelLayout.setOnFocusChangeListener(new DownloadingTabFocusListener(this));
		this.pageLabelLayout.setOnKeyListener(new DownloadingPageKeyListener(this));

	}

	/**
	 * Negative pages are skipped; a missing page is bound as a new empty ArrayList.
	 */
	public void bindPage(DownloadingItemList pageList, int page) {

		if (page >= 0) {
			int index = page % this.adapters.size();
			((DownloadListAdapter)this.adapters.get(index)).setData(pageList != null ? pageList.items : new ArrayList());
		}
	}

	public void setLoading(boolean loading) {

	}

	/**
	 * Each requested arrow switches to its selected image and a runnable follows 200 ms later;
	 * both may be set at once.
	 */
	public void animateArrows(boolean left, boolean right) {

		if (left) {
			this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
			(new Handler()).postDelayed(new DownloadingLeftIconRunnable(this), 200L);
		}

		if (right) {
			this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
			(new Handler()).postDelayed(new DownloadingRightIconRunnable(this), 200L);
		}
	}

	@Override
	public void onHidden() {
		this.stopTimer();
		this.resetPages();
		this.setLoading(true);
	}

	/**
	 * Unlike scrollToPageDelayed, this binds the current page and its neighbours immediately.
	 */
	public void setCurrentPage(int page) {
		this.currentPage = page;
		this.bindCurrentPages();
	}

	public void setArrowsVisible(boolean visible) {
		this.leftArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		this.rightArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	// Refreshes the download list once per second while the page is shown.
	public void startTimer() {

		// The null check keeps a second showing from starting a second timer; a cancelled Timer
		// cannot be rescheduled, so stopTimer drops it and this creates a fresh one. The task runs
		// on the Timer's own background thread, first at once and then every 1000 ms.
		if (this.updateTimer == null) {
			this.updateTimer = new Timer("TIMER_UPDATE_DL");
			this.updateTimer.scheduleAtFixedRate(new DownloadingCountdownTask(this), 0L, 1000L);
		}

	}

	public void scrollToPageDelayed(int page) {
		// Only the index changes here; binding waits for the runnable posted 100 ms later on a
		// Handler that needs a Looper on the calling thread.
		this.currentPage = page;
		(new Handler()).postDelayed(new DownloadingRefreshRunnable(this), 100L);

	}

	public void stopTimer() {

		if (this.updateTimer != null) {
			this.updateTimer.cancel();
			this.updateTimer = null;
		}
	}

	public void scrollToPage(int page) {
		this.pendingScroll = true;
		((DownloadListAdapter)this.adapters.get(page % this.adapters.size())).disableFocus();
		this.pager.setCurrentItem(page, true);
	}

	public void refresh() {

		this.loadItems();
		// With 7 tasks before and 7 now, the user stays on page 1 and only the data is rebound; if
		// the count drops to 6, reload returns to page 0 and 6 is recorded.
		if (this.lastItemCount == this.itemCount) {
			this.bindCurrentPages();
		} else {
			this.reload();
			this.lastItemCount = this.itemCount;
		}

	}

	public void resetPages() {

		this.formerPage = 0;
		this.currentPage = 0;

		for(int i = 0; i < this.adapters.size(); ++i) {
			((DownloadListAdapter)this.adapters.get(i)).resetFocus();
		}

	}

	/**
	 * Page state is reset here as well as on hide, before the pager returns to page 0; another
	 * runnable follows 500 ms later.
	 */
	public void reload() {

		this.resetPages();
		this.pager.setCurrentItem(0);
		this.setCurrentPage(0);
		(new Handler()).postDelayed(new DownloadingRefreshTask(this), 500L);
		if(!FragmentGameManager.getInstance().isMenuShown()) {
			this.updateEmptyState();
		}

	}

	// Splits the download tasks into pages of five items each.
	public void loadItems() {

		ArrayList tasks = new ArrayList();
		tasks.addAll(LocalGameManager.getInstance().getDownloadTasks());
		this.pageMap.clear();
		DownloadingItemList pageList = null;

		for(int i = 0; i < tasks.size(); ++i) {

			// Indices 0, 5 and 10 open pages 0, 1 and 2, so 11 tasks give a last page with one
			// item.
			if (i % 5 == 0) {
				pageList = new DownloadingItemList(this);
				this.pageMap.put(i / 5, pageList);
			}

			pageList.items.add((DownloadTask)tasks.get(i));
		}

		this.itemCount = tasks.size();
		int remainder = this.itemCount % 5;
		int fullPages = this.itemCount / 5;
		// Ceiling division: 11 tasks give 2 full pages plus one, so 3; no tasks give 0.
		this.pageCount = remainder != 0 ? fullPages + 1 : fullPages;
		// The pager count changes only when the total changed; lastItemCount is left for refresh,
		// so updateVisibility below still compares against the old total.
		if (this.itemCount != this.lastItemCount) {
			this.pagerAdapter.setCount(this.pageCount);
		}

		if (this.itemCount > 0) {
			this.pendingRefresh = false;
		} else {
			this.pendingRefresh = true;
		}

		this.updateVisibility();
	}

	public void updatePageLabel() {

		// One-based current page over the total, e.g. "1  |  3"; with no tasks both numbers are 0.
		String label = String.format("%d  |  %d", this.itemCount > 0 ? this.currentPage + 1 : 0, this.pageCount);
		this.pageLabel.setText(label);
		// lastLabelPage stops the arrows flashing again when the same page is relabelled by a
		// later refresh; it is recorded only when skipArrowAnim is off.
		if (!this.skipArrowAnim && lastLabelPage != currentPage) {
			if (this.itemCount > 0 && this.currentPage > this.formerPage) {
				this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
				this.rightArrow.setVisibility(View.VISIBLE);
				(new Handler()).postDelayed(new DownloadingRightArrowHider(this), 200L);
			} else if (this.itemCount > 0 && this.currentPage < this.formerPage) {
				this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
				Handler handler = new Handler();
				this.leftArrow.setVisibility(View.VISIBLE);
				handler.postDelayed(new DownloadingLeftArrowHider(this), 200L);
			}
			lastLabelPage = currentPage;
		}
	}

	/**
	 * Page for which the arrows last flashed; starts at 0, the page every reload shows first.
	 */
	private int lastLabelPage = 0;

	/**
	 * Binds nothing and leaves the label alone when there are no tasks; the pager is hidden then
	 * by updateVisibility.
	 */
	public void bindCurrentPages() {

		if (this.itemCount > 0) {
			this.bindPage(this.pageAt(this.currentPage), this.currentPage);
			this.updatePageLabel();
			this.bindPage(this.pageAt(this.currentPage + 1), this.currentPage + 1);
			this.bindPage(this.pageAt(this.currentPage - 1), this.currentPage - 1);
		}

	}

	public void updateAdapterFocus() {

		DownloadListAdapter adapter = this.currentAdapter();
		// Returning from a later page calls findFocusIndex, moving forward calls resetFocus, and
		// an unchanged page leaves focus alone.
		if (this.formerPage > this.currentPage) {
			adapter.findFocusIndex();
		} else if (this.formerPage < this.currentPage) {
			adapter.resetFocus();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_gm_downloading, container, false);
			this.initViews(this.rootView);
		}

		return this.rootView;
	}

	@Override
	public void onDestroy() {
		// The timer is stopped here as well, since its thread is not tied to the fragment's views
		// and keeps running until cancelled.
		this.stopTimer();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the reused root view from its old container so onCreateView can hand it to a new
		// one.
		if (this.rootView != null) {
			((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
		}

	}

	@Override
	public void onHiddenChanged(boolean nowHidden) {

		if (!nowHidden) {
			if(DeviceState.engineEnabled) {
				Log.e("FragmentGMDownloading", "onFragmentResume");
			}
			this.onShown();
		} else {
			if(DeviceState.engineEnabled) {
				Log.e("FragmentGMDownloading", "onFragmentPause");
			}
			this.onHidden();
		}

	}

	public boolean pendingReload = false;
}
