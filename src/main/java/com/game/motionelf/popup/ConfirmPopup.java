/*
 * Shows a full-screen confirm popup with a title and one OK button, and reports results as codes
 * to a Handler the caller supplies. The constructor builds it once: initPopup inflates the layout,
 * wires the listeners and wraps the view in a screen-sized PopupHelper whose internal handler
 * turns code 100 into notifyDismiss. Clicking OK hides the popup and sends 1, while a root click
 * or code 100 sends 0.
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

public class ConfirmPopup {
	/**
	 * Receives every result code; the package's listeners read this field directly.
	 */
	Handler resultHandler;
	private PopupHelper popupWindow = null;
	private View contentView = null;
	private TVTextView titleText = null;
	TVButton okButton = null;
	private Context context;
	private View rootView;

	public ConfirmPopup(Context context, View rootView, Handler resultHandler) {
		this.context = context;
		this.rootView = rootView;
		this.resultHandler = resultHandler;
		initPopup();
	}

	private View.OnFocusChangeListener focusListener = new ConfirmFocusListener(this);

	private View.OnKeyListener keyListener = new ConfirmKeyListener(this);

	private View.OnClickListener clickListener = new ConfirmClickListener(this);

	private Handler messageHandler = new ConfirmHandler(this);

	private void bindViews(View contentView) {
		titleText = (TVTextView) contentView.findViewById(R.id.iv_title);
		okButton = (TVButton) contentView.findViewById(R.id.btn_ok);
		okButton.setOnFocusChangeListener(focusListener);
		okButton.setOnClickListener(clickListener);
	}

	/**
	 * Runs from the constructor after Java has run the field initialisers, so the listener fields
	 * declared below the constructor are already set when bindViews attaches them.
	 */
	private void initPopup() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// inflate the view from xml
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_dialog_confirm, null);

		bindRootClick(contentView);
		bindViews(contentView);

		// construct the popup window
		popupWindow = new PopupHelper(context);
		popupWindow.setup(contentView, messageHandler);
		popupWindow.setSize(screenWidth, screenHeight);
	}

	public void show() {
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAt(1, rootView,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			AnimUtil.playFocusAnim(okButton);
		}
	}

	public void bindRootClick(View root) {
		root.findViewById(R.id.layout_root).setOnClickListener(
				new ConfirmRootClickListener(this));
	}

	/**
	 * Only valid after construction, because initPopup binds both views; ipt becomes the OK
	 * button's label.
	 */
	public void setTexts(String title, String ipt) {
		titleText.setText(title);
		okButton.setText(ipt);
	}

	public void hide() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Unlike hide, this also sends code 0, but only if the popup was showing, so a second call
	 * sends nothing.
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
