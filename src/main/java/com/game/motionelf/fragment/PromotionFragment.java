package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.app.util2.AppUtils;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.MotionelfSettings;
import com.game.motionelf.adapter.PromotionAdapter;
import com.game.motionelf.adapter.PromotionCardAdapter;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.BannerPromotion;
import com.game.motionelf.model.GalleryInfo;

import java.util.ArrayList;

public class PromotionFragment extends FragmentBase {
    public View gameLine1Item0;
    public View gameLine1Item1;
    public View gameLine1Item2;
    public View gameLine1Item3;
    public View gameLine2Item0;
    public View gameLine2Item1;
    public View pendingView;
    Context context;
    View allButton;
    View tvButton;
    Handler handler;
    private View rootView;
    private int loaded;
    private TVTextView nameText;
    private Handler pendingHandler;
    private Handler pages;
    private Handler idleHandler;
    private Handler delayHandler;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener gameClickListener;
    private View.OnKeyListener rightKeyListener;
    private View.OnKeyListener leftKeyListener;
    /**
     * Header view that upward focus targets; it must be set through setAnchorView before
     * onCreateView, because bindViews calls getId on it.
     */
    private View anchorView;
    private PromotionCardAdapter gameLine2Adapter;
    /**
     * Fades the hint view in or out.
     *
     * @param view   the hint view
     * @param isShow true to fade in, false to fade out
     */
    final void fadeView(View view, boolean isShow) {
        // Both directions bring the view to the front first so the hint draws above its siblings;
        // setFillAfter keeps the final alpha after the 500 ms run, so a faded-out hint stays
        // invisible without its visibility changing.
        if (isShow) {
            view.bringToFront();
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setFillAfter(true);
            aa.setDuration(500);
            view.startAnimation(aa);
        } else {
            view.bringToFront();
            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
            aa.setFillAfter(true);
            aa.setDuration(500);
            view.startAnimation(aa);
        }
    }

    private static PromotionFragment instance = null;

    /**
     * Creates the fragment on the first call and returns that same object on every later call, so
     * all callers share one set of fields and handlers.
     */
    public static PromotionFragment getInstance() {
        if (instance == null) {
            instance = new PromotionFragment();
        }
        return instance;
    }


    private PromotionAdapter gameLine1Adapter;
    TVTextView hintAndroidGame;
    TVTextView hintTvGame;
    /**
     * Only listeners, handlers and counters are set here; every view field stays null until
     * bindViews runs from onCreateView.
     */
    public PromotionFragment() {
        super();
        rootView = null;
        loaded = 0;
        nameText = null;
        // This is the handler that onShown and requestLoad pass to mainHandler in message 1;
        // PromotionHandler routes the replies back into this fragment.
        handler = new PromotionHandler(this);
        pendingHandler = null;
        pages = null;
        idleHandler = new PromotionIdleHandler(this);
        delayHandler = new Handler();
        // Retry task that calls loadPromotionData; startRefreshTimer posts it after 2 seconds.
        refreshRunnable = new PromotionRefreshTask(this);
        allButton = null;
        tvButton = null;
        searchButton = null;
        rightKeyListener = new PromotionRightKeyListener(this);
        leftKeyListener = new PromotionLeftKeyListener(this);
        gameLine1Item0 = null;
        gameLine1Item1 = null;
        gameLine1Item2 = null;
        gameLine1Item3 = null;
        gameLine2Item0 = null;
        gameLine2Item1 = null;
        gameClickListener = new PromotionGameClickListener(this);
        pendingView = null;
        itemClickListener = new PromotionItemClickListener(this);
        anchorView = null;
        focusChangeListener = new PromotionFocusListener(this);
        buttonClickListener = new PromotionButtonClickListener(this);
        loadedTypeTwo = 0;
        loadedTypeFour = 0;

    }

    /**
     * Bind the view found in xml for later use
     * @param view view
     */
    public void bindViews(View view) {
        nameText = (TVTextView) view.findViewById(R.id.tv_gm_name);
        // context must already be set by onAttach; the label shows the app's version name with a V
        // in front.
        nameText.setText("V" + AppUtils.getSelfVersionName(context));
        allButton = view.findViewById(R.id.btn_main_all);
        allButton.setOnClickListener(buttonClickListener);
        allButton.setOnFocusChangeListener(focusChangeListener);
        hintAndroidGame = (TVTextView)view.findViewById(R.id.tv_hint_android_game);
        hintTvGame = (TVTextView)view.findViewById(R.id.tv_hint_tv_game);

        tvButton = view.findViewById(R.id.btn_main_tv);
        tvButton.setOnClickListener(buttonClickListener);
        tvButton.setOnFocusChangeListener(focusChangeListener);
        searchButton = view.findViewById(R.id.btn_main_search);
        searchButton.setOnClickListener(buttonClickListener);

        // All three side buttons consume D-pad left key-down events through leftKeyListener, so a
        // left press never moves focus out of this column.
        allButton.setOnKeyListener(leftKeyListener);
        tvButton.setOnKeyListener(leftKeyListener);
        searchButton.setOnKeyListener(leftKeyListener);


        gameLine1Item0 = view.findViewById(R.id.icon_gameline1_0);
        gameLine1Item1 = view.findViewById(R.id.icon_gameline1_1);
        gameLine1Item2 = view.findViewById(R.id.icon_gameline1_2);
        gameLine1Item3 = view.findViewById(R.id.icon_gameline1_3);
        gameLine2Item0 = view.findViewById(R.id.icon_gameline2_0);
        gameLine2Item1 = view.findViewById(R.id.icon_gameline2_1);
        // Explicit focus ids override Android's default focus search; anchorView must be non-null
        // here, or the getId call throws a NullPointerException.
        gameLine1Item0.setNextFocusUpId(anchorView.getId());
        gameLine1Item0.setNextFocusDownId(gameLine2Item0.getId());
        gameLine1Item0.setNextFocusRightId(gameLine1Item1.getId());
        gameLine1Item0.setNextFocusLeftId(allButton.getId());

        gameLine1Item1.setNextFocusUpId(anchorView.getId());
        gameLine1Item1.setNextFocusDownId(gameLine1Item2.getId());
        gameLine1Item1.setNextFocusRightId(gameLine1Item3.getId());
        gameLine1Item1.setNextFocusLeftId(gameLine1Item0.getId());

        gameLine1Item2.setNextFocusUpId(gameLine1Item1.getId());
        gameLine1Item2.setNextFocusRightId(gameLine1Item3.getId());
        gameLine1Item2.setNextFocusLeftId(gameLine2Item1.getId());

        gameLine1Item3.setNextFocusUpId(anchorView.getId());
        gameLine1Item3.setNextFocusLeftId(gameLine1Item1.getId());
        // The right-most tile keeps D-pad right, so it does not page on to the video tab.
        gameLine1Item3.setOnKeyListener(rightKeyListener);

        gameLine2Item0.setNextFocusLeftId(searchButton.getId());
        gameLine2Item0.setNextFocusRightId(gameLine2Item1.getId());
        gameLine2Item0.setNextFocusUpId(gameLine1Item0.getId());

        gameLine2Item1.setNextFocusLeftId(gameLine2Item0.getId());
        gameLine2Item1.setNextFocusRightId(gameLine1Item2.getId());
        gameLine2Item1.setNextFocusUpId(gameLine1Item0.getId());

        allButton.setNextFocusUpId(anchorView.getId());
        allButton.setNextFocusDownId(tvButton.getId());
        tvButton.setNextFocusDownId(searchButton.getId());
        searchButton.setNextFocusRightId(gameLine2Item0.getId());

        // This uses rootView rather than the view parameter, so it depends on onCreateView
        // assigning rootView before it calls bindViews.
        bindGameLine1(rootView);
        bindGameLine2(rootView);

        updateButtonIcons();
    }

    /**
     * Bind typical game list
     * @param view view
     */
    private void bindGameLine1(View view) {
        // Each of the four tiles gets itemClickListener, which reads a PromotionCardHolder from
        // the tile's tag; setViews then hands the same four tiles to the adapter.
        ArrayList arrayList = null;
        int i = 0;
        gameLine1Adapter = new PromotionAdapter(context);
        arrayList = new ArrayList();
        arrayList.add((TVItemContainer) view.findViewById(R.id.icon_gameline1_0));
        arrayList.add((TVItemContainer) view.findViewById(R.id.icon_gameline1_1));
        arrayList.add((TVItemContainer) view.findViewById(R.id.icon_gameline1_2));
        arrayList.add((TVItemContainer) view.findViewById(R.id.icon_gameline1_3));
        i = 0;
        while (i < arrayList.size()) {
            ((TVItemContainer) arrayList.get(i)).setOnClickListener(itemClickListener);
            i = i + 1;
        }
        gameLine1Adapter.setViews(arrayList);
    }

    /**
     * Called when tab became visible
     */
    @Override
    public void onShown() {
        // Message 1 hands this fragment's handler to mainHandler; loadPromotionData then either
        // fills the tiles now or schedules retries, depending on the settings and on whether views
        // exist.
        Message msg;
        msg = new Message();
        msg.what = 1;
        msg.obj = handler;
        mainHandler.sendMessage(msg);
        LocalGameManager.getInstance().onPageStart("推荐", new String[0]);
        loadPromotionData();
    }

    /**
     * Called when tab became invisible
     */
    @Override
    public void onHidden() {
        LocalGameManager.getInstance().ignore("promotion");
    }

    /**
     * Bind the collection games.
     * @param view view
     */
    public void bindGameLine2(View view) {
        ArrayList arrayList = null;
        gameLine2Adapter = new PromotionCardAdapter(context);
        arrayList = new ArrayList();
        arrayList.add((TVItemContainer) view.findViewById(R.id.icon_gameline2_0));
        arrayList.add((TVItemContainer) view.findViewById(R.id.icon_gameline2_1));

        int i;
        i = 0;
        while (i < arrayList.size()) {
            ((TVItemContainer) arrayList.get(i)).setOnClickListener(gameClickListener);
            i = i + 1;
        }
        gameLine2Adapter.setContainers(arrayList);
    }

    /**
     * Set the view that focus moves up to
     * @param view view
     */
    public void setAnchorView(View view) {
        anchorView = view;
    }

    public void restoreFocus() {
        // focusAllButton only runs AnimUtil.animateView on allButton.
        focusAllButton();
    }

    /**
     * Pass the selected view on to the main handler
     * @param view view
     */
    public void onItemSelected(View view) {
        // PromotionHandler also maps a message 22 on this fragment's own handler back to this
        // method, which then forwards it to mainHandler.
        Message msg;
        msg = new Message();
        msg.what = 22;
        msg.obj = view;
        mainHandler.sendMessage(msg);
    }

    public void refreshIcons() {
        updateButtonIcons();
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
     * has already loaded is still skipped.
     */
    public void resetLoadedFlag() {
        loaded = 0;
    }
    public Runnable refreshRunnable;

    public void restartRefreshTimer() {
        // Removing before posting keeps at most one retry pending; for example, three quick calls
        // still leave a single run, 2 seconds after the last call.
        stopRefreshTimer();
        startRefreshTimer();
    }

    public void stopRefreshTimer() {
        // The null token clears every runnable and message on delayHandler, which in this class
        // only ever receives refreshRunnable.
        delayHandler.removeCallbacksAndMessages(null);
    }

    public void startRefreshTimer() {
        delayHandler.postDelayed(refreshRunnable, 2000L);
    }

    private int loadedTypeTwo;
    private int loadedTypeFour;

    public void loadPromotionData() {
        // This loads only when reGamesState is 2 or 4 and that type has not yet loaded. Any other
        // type never loads.
        if ((loaded == 0) && ((((MotionelfSettings.reGamesState == 2) && (loadedTypeTwo == 0))) || ((MotionelfSettings.reGamesState == 4) && (loadedTypeFour == 0)))) {
            // If views are not bound yet, nothing is marked loaded and the check repeats in 2
            // seconds; for example, reGamesState 2 before onCreateView keeps retrying until the
            // adapter exists.
            if (gameLine1Adapter == null) {
                restartRefreshTimer();
                return;
            }
            // The state flag is set before the data is read, so a later call for the same state
            // returns at the outer check even after resetLoadedFlag.
            if (MotionelfSettings.reGamesState == 2) {
                loadedTypeTwo = 1;
            } else if (MotionelfSettings.reGamesState == 4) {
                loadedTypeFour = 1;
            }
            GalleryInfo homeInfo = GameDataManager.getInstance().getHomeInfo();

            // The screenshots feed the four line-1 tiles, and loaded becomes 1 only here.
            ArrayList screenshots = homeInfo.getScreenshots();
            if (gameLine1Adapter != null) {
                gameLine1Adapter.setItems(screenshots);
                loaded = 1;
            }

            // Two entries are built from string resources plus the home info's title and author,
            // with 0 and 1 as their last argument; PromotionGameClickListener switches on getType
            // with cases 0 and 1.
            ArrayList banners = new ArrayList();

            banners.add(new BannerPromotion(ActivityMotionelf.getInstance().getResources().getString(R.string.promotion_title_top), homeInfo.getTitle(), 0));
            banners.add(new BannerPromotion(ActivityMotionelf.getInstance().getResources().getString(R.string.promotion_title_collection), homeInfo.getAuthor(), 1));
            if (gameLine2Adapter != null) {
                gameLine2Adapter.setItems(banners);
            }
        }
    }

    View searchButton;
    public View.OnFocusChangeListener focusChangeListener;

    public void focusAllButton() {
        AnimUtil.animateView(allButton);
    }

    public View.OnClickListener buttonClickListener;

    /**
     * PromotionHandler calls this when get_re_games reports a non-zero index; the body is empty.
     */
    public void onDataEmpty() {
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    public void onAttach(Activity activity) {
        // context is kept for bindViews and updateButtonIcons, which both read it once views
        // exist.
        context = activity;
        super.onAttach(activity);
        return;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        return;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached in rootView, so later calls return it without binding again
        // until onDestroyView clears the cache.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewpager_main_promotion, container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the tree from its container and drops the cache, so the next onCreateView
        // inflates and binds a fresh tree.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            rootView = null;
        }
    }

    public void updateButtonIcons() {
        // DEVICE_TYPE_DETECT defaults to 0 when absent; only the value 2 swaps the all and TV
        // buttons to the phone artwork and labels, and any other value leaves the layout's own.
        SharedPreferences prefs = context.getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        int videoType = prefs.getInt("DEVICE_TYPE_DETECT", 0);
        if (videoType == 2) {
            ImageView imageview = (ImageView) allButton.findViewById(R.id.iv_promotion_bg);
            TVTextView textview = (TVTextView) allButton.findViewById(R.id.iv_promotion_icon);
            imageview.setImageResource(R.drawable.promotion_btn_all_phone);
            textview.setText("所有游戏");
            imageview = (ImageView) tvButton.findViewById(R.id.iv_promotion_bg);
            textview = (TVTextView) tvButton.findViewById(R.id.iv_promotion_icon);
            imageview.setImageResource(R.drawable.promotion_btn_tv_phone);
            textview.setText("原生手柄");
        }
    }

    /**
     * The tab hooks run before the superclass records the new hint; if this arrives before
     * onCreateView, onShown's load only schedules retries.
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
