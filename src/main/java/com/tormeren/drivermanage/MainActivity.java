/*
 * Dialog activity that installs, uninstalls, updates or activates a driver, chosen by the intent's
 * "type" extra. The work is split across two handlers. statusHandler runs on the main thread and
 * redraws the dialog for each numbered state. processHandler runs on a dedicated HandlerThread and
 * receives numbered steps. installDriver, uninstallDriver and activateDriver report their outcomes
 * back by posting a status code. User confirmation travels from the dialog buttons through the
 * callback classes into these handlers.
 */
package com.tormeren.drivermanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Menu;

import com.app.config.GlobalConfig;
import com.tormeren.common.baseactivity.HalfDialog0BaseActivity;
import com.tormeren.help.ActivityCheckPhoneDriver;

public class MainActivity extends HalfDialog0BaseActivity {
	
	Context appContext;
	private HandlerThread processThread = null;
	Handler processHandler = null;
	/**
	 * Set when activation is requested without resources; activateDriver then reports success
	 * whatever the actual result.
	 */
	private boolean resourceless = false;
	/**
	 * Seconds remaining. CountdownRunnable decrements this value, and its ticking ends when the
	 * value reaches 0.
	 */
	int countdown = 9;
	/**
	 * Counts the one-second sleeps in the polling loops below.
	 */
	private int waitCount = 0;
	/**
	 * These handlers are created while the activity is constructed on the main thread, so they
	 * deliver on the UI thread.
	 */
	public Handler uiHandler = new Handler();
	public Runnable countdownTask = new CountdownRunnable(this);
	public Handler countdownHandler = new CountdownHandler(this);
	public Handler statusHandler = new StatusHandler(this);
    
    /**
     * Maps the "type" extra to the first dialog state. A missing or unknown type posts nothing and
     * leaves the dialog as inflated.
     */
    public void handleIntent(Intent intent){
    	String type = intent.getStringExtra("type");
    	if(type != null){
    		if(type.equals("install")){
        		statusHandler.sendEmptyMessage(10);
        	}else if(type.equals("uninstall")){
        		statusHandler.sendEmptyMessage(20);
        	}else if(type.equals("update")){
        		statusHandler.sendEmptyMessage(9);
        	}else if(type.equals("oldservice")){
        		statusHandler.sendEmptyMessage(1);
        	}else if(type.equals("activedriver")){
        		// Sets the shared GlobalConfig.reserved flag that the without-resources branch
        		// checks.
        		GlobalConfig.reserved = true;
        		resourceless = false;
        		statusHandler.sendEmptyMessage(30);
        	}else if(type.endsWith("activedriverwithoutres")){
        		if(GlobalConfig.reserved){
        			finish();
        			return;
        		}
        		GlobalConfig.reserved = true;
        		resourceless = true;
        		statusHandler.sendEmptyMessage(30);
        	}
    	}
    }
    
    /**
     * When it is not the first run, this opens ActivityCheckPhoneDriver, resets
     * GlobalConfig.profileIndex to -1 and polls it once a second. The first non-negative value
     * becomes the result. After 20 sleeps it gives up with result 0, which maps to failure state
     * 13. On the first run DriverInstaller installs directly. The calling thread is blocked
     * throughout. Example: profileIndex becomes 2 after three seconds, so the result is 2, state
     * 14 is posted, and "2" is reported.
     */
    public void installDriver(){
    	int result = 0;
    	if(!GlobalConfig.firstRun){
    		startCheckActivity("installdriver");
        	waitCount = 0;
        	GlobalConfig.profileIndex = -1;
        	while(true){
        		try{
                	Thread.sleep(1000);
                }catch(Exception exceptiion){
                	
                }
        		waitCount++;
        		if(waitCount >= 20){
        			break;
        		}
        		if(GlobalConfig.profileIndex >= 0){
        			result = GlobalConfig.profileIndex;
        			break;
        		} 
        	}
    	}else{
    		result = DriverInstaller.installDriver(this);
    	}
    	if(result == 0){
    		this.statusHandler.sendEmptyMessage(13);
    	}else if(result == 4){
    		this.statusHandler.sendEmptyMessage(17);
    	}else if(result == 3){
    		this.statusHandler.sendEmptyMessage(16);
    	}else if(result == 2){
    		this.statusHandler.sendEmptyMessage(14);
    	}else {
    		this.statusHandler.sendEmptyMessage(15);
    	}
    	DriverUtils.reportInstallResult(this.appContext, String.valueOf(result));
    }
	public void startCheckActivity(String action){
		Intent intent = new Intent(this,ActivityCheckPhoneDriver.class);
    	intent.putExtra("action", action);
    	startActivity(intent);
	}
	/**
	 * Uses the same wait-and-poll scheme as installDriver. A result of 2 shows state 24; anything
	 * else, including a timeout's 0, shows state 25.
	 */
	public void uninstallDriver(){
		int result = 0;
		if(!GlobalConfig.firstRun){
			startCheckActivity("uninstalldriver");
			waitCount = 0;
			GlobalConfig.profileIndex = -1;
			while(true){
        		try{
                	Thread.sleep(1000);
                }catch(Exception exceptiion){
                	
                }
        		waitCount++;
        		if(waitCount >= 20){
        			break;
        		}
        		if(GlobalConfig.profileIndex >= 0){
        			result = GlobalConfig.profileIndex;
        			break;
        		} 
        	}
    	}else{
    		result = DriverInstaller.updateDriver(this);
    	}
		if(result == 2){
    		statusHandler.sendEmptyMessage(24);
    	}else{
    		statusHandler.sendEmptyMessage(25);
    	}
	}
	
	/**
	 * Polls like installDriver, but counts as success only when profileIndex equals exactly 1.
	 * Success, or a resourceless request, posts 100; StatusHandler has no case for 100, so the
	 * activity finishes. Otherwise state 31 shows the failure.
	 */
	public void activateDriver(){
		boolean result = false;
		if(!GlobalConfig.firstRun){
			startCheckActivity("activedriver");
			waitCount = 0;
			GlobalConfig.profileIndex = -1;
			while(true){
        		try{
                	Thread.sleep(1000);
                }catch(Exception exceptiion){
                	
                }
        		waitCount++;
        		if(waitCount >= 20){
        			break;
        		}
        		if(GlobalConfig.profileIndex >= 0){
        			result = (GlobalConfig.profileIndex == 1);
        			break;
        		} 
        	}
		}else{
			result = DriverInstaller.startMotionelfServer(this);
		}
		if(result || resourceless){
	    	statusHandler.sendEmptyMessage(100);
		}else{
			statusHandler.sendEmptyMessage(31);
		}
	}
	
	/**
	 * Replaces any previous process thread, so processHandler is always backed by the newest
	 * HandlerThread.
	 */
	public void startProcessThread(){
		if(processThread != null){
			processThread.stop();
			processThread = null;
		}
		processThread = new HandlerThread("FDProcessThd");
		processThread.start();
		processHandler = new DriverMessageHandler(this,processThread.getLooper());
	}
    
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = this ;
        // Starts the process thread before handling the intent, so processHandler exists when the
        // first state posts to it.
        this.startProcessThread();
        handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    }
    @Override
    public void onResume(){
    	super.onResume();
    }
    
}
