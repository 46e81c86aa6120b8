/*
 * Drives a cyclic gallery of category items and reports the chosen category to the handler given
 * to the constructor. The constructor builds the gallery and attaches key and selection listeners.
 * updateItems loads either the game or the TV category list from GameDataManager and places the
 * selection deep inside the cycle. Selection changes reach GameItemSelectedListener, which calls
 * sendSelection and restartHideTimer. The outer handler receives code 1 with an item index and
 * code 0 with "hide". The gallery works in absolute positions, and an item index is that position
 * modulo itemCount.
 */
package com.game.motionelf.popup2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.tormeren.common.TVGallery;
import com.game.motionelf.R;
import com.game.motionelf.adapter.PopupGroupAdapter;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.model.SettingItem;

import java.util.ArrayList;

public class GameDataLoader {
	
    private Context context;
    Handler messageHandler;
	private View rootView = null;

	TVGallery gallery = null;
	private PopupGroupAdapter adapter = null;
	private ImageView selectorIcon = null;

	/**
	 * Holds the absolute gallery position, not the item index. The selection listener compares
	 * against it to skip repeated events.
	 */
	public int selectedIndex = 0;
	boolean enabled = true;
	private boolean initialized = false;
	private Handler handler = new Handler();
	// multiplied by the item count to start deep inside the cyclic gallery
	public int cycleOffset = 100000;
	public int itemCount = 0;
	/**
	 * 0 selects getCategories and 1 selects getTvCategories. Any other value leaves the list null,
	 * so indexOfId returns -1 and updateItems loads nothing.
	 */
	public int categoryType = 0;

	public GameDataLoader(Context c, View v, Handler h) {
		context = c;
		rootView = v;
		messageHandler = h;

		initViews();
	}

	void updateSelectorBackground(boolean flag) {
		if (flag) {
			selectorIcon.setBackgroundResource(R.drawable.gm_popup_selector);
		} else {
			selectorIcon.setBackgroundResource(R.drawable.gm_popup_selector_gray);
		}
	}

	void sendSelection(int i) {
		Message message = new Message();
		message.what = 1;
		message.obj = Integer.valueOf(i);
		messageHandler.sendMessage(message);
	}

	private void initViews() {
		selectorIcon = (ImageView) rootView.findViewById(R.id.iv_popup_selector);
		onViewChanged(rootView);
        gallery = (TVGallery) rootView.findViewById(R.id.gallery_cycle);
        gallery.setSpacing(1);
        gallery.setGravity(Gravity.CENTER_VERTICAL);
        adapter = new PopupGroupAdapter(context);
        gallery.setAdapter(adapter);
        gallery.setOnKeyListener(new GameGalleryKeyListener(this));
        gallery.setOnItemSelectedListener(new GameItemSelectedListener(this));
	}

	/**
	 * Returns the index in the current category list of the item with id i. Returns -1 when the id
	 * is absent or the list is null.
	 */
	public int indexOfId(int i) {
		Object obj = null;
		if (categoryType == 0) {
			obj = GameDataManager.getInstance().getCategories();
		} else if (categoryType == 1) {
			obj = GameDataManager.getInstance().getTvCategories();
		}
		if (obj != null) {
			for (int j = 0; j < ((ArrayList) (obj)).size(); j++)
				if (((SettingItem) ((ArrayList) (obj)).get(j)).getId() == i)
					return j;

		}
		return -1;
	}

	public void restartHideTimer() {
		enabled = false;
		cancelPending(hideTask);
		postDelayed(hideTask);
	}

	public void cancelPending(Runnable runnable) {
		// Removes every callback and message queued on handler, whatever runnable is passed in.
		handler.removeCallbacksAndMessages(null);
	}

	public void sendHide() {
		Message message = new Message();
		message.what = 0;
		message.obj = "hide";
		messageHandler.sendMessage(message);
	}

	public void postDelayed(Runnable runnable) {
		// Because restartHideTimer clears earlier posts first, hideTask runs 600 ms after the most
		// recent restart.
		handler.postDelayed(runnable, 600L);
	}

	/**
	 * The first call, and any call after categoryType changes, reloads the adapter. Later calls
	 * only move the selection and report it.
	 */
	public void updateItems(int i, int categoryType) {
		if (categoryType != this.categoryType) {
			initialized = false;
			this.categoryType = categoryType;
		}
		if (!initialized) {
			ArrayList cateItems = null;
			if (this.categoryType == 0) {
				cateItems = GameDataManager.getInstance().getCategories();
			} else if (this.categoryType == 1) {
				cateItems = GameDataManager.getInstance().getTvCategories();
			}
			if (cateItems != null) {
				itemCount = cateItems.size();
				adapter.setItems(cateItems);
				int pos = indexOfId(i);
				if (pos >= 0) {
					// Example: with 8 items and the id at index 2, the gallery selects 2 +
					// 100000*8 = 800002. Then 800002 % 8 = 2 gives back the index.
					gallery.setSelection(pos + (cycleOffset * itemCount));
				} else if (i < 0) {
					gallery.setSelection(cycleOffset * itemCount);
				}

				// Stays false while the list is null, so the next call tries the load again.
				initialized = true;
			}
		} else {
			int pos = indexOfId(i);
			if (pos >= 0) {
				// selectedIndex is set before setSelection. If the selection listener then fires
				// for this position, it sees no change and sends nothing, which leaves
				// sendSelection below as the single report.
				selectedIndex = (cycleOffset * itemCount) + pos;
				gallery.setSelection((cycleOffset * itemCount) + pos);
				sendSelection(pos);
			} else if (i < 0) {
				selectedIndex = cycleOffset * itemCount;
				gallery.setSelection(cycleOffset * itemCount);
				sendSelection(0);
			}
		}
	}

	public void onViewChanged(View view) {}

	public Runnable hideTask = new GameHideRunnable(this);
	@SuppressLint("HandlerLeak")
	private Handler keyHandler = new GameLoaderHandler(this);

	public void showSelector() {
		updateSelectorBackground(true);
		// GameSelectionRunnable highlights the gallery's selected view after 50 ms, on a Handler
		// bound to the calling thread's looper.
		new Handler().postDelayed(new GameSelectionRunnable(this), 50L);
	}

	/**
	 * Greys the selector and then sends code 0 with "hide" to the outer handler.
	 */
	public void hideSelector() {
		updateSelectorBackground(false);
		sendHide();
	}

	public void resetSelector() {
		updateSelectorBackground(false);
	}

}
