/*
 * Fills a fixed row of pre-inflated recommendation cards from PageItem data. setCards stores the
 * cards and blanks each one, creating its CardHolder. setData pairs item i with card i and binds
 * it, making cards without an item invisible. An item with a negative id becomes a blank
 * placeholder card; other items get a name, a size label, a one-decimal rating and an icon. The
 * remaining methods move, animate, clear or lock focus over the same cards by index.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.PageItem;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class RecommendCardAdapter 
{
	private Context context;
	private ArrayList cards = new ArrayList();
	private ArrayList data = new ArrayList();
	private DisplayImageOptions displayOptions = null;
	private ImageLoader imageLoader = null;
	public int focusIndex = 0;
	
	public RecommendCardAdapter(Context context)
	{
		this.context = context;
		
		imageLoader = ImageLoader.getInstance();
        // Same placeholders, caching and 5-pixel rounded corners as the other adapters, but a
        // reused icon is not reset before a new load.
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

	private CardHolder getHolder(int i, View convertView)
	{
		CardHolder result = null;

		Object tag = convertView.getTag();
		// Views are looked up once per card and the holder is kept as the card's tag. position
		// keeps the index from that first call, and resetSelection hides the selection layout.
		if (tag == null || !(tag instanceof CardHolder))
		{
			result = new CardHolder(this);
			result.topLayout = convertView.findViewById(R.id.layout_top);
			result.selectionLayout = convertView.findViewById(R.id.layout_info_selected);
			result.iconBgView = (ImageView) convertView.findViewById(R.id.iv_icon_bg);
			result.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			result.nameText = (TVTextView) convertView.findViewById(R.id.tv_name);
			result.label1Text = (TVTextView) convertView.findViewById(R.id.tv_label_1);
			result.label2Text = (TVTextView) convertView.findViewById(R.id.tv_label_2);
			
			result.position = i;
			result.resetSelection();
			convertView.setTag(result);
		}
		else
		{
			result = (CardHolder) convertView.getTag();
		}

		return result;
	}
	
	private void bindEmpty(int i, View convertView)
	{
		CardHolder holder = getHolder(i, convertView);

		holder.nameText.setText("");

		holder.label1Text.setText("");
		holder.label2Text.setText("");

		holder.iconBgView.setVisibility(View.VISIBLE);
	}

	private void bindCard(int i, View convertView)
	{
		PageItem item = null;
		if (i < data.size()) item = (PageItem) data.get(i);
		
		if (item == null)
		{
			// INVISIBLE rather than GONE keeps the card's space in the row; the holder is not
			// touched.
			convertView.setVisibility(View.INVISIBLE);
		}
		else
		{
			convertView.setVisibility(View.VISIBLE);
			CardHolder holder = getHolder(i, convertView);

			// Negative ids mark placeholder cards: the text is cleared, the icon is set to a
			// transparent drawable, and the icon background is shown.
			if (item.getId() < 0) // 空卡片
			{
				holder.nameText.setText("");
				holder.label1Text.setText("");
				holder.label2Text.setText("");

				holder.iconView.setImageResource(R.drawable.transparent);

				holder.iconBgView.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.nameText.setText(item.getName());
				holder.label1Text.setText(item.getDescription() + "M");
				
				// Rank is shown divided by 10 with one decimal, and the first character is drawn
				// 1.5 times larger. Example: rank 85 gives 8.5 with the 8 enlarged; rank 105 gives
				// 10.5 and only the 1 is enlarged.
				float result = item.getRank() * 1.0f / 10.0f;
				String price = String.format("%.01f", result);
				SpannableString spanString = new SpannableString(price);
				RelativeSizeSpan span = new RelativeSizeSpan(1.5f);
				spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.label2Text.setText(spanString);

				// The icon URI comes from getTitle(); the shared imageListener receives the load
				// callbacks.
				imageLoader.displayImage(item.getTitle(), holder.iconView, displayOptions, imageListener);
			}
			
			// Placeholders are stored too, so getItem returns them with their negative id.
			holder.setItem(item);
		}
	}
	
	/**
	 * Picks the highest index whose card is VISIBLE. Invisible and gone cards are skipped, and
	 * focusIndex is kept if no card qualifies.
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
			bindCard(i, convertView);
			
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
	 * Both this method and clearFocusCurrent need focusIndex to be within the card list.
	 */
	public void requestFocusCurrent()
	{
		TVItemContainer card = (TVItemContainer) cards.get(focusIndex);
		AnimUtil.animateFocus(card, true);
	}
	
	public void clearFocusCurrent()
	{
		TVItemContainer card = (TVItemContainer) cards.get(focusIndex);
		card.clearFocus();
	}
	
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
	
	public ImageLoadingListener imageListener = new CardImageListener(this);
}
