/*
 * Acts as the entry screen: it records display metrics, shows the logo, then routes to the
 * tutorial or to ActivityMotionelf based on the stored device type. Vitamio initialisation is
 * started on a background thread last. routeNext may finish this activity, but the thread is still
 * started because onCreate continues after routeNext returns.
 */
package com.game.motionelf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.app.config.GlobalConfig;
import com.common.util.BitmapLoader;
import com.tormeren.app.util2.AppUtils;
import com.tormeren.common.ScreenMetrics;
import com.game.motionelf.R;

public class ActivityStart extends Activity {
	
	/**
	 * Fills DisplayMetrics from the default display and passes them to ScreenMetrics.init; it runs
	 * first in onCreate, before any layout is inflated.
	 */
	private void initDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ScreenMetrics.init(metrics);
    }

	/**
	 * Runs VitamioInitTask on a new thread that is never joined, so onCreate returns without
	 * waiting for the library.
	 */
	public void initVitamioAsync() {
	    Thread initThread = new Thread(new VitamioInitTask(this));
	    initThread.start();
	}

	/**
	 * A value of 0 sends the user through the tutorial. Any other value starts ActivityMotionelf
	 * at once if its instance exists; if not, StartMotionelfTask is posted once for 1000 ms later
	 * and does not check again. For example, with type 2 and no instance yet, startMotionelf runs
	 * after one second.
	 */
	public void routeNext() {
	    int deviceTypeDetect = AppUtils.getDeviceTypeDetect(this);
	    if (deviceTypeDetect == 0) {
	        startTutorial();
	    } else {
	        if (ActivityMotionelf.getInstance() != null) {
	            startMotionelf();
	        } else {
	            Handler mH = new Handler();
	            mH.postDelayed(new StartMotionelfTask(this), 1000L);
	        }
	    }
	}

	/**
	 * Forwards gameid, pkgname and collectionid unchanged; missing ints become -1 and a missing
	 * pkgname becomes null.
	 */
	public void startMotionelf() {
	    Intent intent = new Intent(this, ActivityMotionelf.class);
        Intent startingIntent = getIntent();
        int gameid = startingIntent.getIntExtra("gameid", -1);
        intent.putExtra("gameid", gameid);
        String pkgname = startingIntent.getStringExtra("pkgname");
        intent.putExtra("pkgname", pkgname);
        int collectionid = getIntent().getIntExtra("collectionid", -1);
        intent.putExtra("collectionid", collectionid);

        startActivity(intent);
        finish();
	}

	/**
	 * The tutorial screens pass no extras, so the three values are parked in GlobalConfig fields;
	 * ActivityTutorialStep4.startMotionelf reads them back from those same fields.
	 */
	public void startTutorial() {
	    Intent startingIntent = getIntent();
	    int gameid = startingIntent.getIntExtra("gameid", -1);
        GlobalConfig.screenWidthCache = gameid;
        String pkgname = startingIntent.getStringExtra("pkgname");
        GlobalConfig.currentGame = pkgname;
        int collectionid = getIntent().getIntExtra("collectionid", -1);
        GlobalConfig.screenHeightCache = collectionid;

        Intent intent = new Intent(this, ActivityTutorialStep1.class);
        startActivity(intent);
        finish();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initDisplayMetrics();
        
        Log.i("ActivityStart", "onCreate");
        // The layout must contain iv_bg, which receives the logo bitmap below.
        setContentView(R.layout.m_help_image);
        
		ImageView mSplashView = (ImageView) findViewById(R.id.iv_bg);
		Bitmap bmp = BitmapLoader.loadBitmap(ActivityStart.this, R.drawable.app_logo);
		mSplashView.setImageBitmap(bmp);
        
        routeNext();
        
        initVitamioAsync();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK and MENU are consumed so the splash cannot be dismissed while routing is pending.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return true; // be quiet
        }
        return super.onKeyDown(keyCode, event);
    }
}
