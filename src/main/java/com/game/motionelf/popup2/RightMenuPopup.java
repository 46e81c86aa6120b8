/*
 * Builds a full-screen popup menu of five focusable entries, wires shared key, click and focus
 * listeners to each, and shows it over an anchor view. Both hide paths, hide() and message 100 on
 * the internal handler, report back by sending a message with what 0 and obj "hide" to the handler
 * the caller passed in. The listener and handler fields are set by field initializers, which Java
 * runs before the constructor body. They therefore already exist when the constructor calls
 * initViews.
 */
package com.game.motionelf.popup2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.common.TVRelativeLayout;
import com.game.motionelf.R;

/**
 * 游戏右Menu
  * 
  * @类别 RightMenuPopup.java
 */
public class RightMenuPopup {
	private Context context;
	private PopupHelper popupWindow = null;
	private View contentView = null;
	/**
	 * The five entries; each has a background shown on focus plus normal and selected icons, all
	 * looked up by id in initViews. These are package-private so the listener classes can reach
	 * them.
	 */
	TVRelativeLayout dingLayout;
	TVRelativeLayout dlLayout;
	TVRelativeLayout cmLayout;
	TVRelativeLayout imLayout;
	TVRelativeLayout umLayout;
	ImageView dingBg;
	ImageView dlBg;
	ImageView cmBg;
	ImageView imBg;
	ImageView umBg;
	ImageView dingNormal;
	ImageView dingSelected;
	ImageView dlNormal;
	ImageView dlSelected;
	ImageView cmNormal;
	ImageView cmSelected;
	ImageView imNormal;
	ImageView imSelected;
	ImageView umNormal;
	ImageView umSelected;
	/**
	 * Caller's handler; it receives what 0 with obj "hide" each time the menu reports being
	 * hidden.
	 */
	Handler callbackHandler;
	private View anchorView;

	public RightMenuPopup(Context context, View anchorView,
			Handler callbackHandler) {
		this.context = context;
		this.anchorView = anchorView;
		this.callbackHandler = callbackHandler;

		initViews();
	}

	/**
	 * Declared after the constructor but still initialized before its body runs, as is
	 * clickListener at the end of the class.
	 */
	private View.OnKeyListener keyListener = new RightMenuKeyListener(this);
	private View.OnFocusChangeListener focusListener = new RightMenuFocusListener(
			this);

	/**
	 * Passed to PopupHelper.setup; a message 100 on it makes the popup send its hide notification.
	 */
	private Handler handler = new RightMenuHandler(this);

	private void initViews() {
		// The window is sized to the display's full pixel width and height, read once here.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeith = dm.heightPixels;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root's XML layout params are not applied; setSize
		// below gives the window its size.
		contentView = inflater.inflate(R.layout.popup_gm_right, null);
		// Clicks on the layout_root view go to a CloseClickListener for this popup.
		bindRootClick(contentView);

		// dingLayout
		dingLayout = (TVRelativeLayout) contentView
				.findViewById(R.id.ll_popu_dding);
		dingBg = (ImageView) contentView.findViewById(R.id.rl_pop_dding_bg);
		dingNormal = (ImageView) contentView
				.findViewById(R.id.iv_popu_dding_n);
		dingSelected = (ImageView) contentView
				.findViewById(R.id.iv_popu_dding_s);
		// dlLayout
		dlLayout = (TVRelativeLayout) contentView.findViewById(R.id.ll_popu_dl);
		dlBg = (ImageView) contentView.findViewById(R.id.rl_pop_dl_bg);
		dlNormal = (ImageView) contentView.findViewById(R.id.iv_popu_dl_n);
		dlSelected = (ImageView) contentView.findViewById(R.id.iv_popu_dl_s);
		// cmLayout
		cmLayout = (TVRelativeLayout) contentView.findViewById(R.id.ll_popu_cm);
		cmBg = (ImageView) contentView.findViewById(R.id.rl_pop_cm_bg);
		cmNormal = (ImageView) contentView.findViewById(R.id.iv_popu_cm_n);
		cmSelected = (ImageView) contentView.findViewById(R.id.iv_popu_cm_s);
		// imLayout
		imLayout = (TVRelativeLayout) contentView.findViewById(R.id.ll_popu_im);
		imBg = (ImageView) contentView.findViewById(R.id.rl_pop_im_bg);
		imNormal = (ImageView) contentView.findViewById(R.id.iv_popu_im_n);
		imSelected = (ImageView) contentView.findViewById(R.id.iv_popu_im_s);
		// umLayout
		umLayout = (TVRelativeLayout) contentView.findViewById(R.id.ll_popu_um);
		umBg = (ImageView) contentView.findViewById(R.id.rl_pop_um_bg);
		umNormal = (ImageView) contentView.findViewById(R.id.iv_popu_um_n);
		umSelected = (ImageView) contentView.findViewById(R.id.iv_popu_um_s);

		// 设置按键监听
		dingLayout.setOnKeyListener(keyListener);
		dlLayout.setOnKeyListener(keyListener);
		cmLayout.setOnKeyListener(keyListener);
		imLayout.setOnKeyListener(keyListener);
		umLayout.setOnKeyListener(keyListener);
		// 点击
		dingLayout.setOnClickListener(clickListener);
		dlLayout.setOnClickListener(clickListener);
		cmLayout.setOnClickListener(clickListener);
		imLayout.setOnClickListener(clickListener);
		umLayout.setOnClickListener(clickListener);
		// 设置焦点改变监听
		dingLayout.setOnFocusChangeListener(focusListener);
		dlLayout.setOnFocusChangeListener(focusListener);
		cmLayout.setOnFocusChangeListener(focusListener);
		imLayout.setOnFocusChangeListener(focusListener);
		umLayout.setOnFocusChangeListener(focusListener);
		// popupwindow
		popupWindow = new PopupHelper(context);
		popupWindow.setup(contentView, handler);
		popupWindow.setSize(screenWidth, screenHeith);
	}

	/**
	 * 显示菜单
	 */
	public void show() {
		// Acts only when the window exists and is not already showing, so repeated calls neither
		// re-show it nor restart the animation.
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAt(0, anchorView,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			// After the window shows, dingLayout is animated, and a DelayedFocusRunnable is posted
			// 500 ms later on a Handler tied to the calling thread's looper.
			AnimUtil.animate(dingLayout);
			// 延迟 500ms 执行
			new Handler().postDelayed(new DelayedFocusRunnable(this), 500);
		}
	}

	/**
	 * 根布局点击处理
	 * 
	 * @param contentView
	 */
	public void bindRootClick(View contentView) {
		contentView.findViewById(R.id.layout_root).setOnClickListener(
				new CloseClickListener(this));
	}

	/**
	 * 隐藏菜单
	 */
	public void hide() {
		// Dismissing and notifying happen only while the window is showing, so a second hide()
		// sends no duplicate message.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			sendHideMessage();
		}
	}

	/**
	 * Also called by RightMenuHandler on message 100; on that path the caller is notified while
	 * the window stays open.
	 */
	public void sendHideMessage() {
		Message message = new Message();
		// A what of 0 and an obj of "hide" are what the caller's handler receives for every hide.
		message.what = 0;
		message.obj = "hide";
		callbackHandler.sendMessage(message);
	}

	// 点击按钮菜单
	public View.OnClickListener clickListener = new ChannelClickListener(this);
}
