/*
 * Drives the two buttons of a detail page, held as TVItemContainer views: index 0 steps through
 * download states and index 1 through collection states. setItems must run first. It tags each
 * container with a ViewStateHolder, gives the first two their initial backgrounds and attaches a
 * focus listener bound to this object. setButtonState then swaps a container's background by
 * state, and focusButton or restoreFocus animate focus onto one of the two and record which one.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.R;

import java.util.ArrayList;

/**
 * @brief 详情页按钮
 */
public class DetailButtons 
{
	private Context context;
	private ArrayList items = new ArrayList();
	
	/**
	 * These hold the last states passed to setButtonState; a value is recorded even when it
	 * matches no drawable.
	 */
	public int downloadState = 0;
	public int collectState = 0;
	/**
	 * -1 means no button has been focused yet; restoreFocus then does nothing, because focusButton
	 * ignores values other than 0 and 1.
	 */
	public int focusIndex = -1;
	
	public DetailButtons(Context context)
	{
		this.context = context;
	}
	
	private ViewStateHolder getHolder(int i, View convertView)
	{
		ViewStateHolder result = null;
		Object tag = convertView.getTag();
		// A view with no tag or some other tag gets a fresh holder. An existing ViewStateHolder is
		// reused as is, so its background is not reset.
		if (tag == null || !(tag instanceof ViewStateHolder))
		{
			result = new ViewStateHolder(this);
			result.view = convertView;
			result.state = i;
			convertView.setTag(result);
			
			int drawableId = 0;
			if (i == 0)
				drawableId = R.drawable.selector_detail_btn_download;
			else
			if (i == 1)
				drawableId = R.drawable.selector_detail_btn_no_collection;
			
			if (drawableId > 0)
				result.view.setBackgroundResource(drawableId);
		}
		else
		{
			result = (ViewStateHolder) convertView.getTag();
		}
		
		return result;
	}
	
	private void bindItem(int i, View convertView)
	{
		ViewStateHolder holder = getHolder(i, convertView);
		
	}
	
	public void restoreFocus()
	{
		focusButton(focusIndex);
	}
	
	public void focusButton(int flag)
	{
		if (flag == 0)
		{
			AnimUtil.animateFocus((TVItemContainer) items.get(0), true);
			focusIndex = 0;
		}
		else
		if (flag == 1)
		{
			AnimUtil.animateFocus((TVItemContainer) items.get(1), true);
			focusIndex = 1;
		}
	}
	
	/**
	 * Requires items to already hold a container at index flag. A state with no case leaves
	 * drawableId at 0, so the background stays unchanged while the state field is still updated.
	 */
	public void setButtonState(int flag, int state)
	{
		if (flag == 0)
		{
			downloadState = state;
			ViewStateHolder holder = (ViewStateHolder) ((TVItemContainer) items.get(0)).getTag();
			int drawableId = 0;
			switch (state)
			{
				case 0:
					drawableId = R.drawable.selector_detail_btn_download;
					break;
				case 1:
					drawableId = R.drawable.selector_detail_btn_pause;
					break;
				case 2:
					drawableId = R.drawable.selector_detail_btn_goon;
					break;
				case 3:
					drawableId = R.drawable.selector_detail_btn_install;
					break;
				case 4:
					drawableId = R.drawable.selector_detail_btn_start;
					break;
			}
			
			if (drawableId > 0)
				holder.view.setBackgroundResource(drawableId);
		}
		else
		if (flag == 1)
		{
			collectState = state;
			ViewStateHolder holder = (ViewStateHolder) ((TVItemContainer) items.get(1)).getTag();
			int drawableId = 0;
			switch (state)
			{
				case 0:
					drawableId = R.drawable.selector_detail_btn_no_collection;
					break;
				case 1:
					drawableId = R.drawable.selector_detail_btn_collection;
					break;
			}
			
			if (drawableId > 0)
				holder.view.setBackgroundResource(drawableId);
		}
	}
	
	/**
	 * @brief 设置列表
	 * @param data
	 */
	public void setItems(ArrayList data)
	{
		items.clear();
		items.addAll(data);
		
		int i = 0;
		while (i < items.size())
		{
			TVItemContainer container = (TVItemContainer) items.get(i);
			bindItem(i, container);
			container.setOnFocusChangeListener(new FocusChangeListener(this));
			i ++;
		}
	}
}
