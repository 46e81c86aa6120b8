/*
 * Binds externally supplied promotion card views to SectionItem entries by position. Each card's
 * main image and status overlay load asynchronously through Universal Image Loader. Each view
 * caches a PromotionCardHolder in its tag, and the same holder is also set on the icon view.
 * setViews must precede setItems, because setItems only rebinds stored views; cards with no item
 * become INVISIBLE.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.SectionItem;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class PromotionAdapter {
	private ArrayList items;
	private DisplayImageOptions optionsA;
	private DisplayImageOptions optionsB;
	private ImageLoader imageLoader;
	private ArrayList views;
	private Context context;
	/**
	 * These are passed with the main image load and the overlay load respectively, and both are
	 * constructed with this adapter.
	 */
	public ImageLoadingListener listenerA;
	public ImageLoadingListener listenerB;
	public PromotionAdapter(Context context){
		this.items = new ArrayList();
		this.optionsA = null;
		this.optionsB = null;
		this.imageLoader = null;
		this.views = new ArrayList();
		this.listenerA = new HideCardIconListener(this);
		this.listenerB = new EmptyCardIconListener(this);
		this.context = context;

		// The loader comes from ImageLoader.getInstance() once, in the constructor, before the
		// options are built.
		this.imageLoader = ImageLoader.getInstance();
		// Both option sets are identical. Each shows the empty placeholder while loading, for an
		// empty URI and on failure; caches in memory and on disk; decodes as ARGB_8888; uses a
		// zero corner radius; and does not clear the view before a load.
		this.optionsA = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_icon_empty)
				.showImageForEmptyUri(R.drawable.common_icon_empty).showImageOnFail(R.drawable.common_icon_empty)
				.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		this.optionsB = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_icon_empty)
				.showImageForEmptyUri(R.drawable.common_icon_empty).showImageOnFail(R.drawable.common_icon_empty)
				.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}
	
	private void bindPromotion(int position, View itemView) {
		SectionItem item = null;
		if(position < items.size())
			item = (SectionItem) items.get(position);
		
		// An empty slot is only hidden: no holder is made, and any earlier holder keeps its old
		// item.
		if(item == null){
			itemView.setVisibility(View.INVISIBLE);
        }
		else{
			itemView.setVisibility(View.VISIBLE);
			PromotionCardHolder holder = getHolder(position, itemView);
			holder.setItem(item);
			// The detail string is used as the main image URI, and the extra string as the overlay
			// URI.
			imageLoader.displayImage(item.getDetail(), holder.icon, optionsA, listenerA);
			holder.title.setText(item.getTitle());
			imageLoader.displayImage(item.getExtra(), holder.iconOverlay, optionsB, listenerB);
		}
	}
	/**
	 * Only the title text is cleared; the images keep what they showed.
	 */
	private void clearView(int position, View itemView){
		PromotionCardHolder holder = getHolder(position, itemView);
		holder.title.setText("");
	}
	private PromotionCardHolder getHolder(int position, View itemView){
		PromotionCardHolder holder;
		Object tag = itemView.getTag();
		if(tag == null || !(tag instanceof PromotionCardHolder)){
			holder = new PromotionCardHolder(this);
			
			holder.background = (ImageView) itemView.findViewById(R.id.iv_promotion_bg);
			
			holder.icon = (ImageView) itemView.findViewById(R.id.iv_promotion_icon);
			holder.iconOverlay = (ImageView) itemView.findViewById(R.id.iv_promotion_status);
			holder.title = (TVTextView) itemView.findViewById(R.id.iv_promotion_title);
			// Tagging the icon with the holder lets code that has only the icon view reach its
			// card's holder.
			holder.icon.setTag(holder);
			itemView.setTag(holder);
		}
		else
			holder = (PromotionCardHolder) itemView.getTag();
		return holder;
	}
	public void setItems(ArrayList items){
		this.items.clear();
		this.items.addAll(items);
        for(int i=0;i<views.size();i++){
        	bindPromotion(i, (TVItemContainer) views.get(i));
        }
	}
	public void setViews(ArrayList views) {
		this.views.clear();
		this.views.addAll(views);
        for(int i=0;i<this.views.size();i++){
        	clearView(i, (TVItemContainer) this.views.get(i));
        }
	}
	
	
}
