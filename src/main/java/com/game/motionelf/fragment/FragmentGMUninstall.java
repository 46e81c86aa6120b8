/*
 * Shows the installed games as a paged list of uninstall entries, five games per page, in a
 * ViewPager that cycles through only three inflated page views. loadData splits LocalGameManager's
 * installed games into per-page holders in pageMap and works out the page count. refreshPages
 * binds the current, next and previous holders to the three ButtonAdapters, chosen by page index
 * modulo three. selectPage, setCurrentPage and updatePageLabel track currentPage against lastPage,
 * so the focus handling and the arrow flash know which way the user moved. onShown and onHidden
 * reload the data or reset the paging whenever the fragment's visibility changes.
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
import com.common.util.AnimUtil;
import com.tormeren.app.util.AppInfo;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.ButtonAdapter;
import com.game.motionelf.adapter.PagerViewAdapter;
import com.game.motionelf.manager.LocalGameManager;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentGMUninstall extends FragmentBase {

    private View loadingView = null;
    private ViewPager viewPager = null;
    private TextView titleView = null;
    private TVTextView emptyView = null;
    private Context activity = null;
    private View rootView = null;
    /**
     * Zero-based page index of the page on screen; it is also reduced modulo the adapter count to
     * pick a ButtonAdapter.
     */
    int currentPage = 0;
    int itemCount = 0;
    /**
     * Game count from the previous loadData; the pager count is reset only when the new count
     * differs from it.
     */
    private int lastItemCount = 0;
    int pageCount = 0;
    /**
     * Page shown before the latest selectPage; it is compared with currentPage to tell whether the
     * user moved forward or backward.
     */
    private int lastPage = 0;
    /**
     * Keys are boxed page indexes and values are holders with up to five games each; a page index
     * with no key has no games.
     */
    public HashMap pageMap = new HashMap();
    ArrayList pageViews = new ArrayList();
    private ArrayList pageAdapters = new ArrayList();
    private PagerViewAdapter pagerAdapter = null;
    private View.OnFocusChangeListener focusListener = new UninstallFocusListener(this);
    private View.OnClickListener clickListener = new UninstallClickListener(this);
    private View.OnKeyListener keyListener = new UninstallItemKeyListener(this);
    ImageView leftArrow = null;
    ImageView rightArrow = null;
    TVTextView pageLabel = null;
    private View pageLabelLayout = null;
    /**
     * When set, updatePageLabel changes only the label text and leaves the arrows alone.
     */
    boolean suppressArrowAnim = false;
    /**
     * Set by scrollToPage so that the next selectPage restores focus after a delay instead of
     * straight away.
     */
    boolean skipAnimation = false;
    Handler handler = new UninstallHandler(this);
    public ViewPager.OnPageChangeListener pageChangeListener = new UninstallPageChangeListener(this);

    /**
     * Wires the five item containers of one page view to the shared listeners, and pressing up
     * from any item moves focus to the title. pageIndex is not used; the adapter's position in
     * pageAdapters matches the order in which setupPager inflates the pages.
     */
    private void buildPage(int pageIndex, View view) {
        ButtonAdapter adapter = new ButtonAdapter(activity);
        ArrayList views = new ArrayList();
        views.add((TVItemContainer) view.findViewById(R.id.item_1));
        views.add((TVItemContainer) view.findViewById(R.id.item_2));
        views.add((TVItemContainer) view.findViewById(R.id.item_3));
        views.add((TVItemContainer) view.findViewById(R.id.item_4));
        views.add((TVItemContainer) view.findViewById(R.id.item_5));
        for (int i = 0; i < views.size(); i++) {
            TVItemContainer container = (TVItemContainer) views.get(i);
            container.setNextFocusUpId(this.titleView.getId());
            container.setOnFocusChangeListener(this.focusListener);
            container.setOnClickListener(this.clickListener);
            container.setOnKeyListener(this.keyListener);
        }
        adapter.setViews(views);
        pageAdapters.add(adapter);
    }

    /**
     * Negative page IDs are skipped, as happens for the previous page when on page 0. A page with
     * no holder gets an empty list, so a page past the last one clears its items.
     */
    public void bindPage(UninstallDataHolder pg, int pageID) {
        if (pageID >= 0) {
            ButtonAdapter adapter = (ButtonAdapter) this.pageAdapters
                    .get(pageID
                            % this.pageAdapters.size());
            adapter.setItems(pg != null ? pg.items : new ArrayList());
        }
    }

    public void setLoading(boolean flag) {
    }

    /**
     * Each flagged arrow switches to its selected drawable, and a runnable is posted to run 200 ms
     * later.
     */
    public void animateArrows(boolean left, boolean right) {
        if (left) {
            leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
            new Handler().postDelayed(new UninstallLeftArrowRunnable(this), 200L);
        }
        if (right) {
            rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
            new Handler().postDelayed(new UninstallRightArrowRunnable(this), 200L);
        }
    }

    private void initViews(View view) {
        loadingView = view.findViewById(R.id.iv_loading);
        viewPager = (ViewPager) view.findViewById(R.id.vp_all_game);
        emptyView = (TVTextView) view.findViewById(R.id.tv_data_empty);
        setLoading(true);
        titleView = (TextView) view.findViewById(R.id.tv_top_title);
        // The title starts fully transparent, but the items still point their up-focus at it.
        titleView.setAlpha(0.0F);
        titleView.setOnFocusChangeListener(new UninstallFocusResetListener(this));
        emptyView.setOnKeyListener(new UninstallTopKeyListener(this));
        setupPager();
        initPageLabel(view);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept and reused, so the views and pager are set up only once,
        // however many times the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gm_uninstall, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onHidden() {
        resetPaging();
        setLoading(true);
    }

    public void setCurrentPage(int index) {
        currentPage = index;
        // The page load runs 100 ms later through a posted runnable rather than during this call.
        new Handler().postDelayed(new UninstallLoadRunnable(this), 100L);
    }

    /**
     * Hidden arrows are set INVISIBLE rather than GONE, so the page label keeps its place in the
     * layout.
     */
    public void setArrowsVisible(boolean flag) {
        View view = leftArrow;
        byte byte0;
        if (flag) {
            byte0 = View.VISIBLE;
        } else {
            byte0 = View.INVISIBLE;
        }
        view.setVisibility(byte0);
        view = rightArrow;
        if (flag) {
            byte0 = View.VISIBLE;
        } else {
            byte0 = View.INVISIBLE;
        }
        view.setVisibility(byte0);
    }

    public void resetPaging() {
        lastPage = currentPage = 0;
        for (int i = 0; i < pageAdapters.size(); i++) {
            ButtonAdapter adapter = (ButtonAdapter) pageAdapters.get(i);
            adapter.resetSelection();
        }
    }

    public void scrollToPage(int index) {
        skipAnimation = true;
        ((ButtonAdapter) pageAdapters.get(index % pageAdapters.size())).disableFocus();
        viewPager.setCurrentItem(index, true);
    }

    final void selectPage(int index) {
        // lastPage has to be saved before setCurrentPage overwrites currentPage, because
        // applyPageAnimation and updatePageLabel compare the two.
        lastPage = currentPage;
        setCurrentPage(index);
        applyPageAnimation();
        if (skipAnimation) {
            skipAnimation = false;
            (new Handler()).postDelayed(new UninstallFocusEnableRunnable(this), 100L);
        } else {
            refreshPageState();
        }
    }

    private void setupPager() {
        LayoutInflater inflater = ActivityMotionelf.getInstance().getLayoutInflater();
        // Three page views are enough because refreshPages only ever binds the current page and
        // its two neighbours, and these map to three different adapters modulo three.
        for (int pageIndex = 0; pageIndex < 3; pageIndex++) {
            View view = inflater.inflate(R.layout.gridview_gm_uninstall, null);
            buildPage(pageIndex, view);
            pageViews.add(view);
        }
        pagerAdapter = new PagerViewAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setFocusable(false);
        viewPager.setFocusableInTouchMode(false);
    }

    final ButtonAdapter getCurrentAdapter() {
        return (ButtonAdapter) pageAdapters.get(currentPage % pageAdapters.size());
    }

    private void updateEmptyState() {
        boolean hasItems = itemCount > 0;
        emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        pageLabelLayout.setVisibility(hasItems ? View.VISIBLE : View.INVISIBLE);
        // Message 0 goes out only when the list has just become empty, not on every reload while
        // it stays empty.
        if (emptyView.getVisibility() == View.VISIBLE && itemCount != lastItemCount) {
            hidden = false;
            mainHandler.sendEmptyMessage(0);
        }
    }

    /**
     * With games present, focus goes back to the selected item of the current page. With none,
     * focus moves to the empty-state text, which is made fully opaque first.
     */
    final void refreshPageState() {
        if (itemCount > 0) {
            getCurrentAdapter().requestFocusSelected();
            pageLabelLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setAlpha(1.0F);
            AnimUtil.setFocus(emptyView, true);
            pageLabelLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // The cached root is detached from its old parent so that onCreateView can return it
            // again to a new container.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            viewGroup.removeView(rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        if (isHidden == false) {
            if (DeviceState.engineEnabled) {
                Log.e("FragmentGMUninstall", "onFragmentResume");
            }
            this.onShown();
        } else {
            if (DeviceState.engineEnabled) {
                Log.e("FragmentGMUninstall", "onFragmentPause");
            }
            onHidden();
        }
    }

    public UninstallDataHolder getPage(int pageIndex) {
        return (UninstallDataHolder) pageMap.get(pageIndex);
    }

    @Override
    public void onShown() {
        // Message 1 passes this fragment's handler to the shared mainHandler before the data is
        // reloaded.
        Message message = new Message();
        message.what = 1;
        message.obj = this.handler;
        mainHandler.sendMessage(message);
        this.hidden = false;
        reloadData();
        LocalGameManager.getInstance().onPageStart("\u6e38\u620f\u5378\u8f7d", new String[0]);
    }

    public void initPageLabel(View view) {
        pageLabelLayout = view.findViewById(R.id.layout_page_label);
        leftArrow = (ImageView) view.findViewById(R.id.iv_page_left);
        rightArrow = (ImageView) view.findViewById(R.id.iv_page_right);
        pageLabel = (TVTextView) view.findViewById(R.id.tv_page_label);
        setArrowsVisible(false);
        pageLabelLayout.setOnFocusChangeListener(new UninstallFocusColorListener(this));
        pageLabelLayout.setOnKeyListener(new UninstallPageKeyListener(this));
    }

    /**
     * Each reload starts back at page 0. An update runnable is posted 500 ms later, and focus is
     * only restored when the game manager's menu is not showing.
     */
    public void reloadData() {
        loadData();
        viewPager.setCurrentItem(0);
        setCurrentPage(0);
        new Handler().postDelayed(new UninstallUpdateRunnable(this), 500L);
        if (!FragmentGameManager.getInstance().isMenuShown()) {
            refreshPageState();
        }
    }

    public void loadData() {
        ArrayList games = new ArrayList();
        games.addAll(LocalGameManager.getInstance().installedGames);
        pageMap.clear();
        UninstallDataHolder holder = null;
        // five games per page
        for (int i = 0; i < games.size(); i++) {
            // A new holder starts at every fifth game. For example, 12 games give pages 0 and 1
            // with five games each and page 2 with two.
            if (i % 5 == 0) {
                holder = new UninstallDataHolder(this);
                pageMap.put(i / 5, holder);
            }
            holder.items.add((AppInfo) games.get(i));
        }
        itemCount = games.size();
        // Rounds up: 12 games gives 12 % 5 = 2, so 1 + 2 = 3 pages, and 10 games gives exactly 2
        // pages.
        pageCount = itemCount % 5 == 0 ? itemCount / 5 : 1 + itemCount / 5;
        updateEmptyState();
        if (itemCount != lastItemCount) {
            pagerAdapter.setCount(pageCount);
            lastItemCount = itemCount;
        }
        if (itemCount > 0) {
            // pendingRefresh is set only when there were no games to show.
            pendingRefresh = false;
        } else {
            pendingRefresh = true;
        }
    }

    public void updatePageLabel() {
        // Shows the 1-based current page and the total, for example "2  |  3"; with no games it
        // shows "0  |  0".
        String s = String.format("%d  |  %d",
                Integer.valueOf(itemCount > 0 ? 1 + currentPage : 0),
                Integer.valueOf(pageCount));
        pageLabel.setText(s);
        if (!suppressArrowAnim) {
            // The arrow in the direction of travel switches to its selected drawable and becomes
            // visible, and a runnable is posted 200 ms later.
            if (itemCount > 0 && currentPage > lastPage) {
                rightArrow.setImageResource(R.drawable.cate_icon_right_selected);
                rightArrow.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new UninstallRightArrowHideRunnable(this), 200L);
            } else if (itemCount > 0 && currentPage < lastPage) {
                leftArrow.setImageResource(R.drawable.cate_icon_left_selected);
                new Handler().postDelayed(new UninstallLeftArrowHideRunnable(this), 200L);
                leftArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshPages() {
        // The label is updated after the current page is bound. For example, when currentPage is
        // 4, pages 4, 5 and 3 go to adapters 1, 2 and 0.
        bindPage(getPage(currentPage), currentPage);
        updatePageLabel();
        bindPage(getPage(1 + currentPage), currentPage + 1);
        bindPage(getPage(-1 + currentPage), currentPage - 1);
    }

    public void applyPageAnimation() {
        ButtonAdapter adapter = getCurrentAdapter();
        // Moving back calls selectVisible on the adapter, moving forward resets its selection, and
        // staying on the same page changes nothing.
        if (lastPage > currentPage) {
            adapter.selectVisible();
        } else if (lastPage < currentPage) {
            adapter.resetSelection();
        }
    }
}
