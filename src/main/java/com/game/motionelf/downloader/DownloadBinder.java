/*
 * Binder handed to bound clients so they can reach the running ServiceDownloader instance
 * directly.
 */
package com.game.motionelf.downloader;

import android.os.Binder;

public class DownloadBinder extends Binder{
	final ServiceDownloader service;
	public DownloadBinder(ServiceDownloader service){
		this.service = service;
	}
	
	public ServiceDownloader getService(){
		return service;
	}
}
