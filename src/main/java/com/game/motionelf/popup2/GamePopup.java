/*
 * Full-screen popup that shows five related-game slots at the bottom centre of an anchor view,
 * bound through a RelatedGameAdapter. setItems fills the adapter, and show opens the popup and
 * focuses the first slot. Clicking a slot hides the popup and posts a what=1 Message carrying that
 * slot's item to the handler given at construction. hideAndNotify closes the popup and posts a
 * what=0 "hide" message instead.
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
import android.view.View.OnKeyListener;

import com.tormeren.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.adapter.RelatedGameAdapter;

import java.util.ArrayList;

public class GamePopup{
	private Context context;
	Handler handler;
	private PopupHelper popup = null;
	private View rootView = null;
	private RelatedGameAdapter adapter;
	private View anchorView;

	public GamePopup(Context context, View anchor, Handler messageHandler) {
		this.context = context;
		this.anchorView = anchor;
		handler = messageHandler;
		initViews();
	}

	/**
	 * Field initializers run before the constructor body, so these listeners and both handlers
	 * already exist when initViews attaches them.
	 */
	private OnKeyListener keyListener = new GamePopupKeyListener(this);

	private OnClickListener clickListener = new GamePopupItemClickListener(this);

	/**
	 * Builds the adapter and wires the shared click and key listeners onto the five slot
	 * containers before handing the containers to the adapter. setItems and show depend on the
	 * adapter this creates.
	 */
	private void setupItems(View s) {
		adapter = new RelatedGameAdapter(context);

		ArrayList<TVItemContainer> items = new ArrayList<TVItemContainer>();
		items.add((TVItemContainer) s.findViewById(R.id.item_0));
		items.add((TVItemContainer) s.findViewById(R.id.item_1));
		items.add((TVItemContainer) s.findViewById(R.id.item_2));
		items.add((TVItemContainer) s.findViewById(R.id.item_3));
		items.add((TVItemContainer) s.findViewById(R.id.item_4));
		for (int i = 0; i < items.size(); i++) {
			TVItemContainer ch = items.get(i);
			ch.setOnClickListener(clickListener);
			ch.setOnKeyListener(keyListener);
		}

		adapter.setContainers(items);
	}

	private void initViews() {

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int sceenHeight = metrics.heightPixels;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.popup_game_relative, null);

		// Both steps look up children of rootView, so they must follow the inflate call.
		bindRoot(rootView);
		setupItems(rootView);

		popup = new PopupHelper(context);
		popup.setup(rootView, updateHandler);
		popup.setSize(screenWidth, sceenHeight);
	}

	public void show() {
		if(popup != null && !popup.isShowing()){
			popup.showAt(1,anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// Focus moves to the first slot only when this call actually opened the popup.
			adapter.focusFirst();
		}
	}

	public void bindRoot(View v) {
		v.findViewById(R.id.layout_root).setOnClickListener(
				new GamePopupRootClickListener(this));
	}


	public void setItems(ArrayList items) {
		adapter.setItems(items);
	}

	/**
	 * Closes the popup without notifying. Slot clicks use this because they send their own what=1
	 * message.
	 */
	public void hide() {
		if(popup != null && popup.isShowing()){
			popup.dismiss();
		}

	}

	/**
	 * The hide message is sent only when the popup was open, so a second call does nothing.
	 */
	public void hideAndNotify() {
		if(popup != null && popup.isShowing()){
			popup.dismiss();
			sendHideMessage();
		}

	}

	public void sendHideMessage() {
		Message m = new Message();
		m.what = 0;
		m.obj = "hide";
		handler.sendMessage(m);
	}

	private Handler updateHandler = new GamePopupUpdateHandler(this);

	private Handler dismissHandler = new GamePopupDismissHandler(this);
}
