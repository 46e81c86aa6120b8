/*
 * Builds the device management screen. Six item containers from the layout get shared click and
 * focus listeners and are handed to a DeviceCardAdapter. Then one Slot per status card is built
 * from the static ControllerState fields and given to the same adapter. Each Slot's start holds
 * its card index, which DeviceClickListener switches on, and its end holds 1 when that device is
 * present and 0 otherwise.
 */
package com.game.motionelf.activity.manager;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.config.ControllerState;
import com.common.util.BitmapLoader;
import com.common.util.FileUtil;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.adapter.DeviceCardAdapter;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.Slot;

import java.util.ArrayList;

public class ActivityDevice extends ActivityBase 
{

	private ImageView backgroundImage;
	
	/**
	 * Package-private; created and filled in initViews.
	 */
	DeviceCardAdapter deviceAdapter = null;
	
	private View.OnFocusChangeListener focusListener = new DeviceFocusListener(this);
	private View.OnClickListener clickListener = new DeviceClickListener(this);
	
	private void initViews()
	{
		backgroundImage = (ImageView) findViewById(R.id.iv_gc_bg);
		backgroundImage.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(this, R.drawable.main_bg)));
		
		deviceAdapter = new DeviceCardAdapter(this);
		
		ArrayList<TVItemContainer> containers = new ArrayList<TVItemContainer>();
		
		containers.add((TVItemContainer)findViewById(R.id.item_1));
		containers.add((TVItemContainer)findViewById(R.id.item_2));
		containers.add((TVItemContainer)findViewById(R.id.item_3));
		containers.add((TVItemContainer)findViewById(R.id.item_4));
		containers.add((TVItemContainer)findViewById(R.id.item_5));
		containers.add((TVItemContainer)findViewById(R.id.item_6));
		
		for(int i = 0; i < containers.size(); i++)
		{
			TVItemContainer container = containers.get(i);
			container.setOnClickListener(clickListener);
			container.setOnFocusChangeListener(focusListener);
		}
		
		deviceAdapter.setContainers(containers);
		
		
		ArrayList<Slot> items = new ArrayList<Slot>();
		// Index 4 is skipped, so the list holds five slots with start values 0, 1, 2, 3 and 5.
		for(int i = 0; i < 6; i++)
		{
			if(i == 4)
			{
				continue;
			}
			
			Slot item = new Slot();
			// start carries the card index that DeviceClickListener later switches on to pick the
			// action.
			item.setStart(i);
			switch(i)
			{
				case 0:
				{
					if(ControllerState.driverState > 0)
					{
						item.setEnd(1);
						// The version text splits driverState into two hex digits. A value of 35
						// gives 35 / 16 = 2 and 35 % 16 = 3, so "V2.3". A value of 26 gives
						// "V1.a". The text is set only when driverState is above zero.
						item.setValue("V" + Integer.toHexString(ControllerState.driverState / 16) + "." + Integer.toHexString(ControllerState.driverState % 16));
					} else {
						item.setEnd(0);
						break;
					} 
				}
				break;
				
				case 1:
				{
					// phState, x9State and m3State mark a card present only when they equal
					// exactly 1; any other value leaves end at 0.
					if(ControllerState.phState == 1)
					{
						item.setEnd(1);
					} else {
						item.setEnd(0);
						break;
					} 
				}
				break;
				
				case 2:
				{
					if(ControllerState.x9State == 1)
					{
						item.setEnd(1);
					} else {
						item.setEnd(0);
						break;
					} 
				}
				break;
				
				case 3:
				{
					if(ControllerState.m3State == 1)
					{
						item.setEnd(1);
					} else {
						item.setEnd(0);
						break;
					} 
				}
				break;
				
				case 4:
				{
					if(!FileUtil.isEmpty(ControllerState.deviceState))
					{
						item.setEnd(1);
					} else {
						item.setEnd(0);
						continue;
					} 
				}
				break;

				case 5:
				{
					// The last card is marked with end 1 whatever ControllerState holds.
					item.setEnd(1);
				}
				break;
			}
			
			items.add(item);
		}
		
		deviceAdapter.setItems(items);
		// focusFirst is called after setItems, so the items are already in the adapter when focus
		// is placed.
		deviceAdapter.focusFirst();
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m_device_manager);
		initViews();
		
		// Reports this page to LocalGameManager under a fixed page name with no extra arguments.
		LocalGameManager.getInstance().onPageStart("外设管理", new String[0]);
	}
	
	
	
}
