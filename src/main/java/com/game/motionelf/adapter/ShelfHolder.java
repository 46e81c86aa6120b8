/*
 * Holds one shelf card's views, its bound AppInfo and a state code: -1 with both title views
 * hidden, 0 with title1View highlighted, and 1 with title2View highlighted. applyState draws a
 * state and records it. switchState allows only moves between 0 and 1, and select and deselect
 * apply 0 or -1 and then call onStateChanged.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.AppInfo;

public class ShelfHolder
{
	final ShelfAdapter adapter;
	
	TVTextView titleText, title1View, title2View;
	int position;
	AppInfo item;
	ImageView iconView;
	View topLayout;
	public int state;
	public View.OnClickListener onOpenClick, onCollectClick;
	
	public ShelfHolder(ShelfAdapter adapter)
	{
		this.adapter = adapter;
		position = 0;
		item = null;
		state = -1;
		onOpenClick = new ShelfOpenClickListener(this);
		onCollectClick = new ShelfCollectClickListener(this);
	}
	
	public int getPosition()
	{
		return position;
	}
	
	public void setItem(AppInfo item)
	{
		this.item = item;
	}
	
	public AppInfo getItem()
	{
		return item;
	}
	
	/**
	 * Returns true only when the state changed. From -1 nothing moves; from 0, switchState(1)
	 * applies 1, and from 1, switchState(0) applies 0.
	 */
	public boolean switchState(int newState)
	{
		boolean flag = false;
		switch (newState)
		{
		case 0:
			if (state != -1 && state != 0 && state == 1)
			{
				flag = true;
				applyState(0);
			}
			break;
		case 1:
			if (state != -1 && state == 0)
			{
				flag = true;
				applyState(1);
			}
			break;
		}
		
		return flag;
	}
	
	public void applyState(int st)
	{
		if (st == 0)
		{
			title1View.setVisibility(View.VISIBLE);
			title2View.setVisibility(View.VISIBLE);
			title1View.setBackgroundResource(R.color.card_red);
			title2View.setBackgroundResource(R.color.transparent);
		}
		else
		if (st == 1)
		{
			title1View.setVisibility(View.VISIBLE);
			title2View.setVisibility(View.VISIBLE);
			title2View.setBackgroundResource(R.color.card_red);
			title1View.setBackgroundResource(R.color.transparent);
		}
		else
		if (st == -1)
		{
			title1View.setVisibility(View.INVISIBLE);
			title2View.setVisibility(View.GONE);
		}
		
		// A value other than -1, 0 or 1 changes no view but is still stored.
		state = st;
	}
	
	public void resetState()
	{
		applyState(-1);
	}
	
	public void onStateChanged(int st)
	{
		
	}
	
	public void select()
	{
		applyState(0);
		onStateChanged(0);
	}
	
	public void deselect()
	{
		applyState(-1);
		onStateChanged(-1);
	}
}
