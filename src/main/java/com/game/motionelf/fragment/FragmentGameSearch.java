package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.motionelf.DeviceState;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.SearchResultAdapter;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.GroupData;

import java.util.ArrayList;

/**
 * Search screen: an on-screen keyboard and a result grid that shows the hot searches until a key
 * is typed, then the games found for that key.
 */
public class FragmentGameSearch extends FragmentBase {
    private Context context = null;
    private View rootView = null;
    private TVTextView keyText = null;
    private TVTextView titleText = null;
    private TVTextView emptyText = null;
    private SearchResultAdapter adapter = null;
    /**
     * The typed key. It is never null, and "" means the hot searches are shown.
     */
    private String keyWord = "";

    GridView listView = null;
    View clearButton = null;
    View deleteButton = null;
    View firstKeyView = null;
    View firstKeyTarget = null;
    View lastKeyView = null;
    View lastKeyTarget = null;
    /**
     * The on-screen keyboard keys, in layout order; the first and last set the wrap targets.
     */
    ArrayList itemViews = new ArrayList();

    /**
     * False until the grid's own first selection after new data has been undone.
     */
    boolean selectReady = false;
    View selectedItemView = null;
    /**
     * Runs deselectTask 300 ms after each new result set.
     */
    Handler focusHandler = new Handler();
    /**
     * Gets message 0 after each new result set.
     */
    Handler resetHandler = new GameSearchResetHandler(this);
    // Shows the grid again once the automatic first selection has been undone.
    Runnable deselectTask = new GameSearchAlphaRunnable(this);
    /**
     * Handed to the activity as its message handler each time the screen is shown.
     */
    Handler handler = new GameSearchHandler(this);

    private void initViews(View view) {
        View.OnClickListener clickListener = new GameSearchClickListener(this);
        View.OnKeyListener keyListener = new GameSearchKeyListener(this);
        View.OnFocusChangeListener keyFocusListener = new GameSearchEmptyFocusListener(this);
        // Every key carries its character as a String tag, which performAction appends.
        ViewGroup keyboard = (ViewGroup) view.findViewById(R.id.layout_search_keys);
        // Every direct child of the key layout is taken as a key, in child order.
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            View key = keyboard.getChildAt(i);
            key.setOnClickListener(clickListener);
            key.setOnFocusChangeListener(keyFocusListener);
            itemViews.add(key);
        }
        // Left from the first key wraps to the last key, right from the last key to the first.
        firstKeyView = (View) itemViews.get(0);
        lastKeyView = (View) itemViews.get(itemViews.size() - 1);
        firstKeyTarget = lastKeyView;
        lastKeyTarget = firstKeyView;
        // Only the first and last keys get the key listener; the other keys move focus by default.
        firstKeyView.setOnKeyListener(keyListener);
        lastKeyView.setOnKeyListener(keyListener);

        clearButton = view.findViewById(R.id.btn_search_clear);
        deleteButton = view.findViewById(R.id.btn_search_delete);
        clearButton.setOnClickListener(clickListener);
        clearButton.setOnKeyListener(keyListener);
        deleteButton.setOnClickListener(clickListener);
        deleteButton.setOnKeyListener(keyListener);

        keyText = (TVTextView) view.findViewById(R.id.tv_search_input);
        titleText = (TVTextView) view.findViewById(R.id.tv_search_result_title);
        emptyText = (TVTextView) view.findViewById(R.id.tv_data_empty);

        listView = (GridView) view.findViewById(R.id.gv_search_result);
        adapter = new SearchResultAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GameSearchItemClickListener(this));
        listView.setOnItemSelectedListener(new GameSearchItemSelectedListener(this));
        listView.setOnFocusChangeListener(new GameSearchFocusListener(this));
    }

    /**
     * "clear" empties the key, "delete" drops its last character, anything else is appended.
     */
    void performAction(String action) {
        if ("clear".equals(action)) {
            keyWord = "";
        } else if ("delete".equals(action)) {
            // A delete on an empty key leaves it empty but still runs the search again.
            if (keyWord.length() > 0)
                keyWord = keyWord.substring(0, keyWord.length() - 1);
        } else {
            // For example, key "AB" with action "C" gives "ABC".
            keyWord = keyWord + action;
        }
        keyText.setText(keyWord);
        // Every action searches again, even one that leaves the key unchanged.
        search();
    }

    /**
     * An empty key shows the hot searches, asking for them once; any other key is searched.
     */
    private void search() {
        if (keyWord.length() > 0) {
            // A non-empty key always asks the server; nothing is cached here.
            ActivityMotionelf.getInstance().requestGameData("get_search_game", keyWord);
        } else {
            // Dropped when the key becomes empty, so no result from an earlier key is kept.
            GameDataManager.getInstance().releaseSearchResult();
            if (GameDataManager.getInstance().getHotSearch() != null)
                showResults();
            else
                ActivityMotionelf.getInstance().requestGameData("get_hot_search", null);
        }
    }

    void showResults() {
        // An empty key shows the hot searches, any other key the search result; a null group shows
        // as empty.
        GroupData group = keyWord.length() > 0 ? GameDataManager.getInstance().getSearchResult()
                : GameDataManager.getInstance().getHotSearch();
        ArrayList items = group != null ? group.getItems() : new ArrayList();
        titleText.setText(keyWord.length() > 0 ? R.string.search_result_title : R.string.search_hot_title);
        // The grid stays hidden while it makes and undoes its own first selection.
        selectReady = false;
        // Hidden before setItems, so the grid's automatic first selection is never seen.
        listView.setAlpha(0.0F);
        adapter.setItems(items);
        // INVISIBLE rather than GONE keeps the empty text's space in the layout.
        emptyText.setVisibility(items.size() > 0 ? View.INVISIBLE : View.VISIBLE);
        resetHandler.sendEmptyMessage(0);
        // In touch mode no first selection comes, so the grid is shown again in any case.
        focusHandler.postDelayed(deselectTask, 300L);
    }

    /**
     * Unlike showResults, this leaves the grid's alpha and selectReady as they are.
     */
    void showEmptyResult() {
        titleText.setText(keyWord.length() > 0 ? R.string.search_result_title : R.string.search_hot_title);
        adapter.setItems(new ArrayList());
        emptyText.setVisibility(View.VISIBLE);
    }

    public void scheduleRefresh() {
        // Each call makes a new Handler on the calling thread's Looper; a thread without a Looper
        // throws here.
        new Handler().postDelayed(new GameSearchShowRunnable(this), 100L);
    }

    @Override
    public void onShown() {
        // Set on every showing, so this fragment's handler gets the activity's messages while the
        // screen is shown.
        ActivityMotionelf.getInstance().setMessageHandler(this.handler);
        // Back from a game's detail the key and results stay; otherwise search starts afresh.
        if (this.backState == 1) {
            // Focus goes to the grid only when it has items.
            if (adapter.getCount() > 0)
                listView.requestFocus();
        } else {
            keyWord = "";
            keyText.setText(keyWord);
            search();
            // Shown 100 ms later, the same delay scheduleRefresh uses.
            new Handler().postDelayed(new GameSearchShowRunnable(this), 100L);
        }
        LocalGameManager.getInstance().onPageStart("搜索", new String[0]);
    }

    @Override
    public void onHidden() {
        LocalGameManager.getInstance().ignore("search");
    }

    @Override
    public void onAttach(Activity activity) {
        // context is set before super.onAttach, so it is ready when onCreateView calls initViews.
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept; onDestroyView detaches it so it can be added
        // again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_game_search, container, false);
            this.initViews(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called only when show() or hide() changes the state; a first add does not call it.
        if (!hidden) {
            if (DeviceState.engineEnabled) {
                Log.e("FragmentGameSearch", "onFragmentResume");
            }
            this.onShown();
        } else {
            this.onHidden();
        }
    }
}
