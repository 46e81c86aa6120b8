/*
 * Fills a LinearLayout with one inflated tile per ItemLabel, loading each tile's image from the
 * label string with Universal Image Loader. setItems copies the list and calls rebuild, which
 * removes all child views and recreates every tile, so each call discards the previous tiles.
 * Every tile carries its index as a tag and shares one key listener and one click listener; both
 * post messages to the caller's Handler, and the key listener also records focusedView for
 * restoreFocus.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.util.FileUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tormeren.common.ScreenMetrics;
import com.game.motionelf.R;
import com.game.motionelf.model.ItemLabel;

import java.util.ArrayList;

public class IntroduceList{
	
	private Context context=null;
	/**
	 * Set by the key listener on D-pad down; null until then, in which case restoreFocus does
	 * nothing.
	 */
	View focusedView=null;
	private LayoutInflater inflater=null;
	private LinearLayout container=null;
	private DisplayImageOptions displayOptions=null;
	private ImageLoader imageLoader=null;
	private ArrayList items=new ArrayList();
	/**
	 * Caller-supplied handler that receives message 0 on D-pad up and message 2 on a click of tile
	 * 0.
	 */
	Handler handler=null;
	private View.OnClickListener clickListener=new IntroduceClickListener(this);
	
	public IntroduceList(Context ctx,LinearLayout container,Handler handler){
		this.context=ctx;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler=handler;
		this.container=container;
		imageLoader=ImageLoader.getInstance();
		// The same placeholder drawable covers loading, an empty URI and failure; images are
		// cached in memory and on disk and stretched to the view.
		displayOptions=new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.common_icon_empty)
			.showImageForEmptyUri(R.drawable.common_icon_empty)
			.showImageOnFail(R.drawable.common_icon_empty)
			.resetViewBeforeLoading(false).cacheInMemory(true)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
			.build();
			
	}
	
	public void rebuild(){
		if(container!=null){
			container.removeAllViews();
		}
		for (int i = 0; i < items.size(); i++) {
			ItemLabel img=(ItemLabel) items.get(i);
			View view=inflater.inflate(R.layout.item_introduces, container, false);
			ViewGroup.LayoutParams vlp=view.getLayoutParams();
			// Both sides scale by widthScale so the 473 by 267 ratio holds; with widthScale 1.5
			// the int cast gives 709 by 400.
			vlp.width=(int) (473*ScreenMetrics.widthScale);
			vlp.height=(int) (267*ScreenMetrics.widthScale);
			view.setLayoutParams(vlp);
			ImageView iconView=(ImageView) view.findViewById(R.id.iv_introduces);
			// A null item, or a label FileUtil.isEmpty reports as empty, shows the transparent
			// drawable instead of starting a load.
			if(img!=null && !FileUtil.isEmpty(img.getLabel())){
				imageLoader.displayImage(img.getLabel(), iconView, displayOptions);
			}else{
				iconView.setImageResource(R.drawable.transparent);
			}
			// The index tag is what IntroduceClickListener reads, so the first tile is the one
			// with tag 0.
			view.setTag(i);
			view.setOnKeyListener(keyListener);
			view.setOnClickListener(clickListener);
			// D-pad down from any tile moves focus to the view with id iv_main_bottom_arrow.
			view.setNextFocusDownId(R.id.iv_main_bottom_arrow);
			container.addView(view);
		}
	}
	
	public void setItems(ArrayList imgs){
		items.clear();
		items.addAll(imgs);
		rebuild();
	}
	
	public void restoreFocus(){
		if(focusedView!=null){
			focusedView.requestFocus();
		}
	}
	
	/**
	 * Initialised with the other fields when the object is created, so it is set before any
	 * rebuild attaches it to tiles.
	 */
	public View.OnKeyListener keyListener=new IntroduceKeyListener(this);
	
}
