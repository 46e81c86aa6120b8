/*
 * Lists storage locations from LocalGameManager as a paged grid of five slots per page, on a
 * ViewPager that recycles three inflated page views. loadData drops entries of type 2 on a Mi box,
 * groups the rest into LocationDataHolder pages and sizes the pager. refreshPages binds the
 * current, next and previous pages to the adapter at page index modulo three. selectPage keeps the
 * previous page before switching, so animatePageChange and updatePageLabel know the direction.
 * Showing the fragment updates the expand icon and reloads; hiding it resets paging.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.motionelf.DeviceState;
import com.tormeren.app.util.DeviceInfo;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.DeviceAdapter;
import com.game.motionelf.adapter.PagerViewAdapter;
import com.game.motionelf.manager.LocalGameManager;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentGMLocation extends FragmentBase {

	private View loadingView = null;
	private ViewPager viewPager = null;
	private TextView titleView = null;
	private TVTextView emptyView = null;
	private Context context = null;
	private View rootView = null;
	/**
	 * Page being shown; adapter selection takes it modulo the three recycled views.
	 */
	int currentPage = 0;
	int itemCount = 0;
	/**
	 * Item count before the latest load. loadData sets it before replacing itemCount, so
	 * updateEmptyState compares the old and new counts.
	 */
	private int previousItemCount = 0;
	private int pageCount = 0;
	private int previousPage = 0;
	/**
	 * Maps a page index to at most five DeviceInfo entries and is rebuilt on every load.
	 */
	public HashMap<Integer, LocationDataHolder> pageMap = new HashMap();
	ArrayList<View> viewList = new ArrayList();
	private ArrayList<DeviceAdapter> pageAdapters = new ArrayList();
	private PagerViewAdapter pagerAdapter = null;
	private View.OnFocusChangeListener focusListener = new LocationFocusListener(this);
	private View.OnClickListener clickListener = new LocationClickListener(this);
	private View.OnKeyListener keyListener = new LocationItemKeyListener(this);
	private ImageView expandIcon = null;
	ImageView leftArrow = null;
	ImageView rightArrow = null;
	private TVTextView pageLabelText = null;
	private View pageLabelLayout = null;
	/**
	 * Cleared by selectPage, which then posts LocationFocusEnableRunnable after 100 ms instead of
	 * requesting focus.
	 */
	private boolean pendingPageJump = false;
	Handler handler = new LocationHandler(this);
	public ViewPager.OnPageChangeListener pageChangeListener = new LocationPageChangeListener(this);

	/**
	 * Gives one inflated page its own adapter over five slots. Each slot sends up-focus to the
	 * title and shares the fragment's focus, click and key listeners, and the adapter list order
	 * matches the view list order.
	 */
	private void createPage(int position, View container) {
		DeviceAdapter adapter = new DeviceAdapter(this.context);
		ArrayList<TVItemContainer> items = new ArrayList();
		items.add((TVItemContainer) container.findViewById(R.id.item_1));
		items.add((TVItemContainer) container.findViewById(R.id.item_2));
		items.add((TVItemContainer) container.findViewById(R.id.item_3));
		items.add((TVItemContainer) container.findViewById(R.id.item_4));
		items.add((TVItemContainer) container.findViewById(R.id.item_5));

		for (int i = 0; i < items.size(); ++i) {
			TVItemContainer item = items.get(i);
			item.setNextFocusUpId(this.titleView.getId());
			item.setOnFocusChangeListener(this.focusListener);
			item.setOnClickListener(this.clickListener);
			item.setOnKeyListener(this.keyListener);
		}
		adapter.setViews(items);
		this.pageAdapters.add(adapter);
	}

	private void initViews(View view) {
		this.loadingView = view.findViewById(R.id.iv_loading);
		this.viewPager = (ViewPager) view.findViewById(R.id.vp_all_game);
		this.emptyView = (TVTextView) view.findViewById(R.id.tv_data_empty);

		this.onLoadingChanged(true);
		this.titleView = (TextView) view.findViewById(R.id.tv_top_title);
		this.titleView.setAlpha(0.0F);
		this.titleView.setOnFocusChangeListener(new LocationFocusResetListener(this));
		this.emptyView.setOnKeyListener(new LocationTopKeyListener(this));
		// Runs after titleView is found, because createPage needs its id.
		this.initPager();
		this.initPageLabel(view);
		this.initExpandIcon(view);
	}

	final void selectPage(int page) {
		// The old page is kept so that animatePageChange and updatePageLabel know the direction of
		// the move.
		this.previousPage = this.currentPage;
		this.setCurrentPage(page);
		this.animatePageChange();
		if (this.pendingPageJump) {
			this.pendingPageJump = false;
			Handler handler = new Handler();
			handler.postDelayed(new LocationFocusEnableRunnable(this), 100L);
		} else {
			this.refreshCurrentPage();
		}
	}

	private void initExpandIcon(View view) {
		this.expandIcon = (ImageView) view.findViewById(R.id.iv_mi_sd_expand);
	}

	private void initPager() {
		LayoutInflater inflater = ActivityMotionelf.getInstance().getLayoutInflater();

		// the pager recycles three page views
		for (int i = 0; i < 3; ++i) {
			View v = inflater.inflate(R.layout.gridview_gm_location, null);

			createPage(i, v);
			viewList.add(v);
		}
		
		pagerAdapter = new PagerViewAdapter(viewList);
		this.viewPager.setAdapter(pagerAdapter);
		this.viewPager.setOnPageChangeListener(this.pageChangeListener);
		// Only the pager's children can take focus, not the pager itself.
		this.viewPager.setFocusable(false);
		this.viewPager.setFocusableInTouchMode(false);
	}

	final DeviceAdapter currentAdapter() {
		// For example, page 5 uses adapter 5 % 3 = 2.
		int index = this.currentPage % this.pageAdapters.size();
		return this.pageAdapters.get(index);
	}

	private void updateExpandIcon() {
		// Only ever makes the icon visible; nothing here hides it again.
		if (LocalGameManager.getInstance().isSmallMiboxStorage()) {
			this.expandIcon.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Switches between the empty text and the pager by itemCount and keeps the page label
	 * invisible. An empty list whose size changed since the previous load clears hidden and sends
	 * message 0 to mainHandler.
	 */
	private void updateEmptyState() {
		this.emptyView.setVisibility(this.itemCount > 0 ? View.GONE : View.VISIBLE);
		this.viewPager.setVisibility(this.itemCount > 0 ? View.VISIBLE : View.GONE);
		this.pageLabelLayout.setVisibility(View.INVISIBLE);
		if (this.emptyView.getVisibility() == View.VISIBLE) {
			// 数量相同的时候不需要刷新界面
			if (this.itemCount != this.previousItemCount) {
				this.hidden = false;
				this.mainHandler.sendEmptyMessage(0);
			}
		}

	}

	final void refreshCurrentPage() {
		// With nothing loaded, no focus is requested.
		if (this.itemCount > 0) {
			this.currentAdapter().requestFocusSelected();
		}
	}

	public LocationDataHolder getPage(int page) {
		return this.pageMap.get(page);
	}


	@Override
	public void onShown() {
		// The expand icon is checked before the message to mainHandler and the reload.
		this.updateExpandIcon();
		Message message = new Message();
		message.what = 1;
		message.obj = this.handler;
		this.mainHandler.sendMessage(message);
		this.hidden = false;
		this.reloadData();
		LocalGameManager.getInstance().onPageStart("下载位置",new String[0]);
	}

	public void initPageLabel(View view) {
		this.pageLabelLayout = view.findViewById(R.id.layout_page_label);
		this.leftArrow = (ImageView) view.findViewById(R.id.iv_page_left);
		this.rightArrow = (ImageView) view.findViewById(R.id.iv_page_right);
		this.pageLabelText = (TVTextView) view.findViewById(R.id.tv_page_label);
		// The label starts out gone, and updateEmptyState later sets it to invisible.
		this.pageLabelLayout.setVisibility(View.GONE);
	}

	/**
	 * A negative n is skipped, and a missing page binds an empty list so its slots are cleared; n
	 * modulo three picks the adapter.
	 */
	public void fillPage(LocationDataHolder holder, int n) {
		if (n >= 0) {
			int index = n % this.pageAdapters.size();
			DeviceAdapter adapter = this.pageAdapters.get(index);
			adapter.setItems(holder != null ? holder.items : new ArrayList());
		}
	}
	
	public void onLoadingChanged(boolean isLoading) {
	}


	@Override
	public void onHidden() {
		this.resetPaging();
		this.onLoadingChanged(true);
	}

	public void setCurrentPage(int page) {
		this.currentPage = page;
		// currentPage changes immediately, and LocationLoadRunnable runs 100 ms later on the
		// calling thread's looper.
		new Handler().postDelayed(new LocationLoadRunnable(this), 100L);
	}

	public void resetPaging() {
		this.previousPage = this.currentPage = 0;

		for (int i = 0; i < this.pageAdapters.size(); ++i) {
			DeviceAdapter adapter = this.pageAdapters.get(i);
			adapter.resetSelection();
		}
	}

	public void reloadData() {
		// Data and pager size are refreshed before the pager moves to page 0, and the update
		// runnable follows 500 ms later. Focus is requested only while the game manager menu is
		// hidden.
		this.loadData();
		this.viewPager.setCurrentItem(0);
		this.setCurrentPage(0);
		new Handler().postDelayed(new LocationUpdateRunnable(this), 500L);
		if (!FragmentGameManager .getInstance().isMenuShown()) {
			this.refreshCurrentPage();
		}
	}

	public void loadData() {
		ArrayList all = new ArrayList<>();
		all.addAll(LocalGameManager.getInstance().storages);
		ArrayList items = new ArrayList<>();
		
		// on a Mi box, entries of type 2 are left out
		if (LocalGameManager.getInstance().isMiBox()) {
			for (int i = 0; i < all.size(); i++) {
				DeviceInfo deviceInfo = (DeviceInfo) all.get(i);
				if (deviceInfo.type != 2) {
					items.add(deviceInfo);
				}
			}
		} else {
			items.addAll(all);
		}
		
		this.pageMap.clear();
		LocationDataHolder holder = null;
		
		// split the entries into pages of five
		for (int i = 0; i < items.size(); ++i) {
			// For example, 7 entries give page 0 with 5 entries and page 1 with 2.
			if (i % 5 == 0) {
				holder = new LocationDataHolder(this);
				this.pageMap.put(i / 5, holder);
			}

			DeviceInfo info = (DeviceInfo) items.get(i);
			holder.items.add(info);	
		}
		 
		// Kept before itemCount is replaced, so a change in size can be detected.
		this.previousItemCount = this.itemCount;
		this.itemCount = items.size();
		int remainder = this.itemCount % 5;
		int fullPages = this.itemCount / 5;
		// Rounds up: 7 entries give 1 full page plus a remainder of 2, so 2 pages.
		this.pageCount = remainder == 0 ? fullPages : fullPages + 1;

		this.updateEmptyState();
		// The pager count is set only when the size changed, after which previousItemCount matches
		// itemCount until the next load.
		if (this.itemCount != this.previousItemCount) {
			this.pagerAdapter.setCount(this.pageCount);
			this.previousItemCount = this.itemCount;
		}

		if (this.itemCount > 0) {
			this.pendingRefresh = false;
		} else {
			this.pendingRefresh = true;
		}
		
	}

	public void updatePageLabel() {
		// Shows the page 1-based, or 0 when the list is empty, against the page total.
		int i = this.itemCount > 0 ? this.currentPage + 1 : 0;
		String s = String.format("%d  |  %d", new Object[] { i, this.pageCount });
		this.pageLabelText.setText(s);
		// A forward move highlights the right arrow and a backward move the left, with a runnable
		// posted for 200 ms later. An unchanged page highlights neither.
		if (this.itemCount > 0 && this.currentPage > this.previousPage) {
			this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
			this.rightArrow.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new LocationRightArrowHideRunnable(this), 200L);
		} else if (this.itemCount > 0 && this.currentPage < this.previousPage) {
			this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
			Handler delayHandler = new Handler();
			this.leftArrow.setVisibility(View.VISIBLE);
			delayHandler.postDelayed(new LocationLeftArrowHideRunnable(this), 200L);
		}

	}

	/**
	 * The current, next and previous pages fall on different adapters modulo three, so all three
	 * recycled views can be filled together.
	 */
	public void refreshPages() {
		this.fillPage(this.getPage(this.currentPage), this.currentPage);
		this.updatePageLabel();
		this.fillPage(this.getPage(this.currentPage + 1), this.currentPage + 1);
		this.fillPage(this.getPage(this.currentPage - 1), this.currentPage - 1);
	}

	public void animatePageChange() {
		DeviceAdapter adapter = this.currentAdapter();
		// Returning to an earlier page calls selectVisible, and advancing resets the selection.
		if (this.previousPage > this.currentPage) {
			adapter.selectVisible();
		} else if (this.previousPage < this.currentPage) {
			adapter.resetSelection();
		}

	}

	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflates once; later calls return the same root view.
		if (rootView == null) {
			 rootView = inflater.inflate(R.layout.fragment_gm_location, container, false);
			 initViews(rootView);
		}

		return rootView;
	}


	public void onDestroy() {
		super.onDestroy();
	}


	public void onDestroyView() {
		super.onDestroyView();
		// The reused root must leave its old parent before it can be attached again.
		if(rootView != null)
			((ViewGroup)rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Becoming visible calls onShown and becoming hidden calls onHidden; logging happens only
		// while DeviceState.engineEnabled is set.
		if(hidden == false){
			if(DeviceState.engineEnabled)Log.e("FragmentGMLocation","onFragmentResume");
			this.onShown();
		}else{
			if(DeviceState.engineEnabled)Log.e("FragmentGMLocation","onFragmentPause");
			this.onHidden();
		}
	}
}
