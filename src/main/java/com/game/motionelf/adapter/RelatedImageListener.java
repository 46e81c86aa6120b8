/*
 * Image loading listener shared by all of RelatedGameAdapter's image loads; every callback is
 * empty, so it only keeps a reference to that adapter and changes nothing on start, success,
 * failure or cancel.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class RelatedImageListener implements ImageLoadingListener{
	
	final RelatedGameAdapter owner ;
	
	RelatedImageListener(RelatedGameAdapter adapter){
		owner=adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
