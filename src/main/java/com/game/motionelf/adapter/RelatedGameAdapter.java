/*
 * Fills a fixed set of cells with related download entries. setContainers stores the cells and
 * blanks each, then setItems copies the DownloadInfo list and binds item i to cell i, hiding cells
 * with no item. Each cell caches a RelatedHolder in its view tag. A bound cell shows getFilePath()
 * as its name and loads the image at getFileName() into iconBackground, using shared display
 * options with a rounded displayer and RelatedImageListener.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.DownloadInfo;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class RelatedGameAdapter{
	
	private Context context=null;
	private ArrayList containers=new ArrayList();
	private ArrayList items=new ArrayList();
	private DisplayImageOptions displayOptions=null;
	private ImageLoader imageLoader=null;
	
	/**
	 * Passed to every displayImage call; its callbacks are empty, so only the display options
	 * decide what is shown on loading or failure.
	 */
	public ImageLoadingListener imageListener=new RelatedImageListener(this);
	
	public RelatedGameAdapter(Context context) {
		this.context=context;
		// 图片荣加载器配置
		imageLoader=ImageLoader.getInstance();
		// The same placeholder covers loading, empty URI and failure; RoundedBitmapDisplayer(1)
		// rounds corners by one pixel.
		displayOptions=new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_loading_80)
				.showImageForEmptyUri(R.drawable.default_loading_80)
				.showImageOnFail(R.drawable.default_loading_80)
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(1))
				.build();
	}

	/**
	 * Reuses the holder in the cell's tag or builds and caches one; index records the position of
	 * the first call only, so a reused holder keeps its original value.
	 */
	private RelatedHolder obtainHolder(int pos,View cell){
		RelatedHolder holder=null;
		Object obj=cell.getTag();
		if(obj!=null && obj instanceof RelatedHolder){
			holder = (RelatedHolder) cell.getTag();
		} else {// empty ,create 
			holder = new RelatedHolder(this);
			holder.iconView=(ImageView) cell.findViewById(R.id.iv_detail_rel_bg);
			holder.iconBackground=(ImageView) cell.findViewById(R.id.iv_detail_rel_icon);
			holder.nameView=(TVTextView) cell.findViewById(R.id.tv_rel_name);
			holder.index=pos;
			cell.setTag(holder);
		}
		return holder;
	}
	
	/**
	 * Blanks the name and hides iconView; bindItem never changes iconView's visibility, so it
	 * stays hidden once a cell has been cleared.
	 */
	private void clearCell(int i,View cell){
		RelatedHolder holder=obtainHolder(i,cell);
		holder.nameView.setText("");
		holder.iconView.setVisibility(View.INVISIBLE);
	}
	
	private void bindItem(int index,View cell){
		// 当前gameInfo item由gameItems(参数)动态设置
		DownloadInfo gameInfo=null;
		// Negative and too-large indexes are both treated as missing items, which hides the cell.
		if(index < 0 || index >= items.size()){
			gameInfo=null;
		}else{
			gameInfo=(DownloadInfo) items.get(index);
		}
		if(gameInfo==null){
			cell.setVisibility(View.INVISIBLE);
		} else {
			cell.setVisibility(View.VISIBLE);
			RelatedHolder holder=obtainHolder(index,cell);
			holder.nameView.setText(gameInfo.getFilePath());
			imageLoader.displayImage(gameInfo.getFileName(), 
					holder.iconBackground, displayOptions, imageListener);
			
			holder.setItem(gameInfo);
		}
	}
	
	 //  焦点设置在第一个元素上.
	public void focusFirst(){
		// Throws IndexOutOfBoundsException when no cells have been supplied.
		TVItemContainer cell=(TVItemContainer) containers.get(0);
		AnimUtil.focusAnimated(cell, true);
	}
	

	/**
	 * Copies the list and rebinds every stored cell; with 5 cells and 2 items, cells 2 to 4 become
	 * invisible, and items beyond the cell count are never shown.
	 */
	public void setItems(ArrayList items){
		this.items.clear();
		this.items.addAll(items);
		for (int i = 0; i < containers.size(); i++) {
			TVItemContainer cell=(TVItemContainer) containers.get(i);
			bindItem(i, cell);
		}
	}
	
	/**
	 * Replaces the stored cells and blanks each; call setItems afterwards to fill them.
	 */
	public void setContainers(ArrayList containers){
		this.containers.clear();
		this.containers.addAll(containers);
		for (int i = 0; i < this.containers.size(); i++) {
			TVItemContainer cell=(TVItemContainer) this.containers.get(i);
			clearCell(i,cell);
		}
	}
}
