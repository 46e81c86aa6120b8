/*
 * Shows a full-screen warning popup with a description, continue and cancel buttons, and a bottom
 * hint that alternates between two messages while the popup is open. The constructor builds it
 * once, wrapping the inflated layout in a screen-sized PopupHelper whose internal handler turns
 * code 100 into notifyDismiss. updateContent stores an action in public fields that this class
 * never reads. Clicks hide the popup and send 1 for continue or 0 for cancel, while a root click
 * or code 100 sends 0.
 */
package com.game.motionelf.popup;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.common.TVButton;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.popup2.PopupHelper;

public class TipPopup {
	Handler resultHandler;
	private PopupHelper popupWindow = null;
	private View contentView = null;
	private TVTextView bottomHint;
	private TVTextView descText;
	TVButton continueButton;
	TVButton cancelButton;
	private Context context;
	private View rootView;

	/**
	 * Action stored by updateContent; the fields stay 0, 0, 0.0 and null until it is called.
	 */
	public int actionId = 0;
	public int actionArg = 0;
	public Double actionValue = 0.0;
	public Object actionData = null;

	public TipPopup(Context context, View rootView, Handler resultHandler) {
		this.context = context;
		this.rootView = rootView;
		this.resultHandler = resultHandler;
		initPopup();
	}

	/**
	 * Colours characters 4 to 19 of the first hint yellow. It then starts a fade-in at time ms and
	 * a fade-out 4500 ms after that, each lasting 500 ms. With time 500, the fade-in runs from 500
	 * to 1000 ms and the fade-out from 5000 to 5500 ms.
	 */
	void showFirstHint(int time) {
		SpannableString spannableString = new SpannableString(context
				.getResources().getString(R.string.xiaobian_hint_1));

		// The span bounds are fixed indexes, so the resource string must be at least 20 characters
		// long or setSpan throws.
		spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW), 4, 20,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		bottomHint.setText(spannableString);

		AnimationSet animSet = new AnimationSet(true);
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(500);
		alphaAnim.setStartOffset(time);
		animSet.addAnimation(alphaAnim);

		alphaAnim = new AlphaAnimation(1, 0);
		alphaAnim.setDuration(500);
		alphaAnim.setStartOffset(time + 4500);
		animSet.addAnimation(alphaAnim);

		animSet.setFillBefore(false);
		animSet.setFillAfter(true);

		// when the first hint fades out, the second one starts
		animSet.setAnimationListener(new TipShowEndListener(this));

		bottomHint.startAnimation(animSet);
	}

	/**
	 * Uses the same timing as showFirstHint for the second string, with characters 7 to 18 in
	 * yellow, so that string needs at least 19 characters. Its end listener starts the first hint
	 * again.
	 */
	void showSecondHint(int time) {
		SpannableString spannableString = new SpannableString(context
				.getResources().getString(R.string.xiaobian_hint_2));

		spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW), 7, 19,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		bottomHint.setText(spannableString);

		AnimationSet animSet = new AnimationSet(true);
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(500);
		alphaAnim.setStartOffset(time);
		animSet.addAnimation(alphaAnim);

		alphaAnim = new AlphaAnimation(1, 0);
		alphaAnim.setDuration(500);
		alphaAnim.setStartOffset(time + 4500);
		animSet.addAnimation(alphaAnim);

		animSet.setFillBefore(false);
		animSet.setFillAfter(true);

		// when the second hint fades out, the first one starts again
		animSet.setAnimationListener(new TipHideEndListener(this));

		bottomHint.startAnimation(animSet);
	}

	private View.OnFocusChangeListener focusListener = new TipFocusListener(this);

	private View.OnClickListener clickListener = new TipClickListener(this);

	private Handler messageHandler = new TipHandler(this);

	/**
	 * Wires the buttons before binding the hint view. The icon view becomes visible only when
	 * isSmallMiboxStorage returns true; otherwise it keeps its layout visibility.
	 */
	private void bindViews(View contentView) {
		descText = (TVTextView) contentView.findViewById(R.id.tv_desc);
		continueButton = (TVButton) contentView.findViewById(R.id.btn_continue);
		cancelButton = (TVButton) contentView.findViewById(R.id.btn_cancel);
		continueButton.setOnFocusChangeListener(focusListener);
		cancelButton.setOnFocusChangeListener(focusListener);
		continueButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

		bottomHint = (TVTextView) contentView.findViewById(R.id.tv_bottom_hint);

		ImageView sdIcon = (ImageView) contentView
				.findViewById(R.id.iv_mi_sd_expand);
		if (LocalGameManager.getInstance().isSmallMiboxStorage()) {
			sdIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs from the constructor after the field initialisers, so the listeners and handler
	 * declared below the constructor exist when they are attached.
	 */
	private void initPopup() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// inflate the view from xml
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_dialog_xiaobian_warn, null);

		bindRootClick(contentView);
		bindViews(contentView);

		// construct the popup window
		popupWindow = new PopupHelper(context);
		popupWindow.setup(contentView, messageHandler);
		popupWindow.setSize(screenWidth, screenHeight);
	}

	/**
	 * The isShowing check keeps a second call from restarting the hint loop. The first hint begins
	 * fading in 500 ms after the popup is shown.
	 */
	public void show() {
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAt(4, rootView, Gravity.CENTER,
					0, 0);
			showFirstHint(500);

			AnimUtil.playFocusAnim(continueButton);
		}
	}

	public void bindRootClick(View root) {
		root.findViewById(R.id.layout_root).setOnClickListener(
				new TipRootClickListener(this));
	}

	public void updateContent(String content, int id, int arg, Double value, Object data) {
		descText.setText(content);
		this.actionId = id;
		this.actionArg = arg;
		this.actionValue = value;
		this.actionData = data;
	}

	public void hide() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			bottomHint.clearAnimation();
		}
	}

	/**
	 * Sends code 0 only if the popup was showing, so repeated calls send one notice.
	 */
	public void dismissAndNotify() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			bottomHint.clearAnimation();
			notifyDismiss();
		}
	}

	public void notifyDismiss() {
		Message msg = new Message();
		msg.what = 0;
		resultHandler.sendMessage(msg);
	}
}
