/*
 * Shows one game category as a paged grid of eight cards per page. A ViewPager reuses three
 * inflated page layouts. When shown, the fragment installs its message handler on the main
 * activity and asks the loader for category items. Choosing a category clears every page and
 * schedules a delayed load through refreshRunnable. Page changes go through selectPage: after
 * setPageWithScroll it jumps, otherwise it calls showPage. loadNextPage takes the page from
 * GameDataManager's cache or requests it, and also prefetches the page after it. Data arrives in
 * updateFrame, which fills the slot for currentPage % 3 and blanks the other two.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.motionelf.DeviceState;
import com.common.util.BitmapLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tormeren.common.TVButton;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.MotionelfSettings;
import com.game.motionelf.adapter.PagerViewAdapter;
import com.game.motionelf.adapter.RecommendCardAdapter;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.gallery.GalleryResources;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.GameListParams;
import com.game.motionelf.model.Page;
import com.game.motionelf.model.PageItem;
import com.game.motionelf.model.SettingItem;
import com.game.motionelf.model.StatusInfo;
import com.game.motionelf.model.ValueMap;
import com.game.motionelf.popup2.GameDataLoader;

import java.util.ArrayList;

public class FragmentGameClassification extends FragmentBase {

	/**
	 * Picks the data set: 0 reads gamePages and the categories list, 1 reads tvGamePages and the
	 * TV categories. Any other value makes page lookups return null, sends no requests and finds
	 * no category.
	 */
	int mainType = 0;
	// 加载中动画
	private View loadingView = null;
	// ViewPager控件
	private ViewPager viewPager = null;
	// 数据为空提示控件
	private TVTextView emptyView = null;
	// 上下文
	private Context context = null;
	// 根布局
	private View rootView = null;
	// 动画根布局
	private View layoutRoot = null;
	// 类别游戏列表页数
	int currentPage = 0;
	// 当前游戏分类
	private int currentCategoryId = -1;
	// 当前类别游戏总数
	int totalGameCount = 0;
	// 上次游戏数量
	private int lastGameCount = -1;
	// 当前类别总页数
	int pageCount = 0;
	/**
	 * Page index from before the latest change. updatePageLabel and scrollPage compare it with
	 * currentPage to tell a forward move from a backward one, and selectPage updates it at the
	 * end.
	 */
	private int lastPage = 0;
	// 延迟任务
	private Handler handler = new Handler();
	// 最后获取焦点的控件
	View lastFocusView = null;
	/**
	 * Passed to gameDataLoader.updateItems. setExtra reads it from the bundle, and onHidden puts
	 * it back to 1.
	 */
	private int type = 1;
	// 刷新类别
	public Runnable refreshRunnable = new ClassificationLoadRunnable(this);
	/**
	 * 当前显示的类别
	 */
	public SettingItem currentCategory = null;
	// 图片显示器
	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;
	// 页面视图
	ArrayList pageViews = new ArrayList();
	// 页面适配器
	private ArrayList gridPages = new ArrayList();
	// 视图页面
	private PagerViewAdapter pagerAdapter = null;
	// 条目焦点监听
	private View.OnFocusChangeListener itemFocusListener = new ClassificationFocusListener(
			this);
	/**
	 * One click listener is shared by every card of all three pages; addGridPage attaches it.
	 */
	private View.OnClickListener itemClickListener = new CategoryItemClickListener(
			this);
	private TVTextView titleView = null;
	private TVButton searchButton = null;
	private ImageView backgroundView = null;
	ImageView leftArrow = null;
	// 向右箭头
	ImageView rightArrow = null;
	// 页面标记
	TVTextView pageLabel = null;
	private View pageLabelLayout = null;
	/**
	 * While true, updatePageLabel changes only the label text and leaves the arrow images alone.
	 */
	boolean suppressArrows = false;
	/**
	 * Set by setPageWithScroll so that the next selectPage takes the jump path instead of
	 * showPage.
	 */
	boolean jumpPending = false;
	// 消息事件响应
	Handler updateHandler = new ClassificationMessageHandler(this);
	private int lastLoadedId = 0;
	private int lastCategoryId = 0;
	// page change监听
	public ViewPager.OnPageChangeListener pageChangeListener = new ClassificationPageChangeListener(
			this);
	/**
	 * Created in initLoader with layoutRoot and loadHandler. pauseLoader and resumeLoader show and
	 * hide its selector, and loadGameData asks it for items.
	 */
	private GameDataLoader gameDataLoader = null;// 处理页面的Controller
	// 加载线程Handler
	private Handler loadHandler = new ClassificationMenuHandler(this);

	/**
	 * 向图库页面添加图卡
	 */
	private void addGridPage(int pageId, View gridLayout) {
		// One adapter per reused page. Its index in gridPages matches the index of its layout in
		// pageViews, because initPager adds both in the same loop pass.
		RecommendCardAdapter gridAdapter = new RecommendCardAdapter(context);

		ArrayList itemViews = new ArrayList();
		// 页面中的8个选项
		itemViews.add((TVItemContainer) gridLayout.findViewById(R.id.item_1));
		itemViews.add((TVItemContainer) gridLayout.findViewById(R.id.item_2));
		itemViews.add((TVItemContainer) gridLayout.findViewById(R.id.item_3));
		itemViews.add((TVItemContainer) gridLayout.findViewById(R.id.item_4));
		itemViews.add((TVItemContainer) gridLayout.findViewById(R.id.item_5));
		itemViews.add((TVItemContainer) gridLayout.findViewById(R.id.item_6));
		itemViews.add((TVItemContainer) gridLayout.findViewById(R.id.item_7));
		itemViews.add((TVItemContainer) gridLayout.findViewById(R.id.item_8));

		for (int i = 0; i < itemViews.size(); i++) {
			TVItemContainer itemView = (TVItemContainer) itemViews.get(i);
			// Only cards 1 to 4 send upward focus to the title view.
			if (i < 4) {
				itemView.setNextFocusUpId(titleView.getId());
			}
			itemView.setOnFocusChangeListener(itemFocusListener);// 添加第焦点监听
			itemView.setOnClickListener(itemClickListener);// 添加点击事件

		}
		gridAdapter.setCards(itemViews);

		gridPages.add(gridAdapter);
	}

	/**
	 * 根据Id寻找到对应的视图所在的对象
	 */
	private void bindViews(View view) {
		layoutRoot = view.findViewById(R.id.layout_root);
		loadingView = view.findViewById(R.id.iv_loading);
		viewPager = (ViewPager) view.findViewById(R.id.vp_all_game);
		backgroundView = (ImageView) view.findViewById(R.id.iv_gc_bg);
		emptyView = (TVTextView) view.findViewById(R.id.tv_data_empty);
		titleView = (TVTextView) view.findViewById(R.id.tv_gc_title);
		searchButton = (TVButton) view.findViewById(R.id.btn_gc_search);

		// 初始时隐藏文字标题
		titleView.setAlpha(0);
		titleView.setOnFocusChangeListener(new ClassificationLoaderPauseListener(
				this));
		searchButton.setOnClickListener(new ClassificationClickListener(this));

		// Must run after titleView is found, because addGridPage reads titleView's id for the
		// up-focus of the first four cards.
		initPager();// 初始化游戏数据分类翻页

		// Needs layoutRoot from above and the context set in onAttach.
		initLoader();
		initPageLabel(view);

		imageLoader = ImageLoader.getInstance();
		// The background loads transparent at first and falls back to the default category image
		// for an empty or failed URL. It is cached in memory and on disk and stretched to fill the
		// view.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.transparent)
				.showImageForEmptyUri(R.drawable.gc_bg_default)
				.showImageOnFail(R.drawable.gc_bg_default).resetViewBeforeLoading(false).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	/**
	 * 选中PageIndex页
	 */
	final void selectPage(int pageIndex) {
		// Jump path: jumpToPage loads the page 100 ms later, scrollPage moves focus, and a second
		// runnable is posted 100 ms later to enable focus.
		if (jumpPending) {
			jumpPending = false;
			jumpToPage(pageIndex);
			scrollPage();
			// Refresh the page
			new Handler().postDelayed(new ClassificationFocusEnableRunnable(this),
					100);

		} else {
			// Normal path: load or request the page now, move focus by direction, then request
			// focus on the current card.
			showPage(pageIndex);
			scrollPage();
			refreshCurrentPage();
		}

		// Set on both paths so the next change is compared against this page.
		lastPage = currentPage;
	}

	/**
	 * 初始化游戏分类选项设置
	 */
	private void initPager() {
		LayoutInflater layoutInflater = ActivityMotionelf.getInstance()
				.getLayoutInflater();
		// 3个页面视图循环使用
		for (int i = 0; i < 3; i++) {
			View pageLayout = layoutInflater.inflate(
					R.layout.gridview_game_classification, null);
			// 将Gridview对应的视图添加到页面中
			addGridPage(i, pageLayout);
			// 将页元素添加的列表中准备
			pageViews.add(pageLayout);
		}
		// The adapter starts with the three views, and updateFrame later sets its count to
		// pageCount.
		pagerAdapter = new PagerViewAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Clears the focused card on each page, then shows the loader's selector through pauseLoader.
	 */
	private void resetPages() {
		for (int i = 0; i < gridPages.size(); i++) {
			RecommendCardAdapter pageAdapter = (RecommendCardAdapter) gridPages.get(i);
			pageAdapter.clearFocusCurrent();
		}
		this.pauseLoader();
	}

	/**
	 * 获取当前游戏页
	 */
	final RecommendCardAdapter currentGridPage() {
		// Maps any page index onto the three reused slots; for example, page 7 uses slot 7 % 3 =
		// 1.
		int index = currentPage % gridPages.size();
		return (RecommendCardAdapter) gridPages.get(index);
	}

	private void updateEmptyView() {
		// The empty hint shows whenever the total is zero or less, which includes the state right
		// after clearCategoryPages.
		emptyView.setVisibility((totalGameCount <= 0) ? View.VISIBLE
				: View.GONE);
	}

	final void refreshCurrentPage() {
		currentGridPage().requestFocusCurrent();
	}

	private void initLoader() {
		gameDataLoader = new GameDataLoader(context, layoutRoot, loadHandler);
	}

	/**
	 * Shows the loader's selector; resumeLoader hides it again.
	 */
	final void pauseLoader() {
		gameDataLoader.showSelector();
	}

	final void resumeLoader() {
		gameDataLoader.hideSelector();
	}

	/**
	 * 获取对应的游戏页
	 */
	public Page getGameItem(int categoryId, int pageId) {
		// Finds the category's page map, then the page by id. Callers pass currentPage + 1, so
		// page index 0 is stored under id 1. Returns null when either is not cached, and callers
		// take that as the cue to request the page.
		GameDataManager dataManager = GameDataManager.getInstance();
		ValueMap valueMap = null;

		if (mainType == 0) {
			valueMap = dataManager.gamePages.get(categoryId);
		} else if (mainType == 1) {
			valueMap = dataManager.tvGamePages.get(categoryId);
		}

		if (valueMap != null) {
			return (Page) valueMap.values.get(pageId);
		}

		return null;
	}

	/**
	 * 显示Fragment
	 */
	@Override
	public void onShown() {
		// Resets both indices so the first page loads and the first label update highlights no
		// arrow.
		lastPage = 0;
		currentPage = 0;

		ActivityMotionelf.getInstance().setMessageHandler(updateHandler);// 设置主Activity的消息handle监听
		// 加载游戏数据
		loadGameData();
		pauseLoader();

		// Reports the page start with a fixed label chosen by mainType.
		if (mainType == 0) {
			LocalGameManager.getInstance().onPageStart(
					"\u624b\u673a\u6e38\u620f", new String[0]);
		} else if (mainType == 1) {
			LocalGameManager.getInstance().onPageStart(
					"\u7535\u89c6\u6e38\u620f", new String[0]);
		}
	}

	/**
	 * 初始化分页标签
	 */
	public void initPageLabel(View view) {
		pageLabelLayout = view.findViewById(R.id.layout_page_label);
		leftArrow = (ImageView) view.findViewById(R.id.iv_page_left);
		rightArrow = (ImageView) view.findViewById(R.id.iv_page_right);
		pageLabel = (TVTextView) view.findViewById(R.id.tv_page_label);
		setArrowsVisible(false);
		pageLabelLayout.setOnFocusChangeListener(new ClassificationFocusColorListener(this));
		pageLabelLayout.setOnKeyListener(new ClassificationPageKeyListener(this));
	}

	public void postGameListEvent(StatusInfo statusInfo) {
		Message msg = new Message();
		msg.what = 10;
		msg.obj = statusInfo;
		updateHandler.sendMessage(msg);
	}

	/**
	 * 更新类别标题
	 */
	public void updateCategoryHeader(SettingItem category) {
		// A bundled drawable for the category takes priority. Otherwise the description is used as
		// an image URL, unless it is empty.
		int resId = GalleryResources.getDrawableId(category.getId(),
				category.getDescription());
		if (resId > 0) {
			backgroundView.setImageBitmap(BitmapLoader.readBitmap(context, resId));
		} else {
			if (!category.getDescription().equals(""))
				this.loadBackground(category.getDescription());
		}
		titleView.setText(category.getName());
	}

	/**
	 * 更新游戏显示页
	 */
	public void updateFrame(Page gamePage) {
		if (DeviceState.engineEnabled) {
			Log.e("updateFrame", String.valueOf(currentPage));
		}
		// Only the slot that holds currentPage keeps content; the other two are blanked so a swipe
		// never shows stale cards.
		int currentIndex = currentPage % 3;
		for (int i = 0; i < 3; i++) {
			if (currentIndex != i) {
				clearPage(i);
			}
		}
		// The page's id is taken as the total number of games in the category.
		int pageId = gamePage.getId();
		totalGameCount = pageId;
		// The page count is the ceiling of total / 8: 17 games give 2 remainder 1, so 3 pages,
		// while 16 give exactly 2.
		int remainder = totalGameCount % 8;
		int quotient = totalGameCount / 8;
		if (remainder != 0) {
			quotient += 1;
		}
		pageCount = quotient;
		// 当前总页数若发生更改，则进行设置
		if (totalGameCount != lastGameCount) {
			pagerAdapter.setCount(pageCount);
			// lastGameCount starts at -1 and reloadCategory sets it back to -1, so the first frame
			// of a category always sets the pager count, even when that count is 0.
			lastGameCount = totalGameCount;
		}
		// pendingRefresh is true only when the reported total is zero or less.
		if (totalGameCount > 0) {
			pendingRefresh = false;
		} else {
			pendingRefresh = true;
		}
		updateEmptyView();
		RecommendCardAdapter pageAdapter = (RecommendCardAdapter) gridPages
				.get(currentIndex);
		// Arriving data always lands in currentPage's slot, whichever page it was requested for.
		pageAdapter.setData(gamePage.getItems());
		updatePageLabel();
		setLoading(false);
	}

	@Override
	public void setExtra(Object data) {
		// A null extra keeps the previous type and mainType. A missing key reads as 0 through
		// Bundle.getInt.
		if (data != null) {
			Bundle bundle = (Bundle) data;
			type = bundle.getInt("type");

			mainType = bundle.getInt("maintype");
		}
	}

	/**
	 * 移除延迟的任务
	 */
	public void cancelDelayed(Runnable r) {
		// Removes every pending callback and message on this handler, not only r.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 加载背景图片
	 * 
	 * @param imageUrl
	 *            图片地址
	 */
	public void loadBackground(String imageUrl) {
		// Loads asynchronously with displayOptions.
		imageLoader.displayImage(imageUrl, backgroundView, displayOptions);
	}

	public void setLoading(boolean isLoading) {
	}

	/**
	 * 设置箭头选择
	 * 
	 * @param isFront
	 *            true :高亮左箭头
	 * @param isBackground
	 *            true :高亮右箭头
	 */
	public void setArrowsSelected(boolean isFront, boolean isBackground) {
		// Each highlighted arrow is changed back by a runnable posted 200 ms later.
		if (isFront) {
			leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
			new Handler()
					.postDelayed(new ClassificationLeftArrowRunnable(this), 200);
		}
		if (isBackground) {
			rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
			new Handler().postDelayed(new ClassificationRightArrowRunnable(
					this), 200);
		}
	}

	/**
	 * 设置当前游戏分类
	 * 
	 * @param currentItem
	 *            当前的游戏分类位置
	 */
	public boolean setCurrentCategory(int currentItem) {
		ArrayList categories = null;

		if (mainType == 0) {
			categories = GameDataManager.getInstance().getCategories();
		} else if (mainType == 1) {
			categories = GameDataManager.getInstance().getTvCategories();
		}

		if (categories != null && categories.size() > 0) {
			// The position wraps around the list; for example, item 7 with 5 categories picks
			// index 2.
			int position = currentItem % categories.size();

			SettingItem category = (SettingItem) categories.get(position);

			// The chosen category is always made current and this returns true, so
			// selectCategory schedules a load for the cleared pages.
			if (category != null) {
				currentCategoryId = category.getId();
				currentCategory = category;

				if (DeviceState.engineEnabled) {
					Log.e("setCurrentCategory", "mCurrentCategory = "
							+ currentCategoryId);
				}

				return true;
			}
		}

		// Returns false when the list for mainType is null or empty, or when the entry is null;
		// selectCategory then schedules no load.
		return false;
	}

	@Override
	public void onHidden() {
		// type goes back to 1, so the next showing uses it unless setExtra supplies another value
		// first.
		type = 1;
		pauseAllPages();
		setLoading(true);
		// Ends page tracking under a key chosen by mainType.
		if (mainType == 0)
			LocalGameManager.getInstance().ignore("category_android");
		else if (mainType == 1)
			LocalGameManager.getInstance().ignore("category_tv");
	}

	/**
	 * 选择某一个类别
	 */
	public void selectCategory(int position) {
		viewPager.setCurrentItem(0);// 回到第一页
		// Pages are cleared even when no category is found, so an invalid position leaves an empty
		// grid labelled 0 | 0.
		clearCategoryPages();
		if (setCurrentCategory(position)) {
			setLoading(true);
			// Cancels any pending load first, so quick category changes trigger only one load, 500
			// ms after the last change.
			scheduleLoad();// 延迟加载游戏
		}
	}

	/**
	 * 请求游戏列表数据
	 */
	public void requestGameList(int page, int categoryId) {
		GameListParams game = new com.game.motionelf.model.GameListParams();
		// The "latest" category (-100) asks for all games (catid 1) in sort mode 2, which the
		// list parser files under -100 again; other categories use sort mode 0.
		if (categoryId == -100) {
			game.page = page;
			game.sort = 2;
			categoryId = 1;
		} else {
			game.page = page;
			game.sort = 0;
		}
		// The handway mask 15 sets all four controller bits; the page size of 8 matches the 8 cards
		// per page and the /8 arithmetic in updateFrame.
		game.category = 15;

		// Sends the category id after any remapping above.
		game.id = categoryId;

		game.pageSize = 8;
		// Any other mainType sends no request.
		if (mainType == 0)
			ActivityMotionelf.getInstance().requestGameData(
					"get_game_list", game);
		else if (mainType == 1)
			ActivityMotionelf.getInstance().requestGameData(
					"get_tvgames_list", game);
	}

	/**
	 * 以500ms的延迟提交任务
	 * 
	 * @param r
	 *            任务
	 */
	public void postDelayedTask(Runnable r) {
		handler.postDelayed(r, 500);
	}

	/**
	 * 设置箭头可见
	 * 
	 * @param isVisible
	 *            true：可见
	 *            false：隐藏
	 */
	public void setArrowsVisible(boolean isVisible) {
		// INVISIBLE, not GONE, so the arrows keep their space in the layout.
		leftArrow.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		rightArrow.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 适度延迟，进行载入
	 */
	public void scheduleLoad() {
		cancelDelayed(refreshRunnable);
		postDelayedTask(refreshRunnable);
	}

	// 清空当前类别的所有页
	public void clearCategoryPages() {
		// Zeroing the totals before updatePageLabel makes the label read 0 | 0 and stops arrow
		// highlights, which need a positive total.
		totalGameCount = 0;
		pageCount = 0;
		updatePageLabel();
		for (int i = 0; i < 3; i++) {
			clearPage(i);
		}
		resetPages();
	}

	public void clearPage(int pageIndex) {
		RecommendCardAdapter pageAdapter = (RecommendCardAdapter) gridPages
				.get(pageIndex);
		// Builds eight items with id -1 so that every card in the slot is reset.
		Page gamePage = new Page();
		ArrayList items = new ArrayList();

		for (int i = 0; i < 8; i++) {
			PageItem pageItem = new PageItem(gamePage);
			pageItem.setId(-1);
			items.add(pageItem);
		}

		gamePage.setItems(items);
		pageAdapter.setData(gamePage.getItems());
	}

	public void showPage(int pageIndex) {
		// The label updates before the page data arrives.
		currentPage = pageIndex;
		updatePageLabel();
		setLoading(true);// 设置"加载中"提示
		// May fill the frame at once from cache, or send a request.
		loadNextPage();
	}

	// 显示当前页已缓存的数据
	public void showNextPage() {
		// Shows the page only if it is cached; unlike loadNextPage, it never sends a request.
		Page gamePage = getGameItem(currentCategoryId, currentPage + 1);

		if (gamePage != null) {
			updateFrame(gamePage);// 若该页数据存在,则立即对游戏数据进行更新
		}
	}

	public void jumpToPage(int pageIndex) {
		currentPage = pageIndex;
		updatePageLabel();
		setLoading(true);
		// The page load runs 100 ms later in a runnable, not here.
		new Handler().postDelayed(new ClassificationPageLoadRunnable(this), 100);
	}

	public void loadNextPage() {
		Page gamePage = getGameItem(currentCategoryId, currentPage + 1);

		// On a cache miss, all three slots are blanked before the request, so old cards are not
		// shown while waiting.
		if (gamePage == null) {
			for (int i = 0; i < 3; i++) {
				clearPage(i);
			}
			requestGameList(currentPage + 1, currentCategoryId);
		} else {
			updateFrame(gamePage);
		}

		// No prefetch when the next page would pass pageCount. With pageCount 3, currentPage 1
		// still fetches id 3, but currentPage 2 fetches nothing. Before the first frame, pageCount
		// is 0, so nothing is prefetched.
		if (currentPage + 2 > pageCount) {
			return;
		}

		if (getGameItem(currentCategoryId, currentPage + 2) == null) {
			requestGameList(currentPage + 2, currentCategoryId);
		}
	}

	/**
	 * 设置页面滚动
	 */
	public void setPageWithScroll(int pageIndex) {
		jumpPending = true;
		RecommendCardAdapter pageAdapter = (RecommendCardAdapter) gridPages
				.get(pageIndex % gridPages.size());
		// Focus on the target slot is turned off during the animated scroll. selectPage's jump
		// path later posts a focus-enable runnable.
		pageAdapter.disableFocus();
		viewPager.setCurrentItem(pageIndex, true);// 带动画模式
	}

	public void reloadCategory() {
		// Forces the next updateFrame to set the pager count again.
		lastGameCount = -1;
		updateCategoryHeader(currentCategory);
		for (int i = 0; i < gridPages.size(); i++) {
			RecommendCardAdapter pageAdapter = (RecommendCardAdapter) gridPages
					.get(i);
			pageAdapter.resetFocus();
		}
		// showPage sets currentPage to 0 before loading.
		showPage(0);
	}

	public void pauseAllPages() {
		for (int i = 0; i < gridPages.size(); i++) {
			RecommendCardAdapter pageAdapter = (RecommendCardAdapter) gridPages
					.get(i);
			pageAdapter.resetFocus();
		}
	}

	public void scheduleRefresh() {
		new Handler().postDelayed(new ClassificationHideRunnable(this), 100);

	}

	public void updatePageLabel() {
		// The label shows current and total pages, with current shown as 0 when there are no
		// games. For example, page index 2 of 5 reads "3  |  5".
		String labelText = String.format("%d  |  %d",
				new Object[] { totalGameCount > 0 ? (currentPage + 1) : 0,
						pageCount });
		pageLabel.setText(labelText);

		if (!this.suppressArrows) {
			// A forward move lights the right arrow and a backward move lights the left one; each
			// changes back after 200 ms.
			if (totalGameCount > 0 && currentPage > lastPage) {
				rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
				rightArrow.setVisibility(View.VISIBLE);
				new Handler()
						.postDelayed(
								new ClassificationRightArrowHideRunnable(this),
								200);
			} else if (totalGameCount > 0 && currentPage < lastPage) {
				leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
				new Handler().postDelayed(new ClassificationLeftArrowHideRunnable(this), 200);
				leftArrow.setVisibility(View.VISIBLE);
			}
		}
	}

	public void onDataEmpty() {

	}

	public void loadGameData() {
		if (mainType == 0) {
			// Items are loaded only when the settings state is 2 or 4; any other state leaves the
			// grid as it is.
			if (MotionelfSettings.categoryInfoState == 2
					|| MotionelfSettings.categoryInfoState == 4) {
				gameDataLoader.updateItems(type, mainType);
			}
		} else if (mainType == 1) {
			if (MotionelfSettings.categoryTvGamesState == 2
					|| MotionelfSettings.categoryTvGamesState == 4) {
				gameDataLoader.updateItems(type, mainType);
			}
		}
	}

	public void scrollPage() {
		RecommendCardAdapter listAdapter = currentGridPage();

		// Coming back from a later page calls findFocusIndex, and moving forward resets focus.
		// Staying on the same page does neither.
		if (lastPage > currentPage) {
			listAdapter.findFocusIndex();
		} else if (lastPage < currentPage) {
			listAdapter.resetFocus();
		}
	}

	// ====================================Fragment project life
	// 生命周期监听==================================================================//

	/**
	 * 为Activity分配Fragment
	 */
	@Override
	public void onAttach(Activity activity) {
		// bindViews and initLoader use this context, so it must be set before onCreateView runs.
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view and its bound widgets are kept across view re-creation, so bindViews runs
		// only once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_game_classification,
					container, false);
			this.bindViews(rootView);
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
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// Detaches the kept view from its old parent so the next onCreateView can return it
			// again.
			parent.removeView(rootView);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			if (DeviceState.engineEnabled)
				Log.e("FragmentGameClassification", "onFragmentResume");
			if (DeviceState.engineEnabled)
				Log.e("FragmentGameClassification", "isFromBack   :"
						+ backState);
			// When backState is 1, focus returns to the remembered view instead of reloading the
			// page.
			if (backState == 1) {
				lastFocusView.requestFocusFromTouch();
				lastFocusView.requestFocus();
			} else
				onShown();
		} else {
			if (DeviceState.engineEnabled)
				Log.e("FragmentGameClassification", "onFragmentPause");
			onHidden();
		}

	}

}
