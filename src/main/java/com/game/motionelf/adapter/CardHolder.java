/*
 * Caches the child views of one recommendation card so RecommendCardAdapter looks them up only
 * once, and remembers the PageItem last bound to the card. Selection is shown by toggling the
 * selection layout's visibility.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.PageItem;

public class CardHolder 
{
	final RecommendCardAdapter adapter;
	
	private PageItem item;
	TVTextView label1Text, label2Text, nameText;
	View topLayout;
	ImageView iconView;
	ImageView iconBgView;
	View selectionLayout;
	/**
	 * Card index recorded when the holder is first created; later rebinds do not change it.
	 */
	int position;
	
	public CardHolder(RecommendCardAdapter adapter)
	{
		this.adapter = adapter;
		item = null;
		position = 0;
	}
	
	public PageItem getItem()
	{
		return item;
	}
	
	public void setItem(PageItem item)
	{
		this.item = item;
	}
	
	public int getPosition()
	{
		return position;
	}
	
	public void resetSelection()
	{
		hideSelection();
	}
	
	public void showSelection()
	{
		selectionLayout.setVisibility(View.VISIBLE);
	}
	
	public void hideSelection()
	{
		selectionLayout.setVisibility(View.INVISIBLE);
	}
}
