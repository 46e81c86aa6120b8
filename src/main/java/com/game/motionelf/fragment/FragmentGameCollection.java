/*
 * Shows game collections in a Gallery filled from GameDataManager. Choosing an item opens that
 * collection by sending a message to the main activity. loadCollectionPage acts in two stages.
 * While loadState is 0, it fills the adapter and jumps far into the list, or requests the list
 * when nothing is cached. After that it only restores the saved position. onShown installs this
 * fragment's handler on the activity before loading. Enlarging and resetting item scale gives the
 * focus zoom effect.
 */
package com.game.motionelf.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.common.util.BitmapLoader;
import com.android.motionelf.DeviceState;
import com.tormeren.common.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.GameCollectionAdapter;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.Collection;
import com.game.motionelf.model.CollectionItem;

import java.util.ArrayList;

public class FragmentGameCollection extends FragmentBase {
	private View loadingView = null;
	private Context context = null;
	private View rootView = null;
	public int selectedPosition = 0;
	private ImageView selectorView = null;
	Handler handler = new com.game.motionelf.fragment.CollectionMessageHandler(
			this);
	/**
	 * Stays 0 until the list has been put in the adapter; resetLoadState sets it back to 0, so the
	 * next showing rebuilds.
	 */
	private int loadState = 0;
	/**
	 * The Gallery position restored on every later showing.
	 */
	private int lastPosition = 0;
	private GameCollectionAdapter galleryAdapter;
	private ImageView backgroundView;
	Gallery cycleGallery;

	void resetViewScale(View itemView) {
		itemView.setScaleX(1.0f);
		itemView.setScaleY(1.0f);
	}

	void openCollection(CollectionItem collectionItem) {
		Bundle data = new Bundle();
		// Sends the item's index under "ctid" with message code 7.
		data.putInt("ctid", collectionItem.getIndex());
		Message message = new Message();
		message.what = 7;
		message.obj = data;
		ActivityMotionelf.getInstance().mainHandler.sendMessage(message);// 交由主Activity处理
	}

	// 模拟View缩放效果
	void enlargeView(View itemView) {
		itemView.setScaleX(1.1f);
		itemView.setScaleY(1.1f);

	}

	private void bindViews(View view) {
		loadingView = view.findViewById(R.id.iv_loading);
		setLoading(true);

		backgroundView = (ImageView) view.findViewById(R.id.iv_gc_bg);
		backgroundView.setBackgroundDrawable(new BitmapDrawable(BitmapLoader
				.readBitmap(getActivity(), R.drawable.gcoll_bg)));
		selectorView = (ImageView) view.findViewById(R.id.gallery_selector);
		selectorView.bringToFront();
		ViewGroup.LayoutParams params = selectorView.getLayoutParams();
		// Sizes the selector from a 223 by 309 base, scaled by the screen width factor.
		params.height = (int) (309 * ScreenMetrics.widthScale);
		params.width = (int) (223 * ScreenMetrics.widthScale);
		selectorView.setLayoutParams(params);

		selectorView.setPivotX(133);
		selectorView.setPivotY(285);
		selectorView.setScaleX(1.11f);
		selectorView.setScaleY(1.11f);

		cycleGallery = (Gallery) view.findViewById(R.id.gallery_cycle);
		cycleGallery.setUnselectedAlpha(255.0f);
		cycleGallery.setGravity(Gravity.CENTER_VERTICAL);
		cycleGallery.setSpacing(26);// 26
		galleryAdapter = new GameCollectionAdapter(context);
		cycleGallery.setAdapter(galleryAdapter);

		cycleGallery
				.setOnItemClickListener(new CollectionItemClickListener(this));// 添加点击事件监听
		cycleGallery
				.setOnItemSelectedListener(new CollectionItemSelectedListener(
						this));
	}

	@Override
	public void onShown() {
		ActivityMotionelf.getInstance().setMessageHandler(handler);
		loadCollectionPage();
		// Runs after loadCollectionPage and reselects selectedPosition, then resets
		// selectedPosition to lastPosition.
		cycleGallery.setSelection(this.selectedPosition);
		this.selectedPosition = this.lastPosition;
		LocalGameManager.getInstance().onPageStart("\u5408\u8f91",
				new String[0]);
	}

	public void setLoading(boolean isVisible) {
	}

	@Override
	public void onHidden() {
		LocalGameManager.getInstance().ignore("compilation");
	}

	public void requestCollectionList() {
		ActivityMotionelf.getInstance().requestGameData(
				"get_collection_list", null);
	}

	public void scheduleLoad() {
		new Handler().postDelayed(
				new com.game.motionelf.fragment.CollectionSelectRunnable(this),
				100L);
	}

	public void resetLoadState() {
		this.loadState = 0;
	}

	public void loadCollectionPage() {
		switch (loadState) {
		case 0: // Stage 0,重新请求合集数据
			Collection collections = GameDataManager.getInstance()
					.getCollectionsInfo();
			if (collections != null) {
				ArrayList collecItems = collections.getItems();// 获取合集数据列表
				// For example, 6 collections give 60000, and adding 2 below makes 60002.
				this.lastPosition = 10000 * collecItems.size();// 令列表至于中间位置
				this.lastPosition += 2;// 令其居于第三位置
				galleryAdapter.setGameItems(collecItems);// 进行适配器填充
				this.cycleGallery.setSelection(lastPosition);// 选择该项位置为当前所选项
				new Handler().postDelayed(
						new com.game.motionelf.fragment.CollectionScrollRunnable(
								this), 200L);// 延迟滚动初始位置
				// Set only on success, so an empty cache keeps stage 0 and the next showing tries
				// again.
				loadState = 1;
				this.selectedPosition = this.lastPosition;
				this.setLoading(false);
			} else {
				this.setLoading(true);
				// Requests the list with no parameters.
				this.requestCollectionList();// 重新请求数据
			}
			break;
		default: // 数据已加载
			this.cycleGallery.setSelection(lastPosition);// 设置为上次退出时的位置
			new Handler().postDelayed(
					new com.game.motionelf.fragment.CollectionGalleryFocusRunnable(
							this), 200L);
			break;
		}
	}

	public void hideLoading() {
		this.setLoading(false);
	}

	// ====================================Fragment life
	// cycle==================================================================//
	@Override
	public void onAttach(Activity activity) {
		// bindViews needs this context for the adapter, so onAttach must come before onCreateView.
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated and bound only once, then reused.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_game_collection,
					container, false);
			this.bindViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// Detaches the kept view so the next onCreateView can return it again.
			parent.removeView(rootView);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Every showing runs onShown, with no separate path for coming back.
		if (!hidden) {
			if (DeviceState.engineEnabled)
				Log.e("FragmentGameCollection", "onFragmentResume");
			onShown();
		} else {
			if (DeviceState.engineEnabled)
				Log.e("FragmentGameCollection", "onFragmentPause");
			onHidden();
		}

	}

}
