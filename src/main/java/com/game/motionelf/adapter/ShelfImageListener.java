/*
 * Listener passed with every ShelfAdapter thumbnail load. Each of its four Universal Image Loader
 * callbacks has an empty body, so start, failure, completion and cancel rely only on the display
 * options' images.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShelfImageListener implements ImageLoadingListener
{
	final ShelfAdapter owner;
	
	ShelfImageListener(ShelfAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) 
	{
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failName) 
	{
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
	{
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) 
	{
		
	}
}
