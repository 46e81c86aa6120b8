/*
 * Hides a search cell's background view once its icon image has finished loading; the start, fail
 * and cancel callbacks ignore the event, leaving the background visible.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** 
 * 功能 图片框监听器
 */
class SearchImageListener implements ImageLoadingListener {
	
	final SearchResultAdapter parent;
	
	SearchImageListener(SearchResultAdapter parent){
		this.parent=parent;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, 
			View view, Bitmap loadedImage) {
		// The view is the icon view, whose tag SearchResultAdapter.getView sets to the row holder;
		// any other tag makes the cast throw, and a missing tag gives a NullPointerException.
		SearchItemHolder holder=(SearchItemHolder) view.getTag();
		holder.bgView.setVisibility(View.INVISIBLE);
	}
}
