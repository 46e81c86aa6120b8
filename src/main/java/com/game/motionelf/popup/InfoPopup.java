/*
 * Shows a full-screen information popup with a title and subtitle, and reports its dismissal to a
 * Handler the caller supplies. The constructor builds it once: initPopup inflates the layout,
 * makes a click on the root layout dismiss it, and wraps the view in a screen-sized PopupHelper
 * whose internal handler turns code 100 into notifyDismiss. It has no buttons, so it reports only
 * code 0 tagged with "hide".
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.popup2.PopupHelper;

public class InfoPopup {
	Handler resultHandler;
	private PopupHelper popupWindow = null;
	private View contentView = null;
	private TVTextView titleText = null;
	private TVTextView subtitleText = null;
	private Context context;
	private View rootView;

	public InfoPopup(Context context, View rootView, Handler resultHandler) {
		this.context = context;
		this.rootView = rootView;
		this.resultHandler = resultHandler;
		initPopup();
	}

	private View.OnKeyListener keyListener = new InfoKeyListener(this);

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Passed to PopupHelper in initPopup. Only code 100 acts, by sending the dismiss notice, and
	 * any other code falls through the switch.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				notifyDismiss();
				break;
			}
		}
	};

	private void bindViews(View contentView) {
		titleText = (TVTextView) contentView.findViewById(R.id.iv_title);
		subtitleText = (TVTextView) contentView.findViewById(R.id.iv_title2);
	}

	private void initPopup() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// inflate the view from xml
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_dialog_info, null);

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
		}
	}

	public void bindRootClick(View root) {
		root.findViewById(R.id.layout_root).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismissAndNotify();
					}
				});
	}

	/**
	 * Usable only after construction, because titleText is bound in initPopup.
	 */
	public void setTitleText(String text) {
		titleText.setText(text);
	}

	public void hide() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Sends the notice only if the popup was showing, so repeated calls or a click after hide send
	 * nothing.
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
		// The "hide" object tags this code 0 message; the other popups send code 0 with no object.
		msg.obj = "hide";
		resultHandler.sendMessage(msg);
	}
}
