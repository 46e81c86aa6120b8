/*
 * Displays one game collection as a paged grid of eight slots per page. A ViewPager is backed by
 * three recycled page views, and each view has its own TVItemNavigator chosen as page number
 * modulo three. setExtra picks the collection id and clears the screen, and onShown restarts at
 * page 0. Loading reads the page from GameDataManager's per-collection cache, or on a miss sends a
 * get_collection_info request through ActivityMotionelf. showCollectionPage then derives the item
 * and page counts, fills the current page and updates the label and header. Page turns go through
 * selectPage, where lastPage decides the arrow flash and the focused slot.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.motionelf.DeviceState;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tormeren.common.TVButton;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.PagerViewAdapter;
import com.game.motionelf.adapter.TVItemNavigator;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.model.CacheMap;
import com.game.motionelf.model.Category;
import com.game.motionelf.model.CategoryItem;
import com.game.motionelf.model.Collection;
import com.game.motionelf.model.CollectionItem;
import com.game.motionelf.model.GameListParams;
import com.game.motionelf.manager.LocalGameManager;

import java.util.ArrayList;
import java.util.Objects;

public class FragmentGameSingleCollection extends FragmentBase {
    private View loadingView = null;
    public ViewPager viewPager = null;
    private TVTextView emptyTextView = null;

    private Context context = null;
    private View rootView = null;
    /**
     * Zero-based page on screen; cache lookups and requests use currentPage + 1.
     */
    int currentPage = 0;
    /**
     * Stays -1 until setExtra reads the collection id from the bundle.
     */
    private int collectionId = -1;
    /**
     * Category size plus one for the trailing entry added on the last page; zero until the first
     * showCollectionPage.
     */
    private int itemCount = 0;
    int pageCount = 0;
    /**
     * Page shown before the latest change; compared with currentPage to pick the arrow to flash
     * and the slot to focus.
     */
    private int lastPage = 0;

    /**
     * Given focus again when onShown runs with backState 1.
     */
    View focusedView = null;
    private DisplayImageOptions displayOptions = null;
    private ImageLoader imageLoader = null;

    private boolean firstLoad = true;

    /**
     * Last itemCount pushed to the pager; resetPages sets it to -1 so the next show always updates
     * the pager count.
     */
    private int lastItemCount = 0;

    /**
     * pageViews and pageAdapters hold three entries at matching indexes, one per recycled page
     * view.
     */
    ArrayList pageViews = new ArrayList();
    private ArrayList pageAdapters = new ArrayList();

    private PagerViewAdapter pagerAdapter = null;

    private View.OnFocusChangeListener onItemFocusChangeListener = new GameCollectionFocusListener(this);
    private View.OnClickListener onItemClickListener = new GameCollectionClickListener(this);

    private TVTextView titleText = null;
    private TVTextView descText = null;

    private TVButton searchButton = null;
    private ImageView backgroundImage = null;

    ImageView leftArrow = null;
    ImageView rightArrow = null;

    TVTextView pageLabel = null;
    private View pageLabelLayout = null;
    /**
     * When set, updatePageLabel skips the arrow flashes.
     */
    boolean arrowAnimationDisabled = false;
    /**
     * Set by moveToPage so the next selectPage takes its deferred branch.
     */
    boolean pendingPageScroll = false;

    /**
     * Registered with ActivityMotionelf in onShown so data messages are routed to this fragment.
     */
    Handler handler = new GameCollectionHandler(this);

    public ViewPager.OnPageChangeListener onPageChangeListener = new GameCollectionPageChangeListener(this);

    /**
     * Wires the page's eight slot containers to the shared focus and click listeners and appends a
     * navigator for them; the navigator's index in pageAdapters comes from call order.
     */
    private void initPageAdapter(int pageIndex, View pageView) {
        TVItemNavigator pageAdapter = new TVItemNavigator(context);
        ArrayList items = new ArrayList();
        items.add((TVItemContainer) pageView.findViewById(R.id.item_1));
        items.add((TVItemContainer) pageView.findViewById(R.id.item_2));
        items.add((TVItemContainer) pageView.findViewById(R.id.item_3));
        items.add((TVItemContainer) pageView.findViewById(R.id.item_4));
        items.add((TVItemContainer) pageView.findViewById(R.id.item_5));
        items.add((TVItemContainer) pageView.findViewById(R.id.item_6));
        items.add((TVItemContainer) pageView.findViewById(R.id.item_7));
        items.add((TVItemContainer) pageView.findViewById(R.id.item_8));
        for (int i = 0; i < items.size(); i++) {
            TVItemContainer button = (TVItemContainer) items.get(i);
            button.setOnFocusChangeListener(this.onItemFocusChangeListener);
            button.setOnClickListener(this.onItemClickListener);
        }
        pageAdapter.setContainers(items);
        this.pageAdapters.add(pageAdapter);
    }

    /**
     * viewPager must be looked up before createPages sets its adapter. The image options show the
     * default background while loading, for an empty URL and on failure, and they cache in memory
     * and on disk.
     */
    private void initViews(View view) {
        loadingView = view.findViewById(R.id.iv_loading);
        viewPager = (ViewPager) view.findViewById(R.id.vp_all_game);
        backgroundImage = (ImageView) view.findViewById(R.id.iv_colinfo_bg);
        emptyTextView = (TVTextView) view.findViewById(R.id.tv_data_empty);

        setLoadingVisible(true);

        titleText = (TVTextView) view.findViewById(R.id.tv_colinfo_title);
        descText = (TVTextView) view.findViewById(R.id.tv_colinfo_desc);
        searchButton = (TVButton) view.findViewById(R.id.btn_gc_search);

        searchButton.setOnClickListener(new GameCollectionSettingsClickListener(this));

        createPages();
        initPageLabel(view);

        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gc_bg_default).showImageForEmptyUri(R.drawable.gc_bg_default).showImageOnFail(R.drawable.gc_bg_default).resetViewBeforeLoading(false).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new RoundedBitmapDisplayer(0)).build();
    }

    /**
     * Saves the old page in lastPage first, because updatePageLabel and scrollToCurrentPage
     * compare against it. A move started by moveToPage defers the load by 100 ms and posts
     * GameCollectionFocusEnableRunnable after another 100 ms. An ordinary change loads at once and
     * focuses the selected slot.
     */
    final void selectPage(int pageNumber) {
        this.lastPage = currentPage;
        if (pendingPageScroll) {
            pendingPageScroll = false;
            this.setPageAndReload(pageNumber);
            this.scrollToCurrentPage();
            new Handler().postDelayed(new GameCollectionFocusEnableRunnable(this), 100);
        } else {
            this.setCurrentPage(pageNumber);
            this.scrollToCurrentPage();
            this.refreshCurrentPage();
        }
    }

    /**
     * Only three page views are ever inflated; every page number is served by the view at that
     * number modulo three.
     */
    private void createPages() {
        LayoutInflater inflater = ActivityMotionelf.getInstance().getLayoutInflater();
        for (int i = 0; i < 3; i++) {
            View view = inflater.inflate(R.layout.gridview_game_single_collection, null);

            initPageAdapter(i, view);

            this.pageViews.add(view);
        }
        pagerAdapter = new PagerViewAdapter(this.pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this.onPageChangeListener);
    }

    /**
     * Example: with three adapters, page 4 maps to adapter 1.
     */
    final TVItemNavigator currentPageAdapter() {
        int pageIndex = currentPage % this.pageAdapters.size();
        return (TVItemNavigator) this.pageAdapters.get(pageIndex);
    }

    private void updateEmptyView() {
        emptyTextView.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
    }

    final void refreshCurrentPage() {
        currentPageAdapter().focusSelected();
    }

    /**
     * Returns View.GONE for any page before the last, and the entry count on the last page
     * (itemCount - pageNumber * 8) for the last page. Otherwise, including when itemCount is 0, it
     * returns View.VISIBLE. Example: itemCount 17 gives pageCount 3, so page 2 returns 1.
     */
    public int getItemVisibility(int pageNumber) {
        return itemCount > 0 && pageNumber < pageCount - 1 ? View.GONE : itemCount > 0 && pageNumber == pageCount - 1 ? itemCount - (pageNumber * 8) : View.VISIBLE;
    }

    /**
     * Returns null when the collection has no cache entry; pageNumber is one-based as the loaders
     * pass it.
     */
    public Category getCachedPage(int collectionId, int pageNumber) {
        CacheMap pageCache = GameDataManager.getInstance().collectionPages.get(collectionId);
        return pageCache != null ? (Category) pageCache.values.get(pageNumber) : null;
    }

    @Override
    public void onShown() {
        // With backState 1 only focus is restored and nothing reloads; any other state registers
        // the handler and restarts paging at page 0.
        if (this.backState == 1) {
            if (this.focusedView != null) {
                this.focusedView.requestFocusFromTouch();
                this.focusedView.requestFocus();
            }
        } else {
            ActivityMotionelf.getInstance().setMessageHandler(this.handler);
            this.resetPages();
        }
        this.reportPageView();
    }

    /**
     * Both arrows start hidden; the label layout gets its own focus and key listeners.
     */
    public void initPageLabel(View view) {
        pageLabelLayout = view.findViewById(R.id.layout_page_label);
        leftArrow = (ImageView) view.findViewById(R.id.iv_page_left);
        rightArrow = (ImageView) view.findViewById(R.id.iv_page_right);
        pageLabel = (TVTextView) view.findViewById(R.id.tv_page_label);
        setArrowsVisible(false);
        pageLabelLayout.setOnFocusChangeListener(new GameCollectionPageLabelFocusListener(this));
        pageLabelLayout.setOnKeyListener(new GameCollectionPageLabelKeyListener(this));
    }

    /**
     * Clears the two pages not on screen so stale slots do not show while swiping. Example: 15
     * items give itemCount 16 and pageCount 2, while 16 items give 17 and 3. The pager count
     * changes only when itemCount differs from the last pushed value. The last page gets a
     * CategoryItem with index -100 after the real items. Header text and background load only on
     * the first show after setExtra.
     */
    public void showCollectionPage(Category category) {
        int pageIndex = currentPage % 3;
        for (int i = 0; i < 3; i++) {
            if (pageIndex != i) {
                this.clearPage(i);
            }
        }
        itemCount = category.getSize() + 1;
        int mod = itemCount % 8;
        int div = itemCount / 8;
        pageCount = mod != 0 ? div + 1 : div;
        if (itemCount != lastItemCount) {
            pagerAdapter.setCount(pageCount);
            lastItemCount = itemCount;
        }
        // Sets the inherited pendingRefresh flag only when there is nothing to show.
        if (itemCount > 0) {
            pendingRefresh = false;
        } else {
            pendingRefresh = true;
        }
        updateEmptyView();

        TVItemNavigator pageAdapter = (TVItemNavigator) this.pageAdapters.get(pageIndex);
        ArrayList items = new ArrayList();
        items.addAll(category.getItems());
        if (currentPage == pageCount - 1) {
            CategoryItem item = new CategoryItem(Objects.requireNonNull(category));
            item.setIndex(-100);
            items.add(item);
        }
        pageAdapter.setItems(items);
        this.updatePageLabel();
        if (firstLoad) {
            this.loadBackground(category.getUrl());
            titleText.setText(category.getName());
            descText.setText(category.getThumb());
            firstLoad = false;
        }
        this.setLoadingVisible(false);
    }

    @Override
    public void setExtra(Object theExtra) {
        // Expects a Bundle with the collection id under ctid. Resets the pager to page 0, the
        // background to the default drawable, the header text and all three pages. It also sets
        // firstLoad so the next show fills the header.
        Bundle extras = (Bundle) theExtra;
        collectionId = extras.getInt("ctid");
        firstLoad = true;
        viewPager.setCurrentItem(0);
        backgroundImage.setBackgroundDrawable(new BitmapDrawable(com.common.util.BitmapLoader.readBitmap(this.getActivity(), R.drawable.gc_bg_default)));
        titleText.setText("");
        descText.setText("");
        for (int i = 0; i < 3; i++) {
            this.clearPage(i);
        }
    }

    public void loadBackground(String bgUrl) {
        this.imageLoader.displayImage(bgUrl, backgroundImage, this.displayOptions);
    }

    public void setLoadingVisible(boolean visible) {
        // No loading indicator is toggled here.
    }

    /**
     * Each flagged arrow switches to its selected image and posts its own runnable 200 ms later.
     */
    public void animateArrows(boolean left, boolean right) {
        if (left) {
            leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
            new Handler().postDelayed(new GameCollectionLeftArrowRunnable(this), 200);
        }
        if (right) {
            rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
            new Handler().postDelayed(new GameCollectionRightArrowRunnable(this), 200);
        }
    }

    @Override
    public void onHidden() {
        // Zeroes paging and selection without reloading; the next onShown reloads.
        resetState();
        this.setLoadingVisible(true);
        LocalGameManager.getInstance().ignore("s_compilation");
    }

    /**
     * Fills the navigator with eight placeholder items of index -1 so every slot on that page is
     * reset.
     */
    public void clearPage(int pageIndex) {
        TVItemNavigator adapter = (TVItemNavigator) pageAdapters.get(pageIndex);
        Category category = new Category();
        ArrayList items = new ArrayList();
        for (int i = 0; i < 8; i++) {
            CategoryItem item = new CategoryItem(Objects.requireNonNull(category));
            item.setIndex(-1);
            items.add(item);
        }
        category.setItems(items);
        adapter.setItems(category.getItems());
    }

    /**
     * pageSize is fixed at 8 to match the slot count per page.
     */
    public void requestCollectionInfo(int id, int pageNumber) {
        GameListParams params = new GameListParams();
        params.id = id;
        params.page = pageNumber;
        params.pageSize = 8;
        ActivityMotionelf.getInstance().requestGameData("get_collection_info", params);
    }

    public void setArrowsVisible(boolean visible) {
        leftArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rightArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    /**
     * Loads at once, unlike setPageAndReload, which defers the load through a 100 ms runnable.
     */
    public void setCurrentPage(int pageNumber) {
        currentPage = pageNumber;
        updatePageLabel();
        setLoadingVisible(true);
        this.loadCurrentPage();
    }

    /**
     * Reads the cache at currentPage + 1 like loadCurrentPage, but sends no request on a miss.
     */
    public void loadNextPage() {
        Category category = getCachedPage(collectionId, currentPage + 1);
        if (category != null && category.getSize() > 0) {
            showCollectionPage(category);
        } else if (getItemVisibility(currentPage) <= 1) {
            showEmptyPage();
        }
    }

    public void setPageAndReload(int pageNumber) {
        currentPage = pageNumber;
        updatePageLabel();
        setLoadingVisible(true);
        new Handler().postDelayed(new GameCollectionUpdateRunnable(this), 100);
    }

    /**
     * On a cache miss all three pages are cleared and page currentPage + 1 is requested. A cached
     * category with items is shown. An empty one shows the empty page when
     * getItemVisibility(currentPage) is at most 1.
     */
    public void loadCurrentPage() {
        Category category = this.getCachedPage(collectionId, currentPage + 1);
        if (category == null) {
            for (int i = 0; i < 3; i++) {
                this.clearPage(i);
            }
            requestCollectionInfo(collectionId, currentPage + 1);
        } else if (category.getSize() > 0) {
            showCollectionPage(category);
        } else if (getItemVisibility(currentPage) <= 1) {
            showEmptyPage();
        }
    }

    /**
     * Focus on the target page's navigator is turned off before the smooth scroll starts.
     */
    public void moveToPage(int pageNumber) {
        this.pendingPageScroll = true;
        ((TVItemNavigator) pageAdapters.get(pageNumber % this.pageAdapters.size())).disableFocus();
        viewPager.setCurrentItem(pageNumber, true);
    }

    /**
     * Setting lastItemCount to -1 forces the next showCollectionPage to push the page count to the
     * pager.
     */
    public void resetPages() {
        lastItemCount = -1;
        for (int i = 0; i < pageAdapters.size(); i++) {
            ((TVItemNavigator) pageAdapters.get(i)).resetSelection();
        }

        this.setPageAndReload(0);
        this.refreshCurrentPage();
    }

    public void resetState() {
        lastPage = 0;
        currentPage = 0;
        for (int i = 0; i < pageAdapters.size(); i++) {
            ((TVItemNavigator) pageAdapters.get(i)).resetSelection();
        }
    }

    /**
     * Works like showCollectionPage with no data: the other pages are cleared, and the current one
     * holds only the -100 entry if it is the last page, or nothing otherwise. itemCount and
     * pageCount are left unchanged.
     */
    public void showEmptyPage() {
        int pageIndex = currentPage % 3;
        for (int i = 0; i < 3; i++) {
            if (pageIndex != i) {
                this.clearPage(i);
            }
        }

        TVItemNavigator pageAdapter = (TVItemNavigator) pageAdapters.get(pageIndex);
        Category category = new Category();
        ArrayList items = new ArrayList();
        if (currentPage == pageCount - 1) {
            CategoryItem item = new CategoryItem(Objects.requireNonNull(category));
            item.setIndex(-100);
            items.add(item);
        }
        pageAdapter.setItems(items);
        this.updatePageLabel();
    }

    public void scheduleRefresh() {
        new Handler().postDelayed(new GameCollectionRequestFocusRunnable(this), 100);
    }

    /**
     * Looks up the title whose item index equals collectionId; with no collection info or no
     * match, the report carries an empty title after the fixed prefix.
     */
    public void reportPageView() {
        String title = "";
        Collection collections = GameDataManager.getInstance().getCollectionsInfo();
        if (collections != null) {
            ArrayList collectionList = collections.getItems();
            for (int i = 0; i < collectionList.size(); i++) {
                CollectionItem item = (CollectionItem) collectionList.get(i);
                if (item.getIndex() == collectionId) {
                    title = item.getTitle();
                    break;
                }
            }
        }
        LocalGameManager.getInstance().onPageStart("单个合辑:" + title, new String[0]);
    }

    /**
     * Example: currentPage 1 and pageCount 3 give "2  |  3", and the first number is 0 while
     * itemCount is 0. Arrow flashes compare against lastPage and are skipped when
     * arrowAnimationDisabled is set.
     */
    public void updatePageLabel() {
        String label = String.format("%d  |  %d", itemCount > 0 ? currentPage + 1 : 0, pageCount);
        pageLabel.setText(label);
        if (!arrowAnimationDisabled) {
            if (itemCount > 0 && currentPage > this.lastPage) {
                rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
                rightArrow.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new GameCollectionHideRightArrowRunnable(this), 200);
            } else if (itemCount > 0 && currentPage < this.lastPage) {
                leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
                new Handler().postDelayed(new GameCollectionHideLeftArrowRunnable(this), 200);
                leftArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onCollectionChanged() {
    }

    /**
     * Moving back selects the last visible slot and moving forward resets the selection; staying
     * on the same page keeps it.
     */
    public void scrollToCurrentPage() {
        TVItemNavigator adapter = this.currentPageAdapter();
        if (this.lastPage > this.currentPage) {
            adapter.selectLastVisible();
        } else if (this.lastPage < this.currentPage) {
            adapter.resetSelection();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before anything else, because onCreateView later builds the navigators with this
        // context.
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and then reused, so setExtra and onShown always
        // act on the same views.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_game_single_collection, container, false);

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
        // Detaches the cached root from its old parent so the next onCreateView can attach it
        // again.
        if (this.rootView != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing and hiding follow hidden-state changes, not resume or pause; the log lines print
        // only when DeviceState.engineEnabled is set.
        if (!hidden) {
            if (DeviceState.engineEnabled) {
                Log.e("FragmentGameSingleCollection", "onFragmentResume");
            }
            this.onShown();
        } else {
            if (DeviceState.engineEnabled) {
                Log.e("FragmentGameSingleCollection", "onFragmentPause");
            }
            this.onHidden();
        }
    }
}
