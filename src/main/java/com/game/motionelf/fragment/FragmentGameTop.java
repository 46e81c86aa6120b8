/*
 * Shows a ranking screen of ten item slots filled from the first two top lists held by
 * GameDataManager, with each list's title in its own text view. onShown registers the message
 * handler with ActivityMotionelf, fills the slots once per load cycle and focuses the first slot.
 * When no lists are cached, loadTopData sends a get_top_list request through the activity instead.
 * loadState guards the fill, so later shows reuse the filled slots until resetLoadState clears it.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.motionelf.DeviceState;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.TopPromotionAdapter;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.model.PlanGroup;
import com.game.motionelf.model.PlanItem;
import com.game.motionelf.manager.LocalGameManager;

import java.util.ArrayList;

public class FragmentGameTop extends FragmentBase {
    private View loadingView = null;
    private View contentLayout = null;
    private Context context = null;
    private View rootView = null;
    TopPromotionAdapter adapter;
    private ImageView backgroundImage;
    private TVTextView titleText1;
    private TVTextView titleText2;

    private View.OnClickListener onItemClickListener = new GameTopClickListener(this);

    Handler handler = new GameTopHandler(this);
    /**
     * 0 until the slots have been filled, 1 afterwards; resetLoadState sets it back to 0 so the
     * next loadTopData fills them again.
     */
    private int loadState = 0;

    private void initTopViews(View view) {
        this.loadingView = view.findViewById(R.id.iv_loading);
        this.contentLayout = view.findViewById(R.id.layout_content);
        this.backgroundImage = (ImageView) view.findViewById(R.id.iv_gc_bg);
        // The background is always the bundled top_bg drawable and is never loaded from a URL.
        this.backgroundImage.setBackgroundDrawable(new BitmapDrawable(com.common.util.BitmapLoader.readBitmap(this.getActivity(), R.drawable.top_bg)));
        this.titleText1 = (TVTextView) view.findViewById(R.id.tv_top_toptitle1);
        this.titleText2 = (TVTextView) view.findViewById(R.id.tv_top_toptitle2);
        this.initItems(view);
    }

    /**
     * All ten containers share one click listener, and the adapter receives them in this order.
     */
    private void initItems(View view) {
        adapter = new TopPromotionAdapter(context);
        ArrayList items = new ArrayList();
        items.add((TVItemContainer) view.findViewById(R.id.item_1));
        items.add((TVItemContainer) view.findViewById(R.id.item_2));
        items.add((TVItemContainer) view.findViewById(R.id.item_3));
        items.add((TVItemContainer) view.findViewById(R.id.item_4));
        items.add((TVItemContainer) view.findViewById(R.id.item_5));
        items.add((TVItemContainer) view.findViewById(R.id.item_6));
        items.add((TVItemContainer) view.findViewById(R.id.item_7));
        items.add((TVItemContainer) view.findViewById(R.id.item_8));
        items.add((TVItemContainer) view.findViewById(R.id.item_9));
        items.add((TVItemContainer) view.findViewById(R.id.item_10));

        for (int i = 0; i < items.size(); i++) {
            TVItemContainer button = (TVItemContainer) items.get(i);
            button.setOnClickListener(this.onItemClickListener);
        }
        adapter.setContainers(items);
    }

    final void refreshList() {
        adapter.focusFirst();
    }

    @Override
    public void onShown() {
        ActivityMotionelf.getInstance().setMessageHandler(this.handler);
        this.loadTopData();

        // Focuses the first slot even when the data is still being requested.
        this.refreshList();
        LocalGameManager.getInstance().onPageStart("榜单", new String[0]);
    }

    public void setLoadingVisible(boolean visible) {
        // No loading indicator is toggled here.
    }

    @Override
    public void onHidden() {
        LocalGameManager.getInstance().ignore("top");
    }

    public void requestTopList() {
        ActivityMotionelf.getInstance().requestGameData("get_top_list", null);
    }

    /**
     * Posts GameTopRefreshRunnable on a new Handler after 100 ms.
     */
    public void scheduleLoad() {
        new Handler().postDelayed(new GameTopRefreshRunnable(this), 100);
    }

    public void resetLoadState() {
        loadState = 0;
    }

    /**
     * Only lists 0 and 1 are used, and any further lists are skipped. Each sets its title, with
     * literal backslash-n pairs turned into line breaks, and their children are joined in that
     * order into the slots. On a cache miss the request is sent and loadState stays 0, so a later
     * call can fill the slots.
     */
    public void loadTopData() {
        if (this.loadState == 0) {
            PlanGroup plans = GameDataManager.getInstance().getTopLists();
            if (plans != null) {
                ArrayList planList = plans.getItems();
                ArrayList selectedItemList = new ArrayList();
                for (int i = 0; i < planList.size(); ++i) {
                    PlanItem plan = (PlanItem) planList.get(i);
                    if (i == 0) {
                        titleText1.setText(plan.getTitle().replace("\\n", "\n"));
                        selectedItemList.addAll(plan.getChildren());
                    } else if (i == 1) {
                        titleText2.setText(plan.getTitle().replace("\\n", "\n"));
                        selectedItemList.addAll(plan.getChildren());
                    }
                }
                this.adapter.setItems(selectedItemList);
                this.loadState = 1;
                this.setLoadingVisible(false);
            } else {
                this.setLoadingVisible(true);
                this.requestTopList();
            }
        }
    }

    public void hideLoading() {
        this.setLoadingVisible(false);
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
        // The view is inflated and wired only once and then reused across hide and show.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_game_top, container, false);

            this.initTopViews(this.rootView);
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
        // Showing and hiding follow hidden-state changes; the log lines print only when
        // DeviceState.engineEnabled is set.
        if (!hidden) {
            if (DeviceState.engineEnabled) {
                Log.e("FragmentGameTop", "onFragmentResume");
            }
            this.onShown();
        } else {
            if (DeviceState.engineEnabled) {
                Log.e("FragmentGameTop", "onFragmentPause");
            }
            this.onHidden();
        }
    }
}
