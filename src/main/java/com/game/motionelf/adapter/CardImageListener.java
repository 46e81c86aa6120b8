package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image load callbacks for recommend cards; every one is a no-op.
 */
class CardImageListener implements com.c.a.b.f.a 
{
	final RecommendCardAdapter owner;
	
	CardImageListener(RecommendCardAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void a(String imageUri, View view) 
	{
		
	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.b failName) 
	{
		
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) 
	{
		
	}

	@Override
	public void b(String imageUri, View view) 
	{
		
	}
}
