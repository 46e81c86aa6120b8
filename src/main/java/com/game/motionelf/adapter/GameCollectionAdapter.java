package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.game.motionelf.R;
import com.game.motionelf.model.CollectionItem;

import java.util.ArrayList;

/***
 * 游戏专辑的adapter
 */
public class GameCollectionAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	public ArrayList gameItems = new ArrayList();

	private d_2 displayOptions = null;
	private g_2 imageLoader = null;

	public com.c.a.b.f.a imageListener;

	public GameCollectionAdapter(Context context_) {
		this.imageListener = new CollectionImageListener(this);

		this.context = context_;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = g_2.a();
		this.displayOptions = new f_2()
				.a(R.drawable.common_icon_empty)
				.b(R.drawable.common_icon_empty)
				.c(R.drawable.common_icon_empty)
				.a(false)
				.b(true)
				.d(true)
				.a(Bitmap.Config.ARGB_8888)
				.a(new com.c.a.b.c.b(5)).a();

	}

	public void setGameItems(ArrayList gameItems_) {
		this.gameItems.clear();
		this.gameItems.addAll(gameItems_);
		this.notifyDataSetChanged();

	}

	/**
	 * A near-endless count lets the list scroll in a loop; positions wrap with modulo over
	 * gameItems.
	 */
	@Override
	public int getCount() {
		// 返回最大基数
		return Integer.MAX_VALUE;
	}

	/**
	 * Divides by zero when gameItems is empty.
	 */
	@Override
	public Object getItem(int position) {
		int realPostion = position % gameItems.size();

		return gameItems.get(realPostion);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		CollectionItem model = null;
		if (position >= 0 && gameItems.size() > 0) {
			model = (CollectionItem)gameItems.get(position % gameItems.size());
		}

		GameCollectionViewHolder viewHolder = null;
		if (vi == null) {
			viewHolder = new GameCollectionViewHolder(this);
			vi = this.inflater.inflate(R.layout.item_game_collection, null);
			viewHolder.coverImage = (ImageView)vi.findViewById(R.id.btn_gc_bg);
			viewHolder.placeholderImage = (ImageView)vi.findViewById(R.id.iv_collection_bg);
			viewHolder.iconImage = (ImageView)vi.findViewById(R.id.iv_collection_icon);
			viewHolder.titleText = (TextView)vi.findViewById(R.id.iv_collection_title1);
			viewHolder.subtitleText = (TextView)vi.findViewById(R.id.iv_collection_title2);
			// The pivot is fixed in pixels and does not follow ScreenMetrics scaling.
			vi.setPivotX(98);
			vi.setPivotY(285);
			vi.setTag(viewHolder);

		} else {
			viewHolder = (GameCollectionViewHolder)vi.getTag();
		}

		// The icon carries the placeholder in its tag so CollectionImageListener can hide the
		// placeholder once the image loads.
		viewHolder.iconImage.setTag(viewHolder.placeholderImage);
		if (model != null) {
			viewHolder.titleText.setText(model.getTitle());
			viewHolder.subtitleText.setText(model.getDetail());

			// The image URL comes from getSubtitle, not from getDetail.
			this.imageLoader.a(model.getSubtitle(), viewHolder.iconImage, this.displayOptions, this.imageListener);

		} else {
			viewHolder.titleText.setText("");
			viewHolder.subtitleText.setText("");
			viewHolder.iconImage.setImageResource(R.drawable.transparent);
			viewHolder.placeholderImage.setVisibility(View.VISIBLE);

		}

		viewHolder.setModel(model);

		return vi;
	}

}
