/*
 * Binds channel entries onto a fixed set of pre-inflated row views rather than serving an adapter.
 * setChannelItems registers the rows and resets each to a blank, unselected look. setVisibleItems
 * then copies the entries and binds entry i to row i, hiding any row with no usable entry. Each
 * row's ChannelViewHolder is built lazily and cached in the row's tag, and icons come either from
 * a drawable resource id or from a URL loaded through the shared ImageLoader.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tormeren.common.ScreenMetrics;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.ResourceEntry;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/***
 * 频道条目的绑定器
 */
public class ChannelListBinder {

	private Context context;

	/**
	 * Row views, kept in the caller's order; index i here is bound to index i of visibleItems.
	 */
	private ArrayList channelItems = new ArrayList();
	/**
	 * ResourceEntry objects, copied into this list by setVisibleItems, so later changes to the
	 * caller's list are not seen here.
	 */
	private ArrayList visibleItems = new ArrayList();

	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;
	public ImageLoadingListener imageListener ;

	public ChannelListBinder(Context context_) {
		// Listener passed to every URL load; all of its callbacks are empty.
		imageListener = new EmptyChannelIconListener(this);
		this.context = context_;
		this.imageLoader = ImageLoader.getInstance();
		// Loading, empty-URI and failure all show the same empty icon. Images are cached in memory
		// and on disk, and a corner radius of 0 leaves them square.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_icon_empty)
				.showImageForEmptyUri(R.drawable.common_icon_empty)
				.showImageOnFail(R.drawable.common_icon_empty)
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(0)).build();

	}

	/**
	 * Returns the holder stored in the row's tag, building one from the row's child views if the
	 * tag is missing or of another type. The position is recorded only when the holder is first
	 * built, so a reused row keeps its first position.
	 */
	private ChannelViewHolder getHolder(int position, View row) {
		Object tag = row.getTag();
		ChannelViewHolder holder;

		if (tag == null || !(tag instanceof ChannelViewHolder)) {
			holder = new ChannelViewHolder(this);
			holder.iconSelected = (ImageView)row.findViewById(R.id.iv_channel_n);
			holder.iconActive = (ImageView)row.findViewById(R.id.iv_channel_s);
			holder.iconNormal = (ImageView)row.findViewById(R.id.iv_channel_icon);
			holder.nameText = (TVTextView)row.findViewById(R.id.iv_channel_name);
			holder.position = position;
			row.setTag(holder);
		} else {
			holder = (ChannelViewHolder)row.getTag();
		}

		return holder;
	}

	private void clearRow(int position, View row) {
		ChannelViewHolder holder = getHolder(position, row);
		holder.nameText.setText("");
		// Shows iconSelected and hides iconActive, the same pair of states that setSelected(false)
		// produces.
		holder.iconSelected.setVisibility(View.VISIBLE);
		holder.iconActive.setVisibility(View.INVISIBLE);

	}

	private void bindRow(int position, View row) {
		ResourceEntry entry = null;
		// An out-of-range position leaves entry null, so rows beyond the entry count are hidden
		// instead of failing.
		if (position >= 0 && position < visibleItems.size()) {
			entry = (ResourceEntry)visibleItems.get(position);
		}
		if (entry == null || !entry.hasPath()) {
			row.setVisibility(View.INVISIBLE);
		} else {
			row.setVisibility(View.VISIBLE);
			ChannelViewHolder holder = getHolder(position, row);
			// An empty name hides the label but keeps whatever icon size an earlier binding set.
			if (entry.getName().equals("")) {
				holder.nameText.setVisibility(View.GONE);
			} else if ((entry.getName()).equals("官方")) {
				holder.nameText.setVisibility(View.GONE);
				ViewGroup.LayoutParams params = holder.iconNormal.getLayoutParams();
				// Example: a widthScale of 1.5 gives a 34 by 150 icon, because (int)34.5 truncates
				// to 34.
				params.height = (int) (ScreenMetrics.widthScale * 23);
				params.width = (int) (ScreenMetrics.widthScale * (100));
				holder.iconNormal.setLayoutParams(params);
			} else {
				holder.nameText.setText(entry.getName());
				holder.nameText.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams params = holder.iconNormal.getLayoutParams();
				params.height = (int) (ScreenMetrics.widthScale * 23);
				params.width = (int) (ScreenMetrics.widthScale * 23);
				holder.iconNormal.setLayoutParams(params);
			}
			// A positive count is used directly as a drawable resource id. Otherwise a non-empty
			// URL is loaded, and an empty URL leaves the icon unchanged.
			if (entry.getCount() > 0) {
				holder.iconNormal.setImageResource(entry.getCount());
			} else {
				if (!entry.getUrl().equals(""))
					this.imageLoader.displayImage(entry.getUrl(), holder.iconNormal, displayOptions, this.imageListener);
			}
			holder.setModel(entry);
		}
	}

	/**
	 * Needs setChannelItems to have run first; with no rows registered, the entries are only
	 * stored. Entries beyond the row count are never shown.
	 */
	public void setVisibleItems(ArrayList items_) {
		this.visibleItems.clear();
		this.visibleItems.addAll(items_);
		for (int i = 0; i < channelItems.size(); i++) {
			TVItemContainer cur_row = (TVItemContainer)channelItems.get(i);
			this.bindRow(i, cur_row);
		}
	}

	public void setChannelItems(ArrayList channelItems_) {
		this.channelItems.clear();
		this.channelItems.addAll(channelItems_);
		for (int i = 0; i < channelItems.size(); i++) {
			TVItemContainer cur_row = (TVItemContainer)channelItems.get(i);
			this.clearRow(i, cur_row);
		}
	}

}
