/*
 * Shows the locally installed games from LocalGameManager as a paged grid of five slots per page,
 * on a ViewPager that recycles three inflated page views. loadData splits the game list into
 * InstallDataHolder pages keyed by page index and sizes the pager. refreshPages then binds the
 * current, next and previous pages to the adapter at page index modulo three. selectPage records
 * the previous page, so animatePageChange and updatePageLabel can tell the direction of a move.
 * jumpToPage sets a flag that selectPage consumes; showing the fragment reloads the data and
 * hiding it resets paging to page zero.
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

import com.common.util.AnimUtil;
import com.android.motionelf.DeviceState;
import com.tormeren.app.util.AppInfo;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.GameItemAdapter;
import com.game.motionelf.adapter.PagerViewAdapter;
import com.game.motionelf.manager.LocalGameManager;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentGMInstall extends FragmentBase {

	private View loadingView = null;
	private ViewPager viewPager = null;
	private TextView titleView = null;
	private TextView emptyView = null;
	private Context context = null;
	private View rootView = null;
	/**
	 * Index of the page being shown. It can exceed two, so adapters are picked by currentPage
	 * modulo the number of recycled views.
	 */
	int currentPage = 0;
	int itemCount = 0;
	/**
	 * Item count from the last load that resized the pager. Starting at -1 makes the first
	 * loadData resize it even when the list is empty.
	 */
	private int cachedItemCount = -1;
	int pageCount = 0;
	private int previousPage = 0;
	/**
	 * Maps a page index to its games, at most five per page, and is rebuilt by each loadData.
	 * Indexes past the last page have no entry.
	 */
	public HashMap<Integer, InstallDataHolder> pageMap = new HashMap();
	ArrayList<View> viewList = new ArrayList();
	private ArrayList<GameItemAdapter> pageAdapters = new ArrayList();
	private PagerViewAdapter pagerAdapter = null;
	private View.OnFocusChangeListener focusListener = new InstallFocusListener(this);
	private View.OnTouchListener touchListener = new InstallTouchListener(this);
	private View.OnClickListener clickListener = new InstallClickListener(this);
	private View.OnKeyListener keyListener = new InstallItemKeyListener(this);
	ImageView leftArrow = null;
	ImageView rightArrow = null;
	TextView pageLabelText = null;
	private View pageLabelLayout = null;
	/**
	 * When true, updatePageLabel still updates the text but skips the brief arrow highlight.
	 */
	boolean suppressArrowHint = false;
	/**
	 * Set by jumpToPage and cleared by the next selectPage, which then posts InstallListRefresher
	 * instead of refreshing focus at once.
	 */
	boolean pendingPageJump = false;
	Handler handler = new InstallHandler(this);
	public ViewPager.OnPageChangeListener pageChangeListener = new InstallPageChangeListener(this);

	/**
	 * Wires the five item slots of one inflated page view to a new adapter, and pressing up from
	 * any slot moves focus to the title, so titleView must already be found. Adapters are added in
	 * creation order, so adapter i belongs to page view i.
	 */
	private void createPage(int position, View container) {
		GameItemAdapter adapter = new GameItemAdapter(this.context);
		ArrayList<TVItemContainer> items = new ArrayList();
		items.add((TVItemContainer) container.findViewById(R.id.item_1));
		items.add((TVItemContainer) container.findViewById(R.id.item_2));
		items.add((TVItemContainer) container.findViewById(R.id.item_3));
		items.add((TVItemContainer) container.findViewById(R.id.item_4));
		items.add((TVItemContainer) container.findViewById(R.id.item_5));
		for (int i = 0; i < items.size(); i++) {
			TVItemContainer item = items.get(i);
			item.setNextFocusUpId(this.titleView.getId());
			item.setOnFocusChangeListener(this.focusListener);
			item.setOnTouchListener(this.touchListener);
			item.setOnClickListener(this.clickListener);
			item.setOnKeyListener(this.keyListener);
		}
		adapter.setViews(items);
		this.pageAdapters.add(adapter);
	}

	private void initViews(View v) {
		this.loadingView = v.findViewById(R.id.iv_loading);
		this.viewPager = (ViewPager) v.findViewById(R.id.vp_all_game);
		this.emptyView = (TextView) v.findViewById(R.id.tv_data_empty);

		this.onLoadingChanged(true);
		this.titleView = (TextView) v.findViewById(R.id.tv_top_title);
		this.titleView.setAlpha(0.0F);
		this.titleView.setOnFocusChangeListener(new InstallFocusResetListener(this));
		this.emptyView.setOnKeyListener(new InstallTopKeyListener(this));
		// Runs after titleView is assigned, because createPage reads its id for the up-focus
		// target.
		this.initPager();
		this.initPageLabel(v);
	}

	final void selectPage(int page) {
		// Saved before currentPage changes, so animatePageChange and updatePageLabel can compare
		// the old page with the new one.
		this.previousPage = this.currentPage;
		this.setCurrentPage(page);
		this.animatePageChange();
		if (this.pendingPageJump) {
			this.pendingPageJump = false;
			Handler dhandler = new Handler();
			dhandler.postDelayed(new InstallListRefresher(this), 100L);
		} else {
			this.refreshCurrentPage();
		}
	}

	private void initPager() {
		LayoutInflater inflater = ActivityMotionelf.getInstance().getLayoutInflater();

		// the pager recycles three page views
		for (int i = 0; i < 3; ++i) {
			View v = inflater.inflate(R.layout.gridview_gm_install, null);

			createPage(i, v);

			viewList.add(v);
		}
		
		pagerAdapter = new PagerViewAdapter(viewList);
		this.viewPager.setAdapter(pagerAdapter);
		this.viewPager.setOnPageChangeListener(pageChangeListener);
		// The pager view itself never takes focus; only its child views can.
		this.viewPager.setFocusable(false);
		this.viewPager.setFocusableInTouchMode(false);
    }

	final GameItemAdapter currentAdapter() {
		// Pages 0, 3 and 6 share adapter 0; for example, page 4 gives 4 % 3 = 1.
		int index = this.currentPage % this.pageAdapters.size();
		return this.pageAdapters.get(index);
	}

	/**
	 * Shows either the empty text or the pager and its label. When the list is empty and its size
	 * differs from cachedItemCount, which still holds the previous load's count when called from
	 * loadData, it clears hidden and sends message 0 to mainHandler.
	 */
	private void updateEmptyState() {
		this.emptyView.setVisibility(this.itemCount > 0 ? View.GONE : View.VISIBLE);
		this.viewPager.setVisibility(this.itemCount > 0 ? View.VISIBLE : View.GONE);
		this.pageLabelLayout.setVisibility(this.itemCount > 0 ? View.VISIBLE : View.INVISIBLE);
		if (this.emptyView.getVisibility() == View.VISIBLE) {
			if(this.itemCount != this.cachedItemCount){
				this.hidden = false;
				this.mainHandler.sendEmptyMessage(0);
			}
		}
	}

	final void refreshCurrentPage() {
		if (this.itemCount > 0) {
			this.currentAdapter().requestFocusSelected();
			this.pageLabelLayout.setVisibility(View.VISIBLE);
		} else {
			// The empty text is made fully opaque before AnimUtil animates it in.
			this.emptyView.setAlpha(1.0F);
			AnimUtil.animate(this.emptyView, true);
			this.pageLabelLayout.setVisibility(View.INVISIBLE);
		}
	}

	public InstallDataHolder getPage(int page) {
		return this.pageMap.get(page);
	}


	@Override
	public void onShown() {
		// Hands this fragment's handler to mainHandler as message 1 before reloading.
		Message message = new Message();
		message.what = 1;
		message.obj = this.handler;
		this.mainHandler.sendMessage(message);
		this.hidden = false;
		this.reloadData();
		LocalGameManager.getInstance().onPageStart("安装游戏",new String[0]);
	}

	public void initPageLabel(View view) {
		this.pageLabelLayout = view.findViewById(R.id.layout_page_label);
		this.leftArrow = (ImageView) view.findViewById(R.id.iv_page_left);
		this.rightArrow = (ImageView) view.findViewById(R.id.iv_page_right);
		this.pageLabelText = (TextView) view.findViewById(R.id.tv_page_label);
		this.setArrowsVisible(false);
		this.pageLabelLayout.setOnFocusChangeListener(new InstallTitleFocusListener(this));
		this.pageLabelLayout.setOnKeyListener(new InstallPagerKeyListener(this));
	}

	/**
	 * Binds page n's games to the recycled adapter for that page. A negative n, such as page -1
	 * while on page 0, is ignored, and a null holder, as for a page past the last, clears the
	 * slots with an empty list.
	 */
	public void fillPage(InstallDataHolder holder, int n) {
		if (n >= 0) {
			int index = n % this.pageAdapters.size();
			GameItemAdapter adapter = this.pageAdapters.get(index);
			ArrayList items;
			if (holder != null) {
				items = holder.items;
			} else {
				items = new ArrayList();
			}

			adapter.setItems(items);
		}
	}
	
	public void onLoadingChanged(boolean isLoading) {
	}

	/**
	 * Each flagged arrow switches to its selected image, and a runnable is posted to run 200 ms
	 * later.
	 */
	public void setArrowsHighlight(boolean left, boolean right) {
		if (left) {
			this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
			new Handler().postDelayed(new InstallLeftArrowShower(this), 200L);
		}

		if (right) {
			this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
			new Handler().postDelayed(new InstallRightArrowShower(this), 200L);
		}
	}

	@Override
	public void onHidden() {
		// Returns to page 0, so the next show starts at the first page.
		this.resetPaging();
		this.onLoadingChanged(true);
	}

	public void setCurrentPage(int page) {
		this.currentPage = page;
		// currentPage changes synchronously, so animatePageChange sees the new value at once; the
		// load runnable runs 100 ms later.
		new Handler().postDelayed(new InstallLoadRunnable(this), 100L);
	}

	public void setArrowsVisible(boolean visible) {
		this.leftArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		this.rightArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void resetPaging() {
		this.previousPage = this.currentPage = 0;

		for (int i = 0; i < this.pageAdapters.size(); ++i) {
			GameItemAdapter adapter = this.pageAdapters.get(i);
			adapter.resetSelection();
		}
	}

	public void jumpToPage(int page) {
		// Disables focus on the target page's adapter and sets the flag so that the next
		// selectPage takes the delayed InstallListRefresher path.
		this.pendingPageJump = true;
		GameItemAdapter adapter = this.pageAdapters.get(page % this.pageAdapters.size());
		adapter.disableFocus();
		this.viewPager.setCurrentItem(page, true);
	}

	public void reloadData() {
		this.loadData();

		// The pager and currentPage both return to page 0, and the update runnable follows 500 ms
		// later. Focus is requested only when the game manager menu is not shown.
		this.viewPager.setCurrentItem(0);
		this.setCurrentPage(0);
		new Handler().postDelayed(new InstallUpdateRunnable(this), 500L);
		if (!FragmentGameManager.getInstance().isMenuShown()) {
			this.refreshCurrentPage();
		}
	}

	public void loadData() {
		ArrayList list = new ArrayList();
		// Copies the manager's list into a new list, so this pass works on a fixed set of
		// elements.
		list.addAll(LocalGameManager.getInstance().localGames);
		this.pageMap.clear();

		// split the games into pages of five
		InstallDataHolder holder = null;
		for (int i = 0; i < list.size(); ++i) {
			// A new holder starts at every fifth game. With 12 games, indexes 0 to 4 go to page 0,
			// 5 to 9 to page 1, and 10 to 11 to page 2.
			if (i % 5 == 0) {
				holder = new InstallDataHolder(this);
				this.pageMap.put(i / 5, holder);
			}

			holder.items.add((AppInfo) list.get(i));
		}

		this.itemCount = list.size();
		int alpha = this.itemCount % 5;
		int beta = this.itemCount / 5;

		// Rounds itemCount / 5 up. For 12 games, beta is 2 and alpha is 2, giving 3 pages; 10
		// games give exactly 2 and 0 games give 0.
		this.pageCount = alpha == 0 ? beta : beta + 1;
		this.updateEmptyState();
		// The pager is resized only when the count changed since the last resize.
		if(this.itemCount != this.cachedItemCount){
			this.pagerAdapter.setCount(this.pageCount);
			this.cachedItemCount = this.itemCount;
		}
		
		if (this.itemCount > 0) {
			this.pendingRefresh = false;
		} else {
			this.pendingRefresh = true;
		}
	}

	public void updatePageLabel() {
		// Page numbers are shown 1-based, and with no games the label reads 0 | 0.
		int page = this.itemCount > 0 ? this.currentPage + 1 : 0;
		String text = String.format("%d  |  %d", new Object[] { page, this.pageCount });
		this.pageLabelText.setText(text);
		if (!this.suppressArrowHint) {
			// Moving forward highlights the right arrow and moving back highlights the left, each
			// with a runnable posted for 200 ms later. An unchanged page highlights neither.
			if (this.itemCount > 0 && this.currentPage > this.previousPage) {
				this.rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
				this.rightArrow.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new InstallRightArrowHider(this), 200L);
			} else if (this.itemCount > 0 && this.currentPage < this.previousPage) {
				this.leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
				Handler delayHandler = new Handler();
				this.leftArrow.setVisibility(View.VISIBLE);
				delayHandler.postDelayed(new InstallLeftArrowHider(this), 200L);
			}

		}
	}

	/**
	 * Fills the three adapters around currentPage. Consecutive pages differ modulo three, so the
	 * current, next and previous pages never share an adapter.
	 */
	public void refreshPages() {
		this.fillPage(this.getPage(this.currentPage), this.currentPage);
		this.updatePageLabel();
		this.fillPage(this.getPage(this.currentPage + 1), this.currentPage + 1);
		this.fillPage(this.getPage(this.currentPage - 1), this.currentPage - 1);
	}

	/**
	 * Going back a page calls selectVisible on the new page's adapter, and going forward resets
	 * its selection; an unchanged page leaves it alone.
	 */
	public void animatePageChange() {
		GameItemAdapter adapter = this.currentAdapter();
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
		
		// The root view is built once and reused each time the fragment's view is created again.
		if (rootView == null) {
			 rootView = inflater.inflate(R.layout.fragment_gm_install, container, false);
			 initViews(rootView);
		}

		return rootView;
	}


	public void onDestroy() {
		super.onDestroy();
	}


	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached root from its old parent, since Android will not add a view that
		// still has a parent when onCreateView returns it again.
		if(rootView != null)
			((ViewGroup)rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Showing the fragment reloads the data and hiding it resets paging; logging happens only
		// while DeviceState.engineEnabled is set.
		if(hidden == false){
			if(DeviceState.engineEnabled)Log.e("FragmentGMInstall","onFragmentResume");
			this.onShown();
		}else{
			if(DeviceState.engineEnabled)Log.e("FragmentGMInstall","onFragmentPause");
			this.onHidden();
		}
	}
}
