/*
 * Shows the favorites as horizontal pages of five cards in a ViewPager, with an empty-state text
 * and a "current | total" label flanked by arrows. Only three page views and three ShelfAdapters
 * exist, and page n always uses view and adapter n % 3, so pages are rebound with fresh data as
 * the user moves. Showing the fragment calls reload, which rebuilds pageMap through loadItems,
 * returns to page 0 and sets focus; hiding resets page state and each adapter's focus. selectPage
 * records the previous page before switching, so focus handling and the arrow flash know which way
 * the user moved.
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
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.PagerViewAdapter;
import com.game.motionelf.adapter.ShelfAdapter;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentGMCollection extends FragmentBase {

	private View loadingView = null;
	private ViewPager pager = null;
	private TextView topTitle = null;
	private TextView emptyView = null;

	private Context context = null;
	private View rootView = null;

	/**
	 * Logical page index, which can exceed 2, so it is reduced modulo the adapter count before an
	 * adapter is picked.
	 */
	int currentPage = 0;
	int itemCount = 0;
	/**
	 * Starts at -1 so the first loadItems always sees a change, even with no favorites, and pushes
	 * the page count to the pager adapter.
	 */
	private int lastItemCount = -1;
	int pageCount = 0;
	private int formerPage = 0;

	public View clickedView = null;

	/**
	 * Page index to a CollectionItemList of up to five favorites, rebuilt from scratch by every
	 * loadItems.
	 */
	public HashMap pageMap = new HashMap();
	ArrayList pageViews = new ArrayList();
	private ArrayList adapters = new ArrayList();
	private PagerViewAdapter pagerAdapter = null;

	/**
	 * One instance of each listener is shared by all fifteen cards across the three page views.
	 */
	private OnFocusChangeListener focusListener = new CollectionFocusListener(this);

	private OnTouchListener touchListener = new CollectionTouchListener(this);

	private OnClickListener clickListener = new CollectionClickListener(this);

	private OnKeyListener keyListener = new CollectionItemKeyListener(this);

	/**
	 * Wraps the five card containers of one page view in a new ShelfAdapter and appends it, so
	 * adapter order follows call order; pressing up from any card moves to topTitle.
	 */
	private void setupPage(int index, View pageView) {

		ShelfAdapter adapter = new ShelfAdapter(this.context);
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

	/**
	 * topTitle must be found before initPager, because setupPage reads its id for each card's
	 * up-focus target; the label views stay null until initPageLabel runs last.
	 */
	private void initViews(View view) {

		this.loadingView = view.findViewById(R.id.iv_loading);
		this.pager = (ViewPager)view.findViewById(R.id.vp_all_game);
		this.emptyView = (TextView)view.findViewById(R.id.tv_data_empty);
		this.emptyView.setAlpha(1.0F);
		AnimUtil.animateView(this.emptyView, true);
		this.setLoading(true);
		this.topTitle = (TextView)view.findViewById(R.id.tv_top_title);
		this.topTitle.setAlpha(0.0F);
		this.topTitle.setOnFocusChangeListener(new CollectionFocusResetListener(this));
		this.emptyView.setOnKeyListener(new CollectionTopKeyListener(this));
		this.initPager();
		this.initPageLabel(view);

	}

	/**
	 * formerPage is captured before currentPage changes so updateAdapterFocus can compare them.
	 * After scrollToPage, pendingScroll is cleared and a runnable is posted 100 ms later instead
	 * of focusing now; otherwise updateEmptyState focuses a card or shows the empty text.
	 */
	final void selectPage(int page) {

		this.formerPage = this.currentPage;
		this.setCurrentPage(page);
		this.updateAdapterFocus();
		if (this.pendingScroll) {
			this.pendingScroll = false;
			(new Handler()).postDelayed(new CollectionFocusEnableRunnable(this), 100L);
		} else {
			this.updateEmptyState();
		}
	}

	private void initPager() {

		LayoutInflater inflater = ActivityMotionelf.getInstance().getLayoutInflater();

		for(int i = 0; i < 3; ++i) {
			View pageView = inflater.inflate(R.layout.gridview_gm_collection, null);
			this.setupPage(i, pageView);
			this.pageViews.add(pageView);
		}

		this.pagerAdapter = new PagerViewAdapter(this.pageViews);
		this.pager.setAdapter(this.pagerAdapter);
		this.pager.setOnPageChangeListener(this.pageChangeListener);
	}


	/**
	 * With currentPage 4 this returns adapter 1, the same one that serves pages 1 and 7.
	 */
	final ShelfAdapter currentAdapter() {

		int index = this.currentPage % this.adapters.size();
		return (ShelfAdapter)this.adapters.get(index);
	}

	private void updateVisibility() {

		this.emptyView.setVisibility(this.itemCount > 0 ? View.GONE : View.VISIBLE);
		this.pager.setVisibility(this.itemCount > 0 ? View.VISIBLE : View.GONE);
		this.pageLabelLayout.setVisibility(this.itemCount > 0 ? View.VISIBLE : View.INVISIBLE);
		// Message 0 goes out only when the list is empty and its size differs from the previous
		// load, so repeated empty loads send it once; this relies on loadItems updating
		// lastItemCount afterwards.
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

	/**
	 * Returns null for a page with no entry, such as a negative page or one at or beyond
	 * pageCount.
	 */
	public CollectionItemList pageAt(int page) {
		return (CollectionItemList)this.pageMap.get(page);
	}

	@Override
	public void onShown() {

		Message msg = new Message();
		msg.what = 1;
		msg.obj = this.messageHandler;
		this.mainHandler.sendMessage(msg);
		this.hidden = false;
		this.reload();
		LocalGameManager.getInstance().onPageStart("\u6e38\u620f\u6536\u85cf", new String[0]);
	}

	Handler messageHandler = new CollectionHandler(this);

	public ViewPager.OnPageChangeListener pageChangeListener = new CollectionPageChangeListener(this);

	ImageView leftArrow = null;
	ImageView rightArrow = null;
	TextView pageLabel = null;
	private View pageLabelLayout = null;
	boolean skipArrowAnim = false;
	boolean pendingScroll = false;

	public void initPageLabel(View parent) {

		this.pageLabelLayout = parent.findViewById(R.id.layout_page_label);
		this.leftArrow = (ImageView)parent.findViewById(R.id.iv_page_left);
		this.rightArrow = (ImageView)parent.findViewById(R.id.iv_page_right);
		this.pageLabel = (TextView)parent.findViewById(R.id.tv_page_label);
		this.setArrowsVisible(false);
		this.pageLabelLayout.setOnFocusChangeListener(new CollectionFocusColorListener(this));
		this.pageLabelLayout.setOnKeyListener(new CollectionKeyListener(this));
	}

	/**
	 * Negative pages are ignored, so binding page -1 from page 0 does nothing; a null list, as for
	 * a page past the end, is replaced by a new empty ArrayList.
	 */
	public void bindPage(CollectionItemList pageList, int page) {

		if (page >= 0) {
			int index = page % this.adapters.size();
			((ShelfAdapter)this.adapters.get(index)).setData(pageList != null ? pageList.items : new ArrayList());
		}
	}

	public void setLoading(boolean loading) {

	}

	public void animateArrows(boolean left, boolean right) {

		if (left) {
			this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
			(new Handler()).postDelayed(new CollectionIconRunnable(this), 200L);
		}

		if (right) {
			this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
			(new Handler()).postDelayed(new GMCollectionRightArrowRunnable(this), 200L);
		}
	}

	@Override
	public void onHidden() {
		this.resetPages();
		this.setLoading(true);
	}

	/**
	 * The follow-up runnable is posted 100 ms later on a Handler built on the calling thread, so
	 * this must run on a thread with a Looper such as the UI thread.
	 */
	public void setCurrentPage(int page) {
		this.currentPage = page;
		(new Handler()).postDelayed(new CollectionReloadRunnable(this), 100L);
	}

	public void setArrowsVisible(boolean visible) {
		this.leftArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		this.rightArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void resetPages() {

		this.formerPage = 0;
		this.currentPage = 0;

		for(int i = 0; i < this.adapters.size(); ++i) {
			((ShelfAdapter)this.adapters.get(i)).resetFocus();
		}
	}

	/**
	 * Focus on the target page's adapter is disabled and pendingScroll set before the animated
	 * move, so the next selectPage takes its delayed branch.
	 */
	public void scrollToPage(int page) {
		this.pendingScroll = true;
		((ShelfAdapter)this.adapters.get(page % this.adapters.size())).disableFocus();
		this.pager.setCurrentItem(page, true);
	}

	/**
	 * The pager jumps to page 0 without animation; setting focus is skipped while
	 * FragmentGameManager reports its menu as shown.
	 */
	public void reload() {

		this.loadItems();
		this.pager.setCurrentItem(0);
		this.setCurrentPage(0);
		if(!FragmentGameManager.getInstance().isMenuShown()) {
			this.updateEmptyState();
		}

	}

	// Splits the favorites into pages of five items each.
	public void loadItems() {

		ArrayList favorites = new ArrayList();
		favorites.addAll(LocalGameManager.getInstance().getFavorites());
		this.pageMap.clear();
		CollectionItemList pageList = null;

		for(int i = 0; i < favorites.size(); ++i) {

			// A new list starts at every fifth favorite: with 12 favorites, indices 0, 5 and 10
			// open pages 0, 1 and 2, and page 2 ends up with two items.
			if (i % 5 == 0) {
				pageList = new CollectionItemList(this);
				this.pageMap.put(i / 5, pageList);
			}

			pageList.items.add((AppInfo)favorites.get(i));
		}

		this.itemCount = favorites.size();
		int remainder = this.itemCount % 5;
		int fullPages = this.itemCount / 5;
		// Ceiling division: 12 items give 2 full pages plus one for the remainder of 2, so 3; 10
		// items give 2; none give 0.
		this.pageCount = remainder != 0 ? fullPages + 1 : fullPages;
		this.updateVisibility();
		if (this.itemCount != this.lastItemCount) {
			this.pagerAdapter.setCount(this.pageCount);
			this.lastItemCount = this.itemCount;
		}

		if (this.itemCount > 0) {
			this.pendingRefresh = false;
		} else {
			this.pendingRefresh = true;
		}

	}

	public void updatePageLabel() {
		// One-based current page over the total, e.g. "2  |  3"; with no items both numbers are 0.
		String label = String.format("%d  |  %d", this.itemCount > 0 ? this.currentPage + 1 : 0, this.pageCount);
		this.pageLabel.setText(label);
		// Moving forward flashes the right arrow and moving back the left, each hidden by a
		// runnable 200 ms later; an unchanged page or skipArrowAnim shows none.
		if (!this.skipArrowAnim) {
			if (this.itemCount > 0 && this.currentPage > this.formerPage) {
				this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
				this.rightArrow.setVisibility(View.VISIBLE);
				(new Handler()).postDelayed(new HideIconRunnable(this), 200L);
			} else if (this.itemCount > 0 && this.currentPage < this.formerPage) {
				this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
				Handler handler = new Handler();
				this.leftArrow.setVisibility(View.VISIBLE);
				handler.postDelayed(new CollectionHintHider(this), 200L);
			}

		}
	}

	/**
	 * On page 4, adapter 1 gets page 4, adapter 2 gets page 5 (empty if absent) and adapter 0 gets
	 * page 3, so the pager's neighbours already hold the right data.
	 */
	public void refreshPages() {
		this.bindPage(this.pageAt(this.currentPage), this.currentPage);
		this.updatePageLabel();
		this.bindPage(this.pageAt(this.currentPage + 1), this.currentPage + 1);
		this.bindPage(this.pageAt(this.currentPage - 1), this.currentPage - 1);
	}

	public void updateAdapterFocus() {

		ShelfAdapter adapter = this.currentAdapter();
		// Coming back from a later page calls findFocusIndex, moving forward calls resetFocus, and
		// staying on the same page leaves focus as it is.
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

		// The root view is inflated and initialised once and reused whenever the view is
		// recreated, keeping its pages and adapters.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_gm_collection, container, false);
			this.initViews(this.rootView);
		}

		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept root view from its old container, because a view that still has a
		// parent cannot be added to a new one when onCreateView returns it again.
		if (this.rootView != null) {
			((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
		}

	}

	@Override
	public void onHiddenChanged(boolean nowHidden) {
		if (!nowHidden) {
			if(DeviceState.engineEnabled) {
				Log.e("FragmentGMCollection", "onFragmentResume");
			}
			this.onShown();
		} else {
			if(DeviceState.engineEnabled) {
				Log.e("FragmentGMCollection", "onFragmentPause");
			}
			this.onHidden();
		}

	}
}
