/*
 * Runs a fixed five-entry cyclic gallery of game management actions and reports the chosen entry
 * to an outer handler. initViews fills the adapter with five TaskProgress items, each with a label
 * and two drawables, then attaches key and selection listeners. PopupGameItemSelectedListener
 * updates selectedIndex, sends code 3 with the absolute position and code 1 with the entry index,
 * then restarts the 600 ms hide timer. hideSelector sends code 0 "hide" to the outer handler.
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
import com.game.motionelf.adapter.PopupGameAdapter;
import com.game.motionelf.model.TaskProgress;

import java.util.ArrayList;

public class PopupGameController {
	Handler messageHandler;
	private Context context;
	TVGallery gallery = null;
	private View rootView = null;
	private PopupGameAdapter adapter = null;
	private ImageView selectorIcon = null;

	/**
	 * Holds the absolute gallery position, not the entry index. The selection listener compares
	 * against it to drop repeated events.
	 */
	public int selectedIndex = 0;
	boolean enabled = true;
	private Handler timerHandler = new Handler();
	
	public PopupGameController(Context context, View rootView, Handler messageHandler) {
		super();
		this.context = context;
		this.rootView = rootView;
		this.messageHandler = messageHandler;

		initViews();
	}
	
	void updateSelectorBackground(boolean flag) {
		if (flag) {
			selectorIcon.setBackgroundResource(R.drawable.gm_popup_selector);
		} else {
			selectorIcon.setBackgroundResource(R.drawable.gm_popup_selector_gray);
		}
	}
	
	/**
	 * Sends code 1 with the entry index (0 to 4), boxed as an Integer.
	 */
	final void sendSelection(int i) {
		Message message = new Message();
		message.what = 1;
		message.obj = i;
		messageHandler.sendMessage(message);
	}

	private void initViews() {
		selectorIcon = (ImageView) rootView.findViewById(R.id.iv_popup_selector);

		onViewChanged(rootView);
		gallery = (TVGallery) rootView.findViewById(R.id.gallery_cycle);
		gallery.setSpacing(1);
		gallery.setGravity(Gravity.CENTER_VERTICAL);
		adapter = new PopupGameAdapter(context);
		gallery.setAdapter(adapter);
		ArrayList<TaskProgress> arraylist = new ArrayList<TaskProgress>();
		// The loop order fixes each entry's index. The selection listener reports position % 5, so
		// the count of 5 here must match that divisor.
		for (int i = 0; i < 5; i++) {
			TaskProgress taskprogress = new TaskProgress();
			if (i == 0) {
				taskprogress.setLabel(context.getString(R.string.new_label_gm_cm));
				// Each entry stores two drawable ids, the _n variant through setTotal and the _s
				// variant through setProgress.
				taskprogress.setTotal(R.drawable.pop_collection_n);
				taskprogress.setProgress(R.drawable.pop_collection_s);
			} else if (i == 1) {
				taskprogress.setLabel(context.getString(R.string.new_label_gm_im));
				taskprogress.setTotal(R.drawable.pop_install_n);
				taskprogress.setProgress(R.drawable.pop_install_s);
			} else if (i == 2) {
				taskprogress.setLabel(context.getString(R.string.new_label_gm_dding));
				taskprogress.setTotal(R.drawable.pop_download_n);
				taskprogress.setProgress(R.drawable.pop_download_s);
			} else if (i == 3) {
				taskprogress.setLabel(context.getString(R.string.new_label_gm_um));
				taskprogress.setTotal(R.drawable.pop_uninstall_n);
				taskprogress.setProgress(R.drawable.pop_uninstall_s);
			} else if (i == 4) {
				taskprogress.setLabel(context.getString(R.string.new_label_gm_dl));
				taskprogress.setTotal(R.drawable.pop_location_n);
				taskprogress.setProgress(R.drawable.pop_location_s);
			}
			arraylist.add(taskprogress);
		}

		adapter.setItems(arraylist);
		gallery.setOnKeyListener(new PopupGameKeyListener(this));
		gallery.setOnItemSelectedListener(new PopupGameItemSelectedListener(this));
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	public void onViewChanged(View view) {}

	public void cancelPending(Runnable runnable) {
		// Clears every callback and message on timerHandler, whatever runnable is passed in.
		timerHandler.removeCallbacksAndMessages(null);
	}

	public void postDelayed(Runnable runnable) {
		timerHandler.postDelayed(runnable, 600L);
	}

	/**
	 * Each call moves the hide task to 600 ms after the latest selection change.
	 */
	public void restartHideTimer() {
		enabled = false;
		cancelPending(hideTask);
		postDelayed(hideTask);
	}

	// offset into the cyclic gallery so it can scroll in both directions
	public void selectPosition(int i) {
		// 100000 is a multiple of 5, so position 100000 + i still maps to entry i; for example, i
		// = 2 gives 100002, and 100002 % 5 = 2.
		gallery.setSelection(100000 + i);
	}

	public boolean isReady() {
		return true;
	}

	public void sendHide() {
		Message message = new Message();
		message.what = 0;
		message.obj = "hide";
		messageHandler.sendMessage(message);
	}

	/**
	 * The selector background changes at once. The highlight of the selected view follows 50 ms
	 * later.
	 */
	public void showSelector() {
		(new Handler()).postDelayed(new PopupGameSelectionRunnable(this), 50L);
		updateSelectorBackground(true);
	}

	/**
	 * Sends "hide" to the outer handler first, then greys the selector.
	 */
	public void hideSelector() {
		sendHide();
		updateSelectorBackground(false);
	}

	public void resetSelector() {
		updateSelectorBackground(false);
	}
	
	public Runnable hideTask = new PopupGameHideRunnable(this);
	@SuppressLint("HandlerLeak")
	private Handler keyHandler = new PopupGameHandler(this);

}
