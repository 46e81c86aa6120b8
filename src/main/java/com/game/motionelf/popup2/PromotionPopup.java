/*
 * Full-screen popup anchored at the top centre of an anchor view. It holds five rows whose focus,
 * key and click handling live in separate listener classes that read this object's package-visible
 * fields. show opens the popup, focuses the search row and, 500 ms later, runs
 * PromotionAnimRunnable. hideAndNotify closes the popup and posts a what=0 "hide" message to the
 * handler supplied at construction, while dismiss closes it silently.
 */
package com.game.motionelf.popup2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.common.TVRelativeLayout;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;

public class PromotionPopup {
	private Context context;
	Handler messageHandler;

	private PopupHelper popup = null;
	private View view = null;
	/**
	 * Rows and backgrounds are package-visible because PromotionFocusListener reads them directly.
	 */
	TVRelativeLayout searchLayout;
	TVRelativeLayout accountLayout;
	TVRelativeLayout tormerenLayout;
	TVRelativeLayout downloadLayout;
	TVRelativeLayout accelerationLayout;
	ImageView searchBg;
	ImageView accountBg;
	ImageView kongkongBg;
	ImageView downloadBg;
	ImageView accelerationBg;
	private View anchorView;

	public PromotionPopup(Context context, View anchor, Handler messageHandler) {
		this.context = context;
		this.anchorView = anchor;
		this.messageHandler = messageHandler;
		initViews();
	}

	/**
	 * Like the other field initializers, these are assigned before the constructor body runs, so
	 * initViews can attach them.
	 */
	private OnFocusChangeListener focusListener = new PromotionFocusListener(this);

	private OnKeyListener keyListener = new PromotionKeyListener(this);

	public OnClickListener clickListener = new PromotionClickListener(this);

	private void initViews() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int sceenHeight = metrics.heightPixels;
		// The inflater comes from ActivityMotionelf.getInstance rather than the passed context, so
		// that instance must exist before this popup is built. Display metrics still come from
		// context.
		LayoutInflater inflater = (LayoutInflater) ActivityMotionelf
				.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popup_main_promotion, null);
		// This only needs layout_root, so it can run before the rows are looked up.
		bindRoot(view);

		searchLayout = (TVRelativeLayout) view
				.findViewById(R.id.ll_popu_search);
		accountLayout = (TVRelativeLayout) view
				.findViewById(R.id.ll_popu_account);
		tormerenLayout = (TVRelativeLayout) view
				.findViewById(R.id.ll_popu_tormeren);
		downloadLayout = (TVRelativeLayout) view
				.findViewById(R.id.ll_popu_download);
		accelerationLayout = (TVRelativeLayout) view
				.findViewById(R.id.ll_popu_acceleration);
		searchBg = (ImageView) view.findViewById(R.id.pop_search_bg);
		accountBg = (ImageView) view.findViewById(R.id.pop_account_bg);
		kongkongBg = (ImageView) view.findViewById(R.id.pop_kongkong_bg);
		downloadBg = (ImageView) view.findViewById(R.id.pop_dm_bg);
		accelerationBg = (ImageView) view
				.findViewById(R.id.pop_acceleration_bg);

		// Every row gets the same three listener instances, so the focus listener tells rows apart
		// by view identity. These calls need every findViewById above to have found its view.
		accelerationLayout.setOnKeyListener(keyListener);
		downloadLayout.setOnKeyListener(keyListener);
		tormerenLayout.setOnKeyListener(keyListener);
		accountLayout.setOnKeyListener(keyListener);
		searchLayout.setOnKeyListener(keyListener);

		accelerationLayout.setOnFocusChangeListener(focusListener);
		downloadLayout.setOnFocusChangeListener(focusListener);
		tormerenLayout.setOnFocusChangeListener(focusListener);
		accountLayout.setOnFocusChangeListener(focusListener);
		searchLayout.setOnFocusChangeListener(focusListener);

		searchLayout.setOnClickListener(clickListener);
		downloadLayout.setOnClickListener(clickListener);
		accountLayout.setOnClickListener(clickListener);
		accelerationLayout.setOnClickListener(clickListener);
		tormerenLayout.setOnClickListener(clickListener);

		popup = new PopupHelper(context);
		popup.setup(view, popupHandler);
		popup.setSize(screenWidth, sceenHeight);
	}

	public void show() {
		if (popup != null && !popup.isShowing()) {
			popup.showAt(0,anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			// The search row gets focus at once. The delayed runnable is posted through a new
			// Handler tied to the calling thread's Looper, so show must run on a thread that has
			// one, such as the main thread.
			AnimUtil.focus(searchLayout);
			new Handler().postDelayed(new PromotionAnimRunnable(this), 500);
		}
	}

	public void bindRoot(View v) {
		v.findViewById(R.id.layout_root).setOnClickListener(
				new PromotionHideClickListener(this));
	}

	/**
	 * The hide message is sent only when the popup was open, so a repeated call sends nothing.
	 */
	public void hideAndNotify() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
			sendHideMessage();
		}
	}

	public void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public void sendHideMessage() {
		Message m = new Message();
		m.what = 0;
		m.obj = "hide";
		messageHandler.sendMessage(m);
	}

	/**
	 * Assigned before the constructor body runs, so popup.setup in initViews receives a non-null
	 * handler.
	 */
	private Handler popupHandler = new PromotionPopupHandler(this);
}
