/*
 * Shows a full-screen exit menu with run-in-background, exit and cancel buttons, and reports the
 * choice as codes to a Handler the caller supplies. The constructor builds it once: initPopup
 * inflates the layout, attaches one shared focus listener and one shared click listener to all
 * three buttons, and wraps the view in a screen-sized PopupHelper whose internal handler turns
 * code 100 into notifyDismiss. Button clicks hide the popup and send 1, 2 or 3, while a root click
 * or code 100 sends 0. The title text follows focus.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.common.util.AnimUtil;
import com.tormeren.common.TVButton;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.popup2.PopupHelper;

public class ExitPopup {
	/**
	 * Receives every result code; the listeners read this field and the button fields directly.
	 */
	Handler resultHandler;
	private PopupHelper popupWindow = null;
	private View contentView = null;
	TVTextView titleText;
	TVButton runBackgroundButton;
	TVButton exitButton;
	TVButton cancelButton;
	private Context context;
	private View rootView;

	public ExitPopup(Context context, View rootView, Handler resultHandler) {
		this.context = context;
		this.rootView = rootView;
		this.resultHandler = resultHandler;
		initPopup();
	}

	private View.OnFocusChangeListener focusListener = new ExitFocusListener(this);

	private View.OnClickListener clickListener = new ExitClickListener(this);

	private Handler messageHandler = new ExitHandler(this);

	private void bindViews(View contentView) {
		runBackgroundButton = (TVButton) contentView
				.findViewById(R.id.btn_run_background);
		titleText = (TVTextView) contentView.findViewById(R.id.tv_title);
		exitButton = (TVButton) contentView.findViewById(R.id.btn_exit);
		cancelButton = (TVButton) contentView.findViewById(R.id.btn_cancel);
		runBackgroundButton.setOnFocusChangeListener(focusListener);
		exitButton.setOnFocusChangeListener(focusListener);
		cancelButton.setOnFocusChangeListener(focusListener);
		runBackgroundButton.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	/**
	 * Runs from the constructor after the field initialisers, so the shared listeners declared
	 * below the constructor exist when bindViews attaches them.
	 */
	private void initPopup() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// inflate the view from xml
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_dialog_exit, null);

		bindRootClick(contentView);
		bindViews(contentView);

		// construct the popup window
		popupWindow = new PopupHelper(context);
		popupWindow.setup(contentView, messageHandler);
		popupWindow.setSize(screenWidth, screenHeight);
	}

	public void show() {
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAt(4, rootView, Gravity.CENTER,
					0, 0);
			AnimUtil.playFocusAnim(cancelButton);
		}
	}

	public void bindRootClick(View root) {
		root.findViewById(R.id.layout_root).setOnClickListener(
				new ExitRootClickListener(this));
	}

	public void hide() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Sends code 0 only when the popup was showing. Button clicks use hide instead, so their own
	 * code is the only result they produce.
	 */
	public void dismissAndNotify() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			notifyDismiss();
		}
	}

	public void notifyDismiss() {
		Message msg = new Message();
		msg.what = 0;
		resultHandler.sendMessage(msg);
	}
}
