/*
 * Builds the function settings screen from a SettingListBinder, up to three row containers and a
 * matching list of SettingOption entries; every row click goes to FunctionClickListener. The third
 * row, with option id 4, appears only when LocalGameManager reports a MiBox. Otherwise its
 * container is hidden and no option is added, so rows and options keep the same count.
 * FunctionClickListener dispatches on these ids: 1 calls returnToMain, 4 calls
 * openDevelopmentSettings, and any other id toggles and saves the setting.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.util.BitmapLoader;
import com.tormeren.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.SettingListBinder;
import com.game.motionelf.manager.LocalGameManager;
import com.game.motionelf.model.SettingOption;

import java.util.ArrayList;

public class ActivityFunction extends ActivityBase 
{
	private ImageView backgroundImage;
	
	SettingListBinder functionAdapter = null;
	
	/**
	 * Set in onCreate before initViews runs. initViews reads it to decide both the third row and
	 * the third option, so it must be set first.
	 */
	private boolean isMiboxFlag = false;
	
	private View.OnClickListener clickListener = new FunctionClickListener(this);
	
	private void initViews()
	{
		backgroundImage = (ImageView) findViewById(R.id.iv_gc_bg);
		backgroundImage.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(this, R.drawable.m_setting_bg)));
		
		
		functionAdapter = new SettingListBinder(this);
		
		ArrayList<TVItemContainer> containers = new ArrayList<TVItemContainer>();
		TVItemContainer container1 = (TVItemContainer)findViewById(R.id.item_1);
		TVItemContainer container2 = (TVItemContainer)findViewById(R.id.item_2);
		
		containers.add((TVItemContainer)findViewById(R.id.item_1)); 
		containers.add((TVItemContainer)findViewById(R.id.item_2));
		TVItemContainer container3 = (TVItemContainer)findViewById(R.id.item_3);
		if(isMiboxFlag)
		{
			containers.add(container3);
		} else {
			// GONE takes the hidden row out of the layout instead of leaving an empty gap.
			container3.setVisibility(View.GONE);
		}
		
		for(int i = 0; i < containers.size(); i++)
		{
			TVItemContainer container = containers.get(i);
			container.setOnClickListener(clickListener);
		}
		
		functionAdapter.setRowItems(containers);
		
		
		ArrayList<SettingOption> items = new ArrayList<SettingOption>();
        
		SettingOption item1 = new SettingOption();
		item1.setTitle(this.getResources().getString(R.string.function_setting_cleardata));
		item1.setDescription(this.getResources().getString(R.string.function_setting_cleardata_desc));
		// Id 1 makes a click return to the main screen instead of toggling a value.
		item1.setId(1);
		items.add(item1);
		
		
		SettingOption item2 = new SettingOption();
		item2.setTitle(this.getResources().getString(R.string.function_setting_deleteapk));
		item2.setDescription(this.getResources().getString(R.string.function_setting_deleteapk_desc));
		item2.setId(2);
		// This is the only option seeded with a stored state. It takes the saved delete-apk
		// setting, so the row starts at the current value.
		item2.setState(LocalGameManager.getInstance().settings.getDeleteApk());
		items.add(item2);
		
		if(isMiboxFlag)
		{
			SettingOption item3 = new SettingOption();
			item3.setTitle(this.getResources().getString(R.string.function_setting_mibox_sd));
			item3.setDescription(this.getResources().getString(R.string.function_setting_mibox_sd_desc));
			// Id 4, not 3, is the value FunctionClickListener matches to open developer settings.
			item3.setId(4);
			items.add(item3);
		}
		
		functionAdapter.setItems(items);
		functionAdapter.playFirstRowAnimation();
	}
	
	final void openDevelopmentSettings()
	{
		// Uses the platform's developer options action. startActivity throws
		// ActivityNotFoundException if no activity on the device handles it.
		Intent intentRoot = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");  
		this.startActivity(intentRoot);
	}
	
	final void returnToMain()
	{
		// clearAllData runs on the shared ActivityMotionelf instance before finish, while this
		// screen is still in front.
		ActivityMotionelf.getInstance().clearAllData();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		isMiboxFlag = LocalGameManager.getInstance().isMiBox();
		
		setContentView(R.layout.m_fuction_main);
		initViews();
		
		LocalGameManager.getInstance().onPageStart("功能设置", new String[0]);
	}
	
}
