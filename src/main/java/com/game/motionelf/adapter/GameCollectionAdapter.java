/*
 * Adapter for a looping collection list: it reports Integer.MAX_VALUE items and maps each position
 * onto gameItems with a modulo, so scrolling wraps around the data. getView inflates a row once
 * and caches a GameCollectionViewHolder in its tag. It then starts an image load whose completion
 * listener hides the row's placeholder image.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.game.motionelf.R;
import com.game.motionelf.model.CollectionItem;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/***
 * 游戏专辑的adapter
 */
public class GameCollectionAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	/**
	 * CollectionItem objects, replaced all at once by setGameItems.
	 */
	public ArrayList gameItems = new ArrayList();

	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;

	public ImageLoadingListener imageListener;

	public GameCollectionAdapter(Context context_) {
		this.imageListener = new CollectionImageListener(this);

		this.context = context_;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoader.getInstance();
		// Same placeholders and caching as the channel icons, but a corner radius of 5 rounds the
		// loaded bitmaps.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_icon_empty)
				.showImageForEmptyUri(R.drawable.common_icon_empty)
				.showImageOnFail(R.drawable.common_icon_empty)
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(5)).build();

	}

	public void setGameItems(ArrayList gameItems_) {
		this.gameItems.clear();
		this.gameItems.addAll(gameItems_);
		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		// 返回最大基数
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// gameItems must be non-empty here, since a modulo by zero throws ArithmeticException.
		// Example: with 3 items, position 7 maps to item 1.
		int realPostion = position % gameItems.size();

		return gameItems.get(realPostion);
	}

	@Override
	public long getItemId(int position) {
		// Returns the raw position, so ids stay distinct across wrapped repeats of the same item.
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		CollectionItem model = null;
		// Unlike getItem, this tolerates an empty list: model stays null and the row is blanked.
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
			// The transform pivot is fixed once, in pixels, when the row is first inflated; reused
			// rows keep it.
			vi.setPivotX(98);
			vi.setPivotY(285);
			vi.setTag(viewHolder);

		} else {
			viewHolder = (GameCollectionViewHolder)vi.getTag();
		}

		// Set on every call, including for reused rows, because CollectionImageListener reads this
		// tag to find the placeholder to hide once the icon has loaded.
		viewHolder.iconImage.setTag(viewHolder.placeholderImage);
		if (model != null) {
			viewHolder.titleText.setText(model.getTitle());
			viewHolder.subtitleText.setText(model.getDetail());

			// The subtitle value is passed as the image URI.
			this.imageLoader.displayImage(model.getSubtitle(), viewHolder.iconImage, this.displayOptions, this.imageListener);

		} else {
			viewHolder.titleText.setText("");
			viewHolder.subtitleText.setText("");
			viewHolder.iconImage.setImageResource(R.drawable.transparent);
			// Shows again the placeholder that an earlier completed load on this reused row may
			// have hidden.
			viewHolder.placeholderImage.setVisibility(View.VISIBLE);

		}

		viewHolder.setModel(model);

		return vi;
	}

}
