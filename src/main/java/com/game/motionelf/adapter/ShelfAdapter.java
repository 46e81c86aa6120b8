/*
 * Fills a fixed set of pre-inflated shelf cards from AppInfo entries. setCards stores the cards
 * and blanks each one, creating a ShelfHolder whose two title views are wired to its click
 * listeners. setData then binds entry i to card i, loading its thumbnail and title, and hides
 * cards that have no entry. Focus is chosen, animated, and enabled or disabled over the same card
 * list by index.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.AppInfo;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class ShelfAdapter
{
	private Context context;
	private ArrayList cards = new ArrayList();
	private ArrayList data = new ArrayList();
	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;
	public int focusIndex = 0;
	
	public ShelfAdapter(Context context)
	{
		this.context = context;
		
		imageLoader = ImageLoader.getInstance();
        // Uses one placeholder for loading, empty URI and failure, caches in memory and on disk,
        // and draws thumbnails with 5-pixel rounded corners.
        displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.common_icon_empty)
		.showImageForEmptyUri(R.drawable.common_icon_empty)
		.showImageOnFail(R.drawable.common_icon_empty)
		.resetViewBeforeLoading(false)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.displayer(new RoundedBitmapDisplayer(5)).build();
	}
	
	private ShelfHolder getHolder(int i, View convertView)
	{
		ShelfHolder result = null;
		
		Object tag = convertView.getTag();
		// The holder is created once per card. title1View is wired to onCollectClick and
		// title2View to onOpenClick, resetState hides both, and the holder is kept as the tag of
		// both the card and its icon.
		if (tag == null || !(tag instanceof ShelfHolder))
		{
			result = new ShelfHolder(this);
			result.topLayout = convertView.findViewById(R.id.layout_top);
			result.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			result.titleText = (TVTextView) convertView.findViewById(R.id.tv_name);
			result.title1View = (TVTextView) convertView.findViewById(R.id.tv_title1);
			result.title2View = (TVTextView) convertView.findViewById(R.id.tv_title2);
			result.title1View.setOnClickListener(result.onCollectClick);
			result.title2View.setOnClickListener(result.onOpenClick);
			
			result.position = i;
			result.resetState();
			result.iconView.setTag(result);
			convertView.setTag(result);
		}
		else
		{
			result = (ShelfHolder) convertView.getTag();
		}
		
		return result;
	}
	
	/**
	 * Clears the title and removes title2View from the layout, but leaves the card visible until
	 * setData binds it.
	 */
	private void bindEmpty(int i, View convertView)
	{
		ShelfHolder holder = getHolder(i, convertView);
		holder.titleText.setText("");
		holder.title2View.setVisibility(View.GONE);
	}
	
	private void bindItem(int i, View convertView)
	{
		AppInfo item = null;
		if (i < data.size()) item = (AppInfo) data.get(i);
		
		ShelfHolder holder = getHolder(i, convertView);
		// Entries past the end of data hide the card and its top layout with GONE; the stored item
		// is left as it was.
		if (item == null)
		{
			convertView.setVisibility(View.GONE);
			holder.topLayout.setVisibility(View.GONE);
		}
		else
		{
			convertView.setVisibility(View.VISIBLE);
			holder.topLayout.setVisibility(View.VISIBLE);
			
			imageLoader.displayImage(item.getThumb(), holder.iconView, displayOptions, imageListener);
			
			holder.titleText.setText(item.getTitle());
			holder.setItem(item);
		}
	}
	
	/**
	 * Keeps the highest index whose card is VISIBLE, which is the last bound entry; focusIndex is
	 * unchanged when every card is hidden.
	 */
	public void findFocusIndex()
	{
		int i = cards.size() - 1;
		while (i >= 0)
		{
			TVItemContainer card = (TVItemContainer) cards.get(i);
			if (card.getVisibility() == View.VISIBLE)
			{
				focusIndex = i;
				break;
			}
			i --;
		}
	}
	
	public void setFocusIndex(int index)
	{
		focusIndex = index;
	}
	
	public void setData(ArrayList data)
	{
		this.data.clear();
		this.data.addAll(data);

		int i = 0;
		while (i < cards.size())
		{
			TVItemContainer convertView = (TVItemContainer) cards.get(i);
			bindItem(i, convertView);
			
			i ++;
		}
	}
	
	public void resetFocus()
	{
		focusIndex = 0;
	}
	
	public void setCards(ArrayList cards)
	{
		this.cards.clear();
		this.cards.addAll(cards);
		
		int i = 0;
		while (i < this.cards.size())
		{
			TVItemContainer convertView = (TVItemContainer) this.cards.get(i);
			bindEmpty(i, convertView);
			
			i ++;
		}
	}
	
	/**
	 * focusIndex must be within the card list, or get throws.
	 */
	public void requestFocusCurrent()
	{
		TVItemContainer card = (TVItemContainer) cards.get(focusIndex);
		AnimUtil.animateFocus(card, true);
	}
	
	/**
	 * Turns off both focusable flags on every card; enableFocus turns them back on.
	 */
	public void disableFocus()
	{
		TVItemContainer card = null;
		
		int i = cards.size() - 1;
		while (i >= 0)
		{
			card = (TVItemContainer) cards.get(i);
			card.setFocusable(false);
			card.setFocusableInTouchMode(false);
			i --;
		}
	}
	
	public void enableFocus()
	{
		TVItemContainer card = null;

		int i = cards.size() - 1;
		while (i >= 0)
		{
			card = (TVItemContainer) cards.get(i);
			card.setFocusable(true);
			card.setFocusableInTouchMode(true);
			i --;
		}
	}
	
	public ImageLoadingListener imageListener = new ShelfImageListener(this);
}
