/*
 * Runs the service's download loop on a background thread. It downloads service.currentTask when
 * one is set and then clears it; otherwise it polls every 500 ms for a waiting task, querying only
 * while GlobalConfig.lastResult equals 1.
 */
package com.game.motionelf.downloader;

import com.app.config.GlobalConfig;

class DownloadWorker implements Runnable{
	final ServiceDownloader service;
	DownloadWorker(ServiceDownloader service){
		this.service = service;
	}
	
	@Override
	public void run() {
		while(service.running){
			if(service.currentTask  != null){
				service.download(service.currentTask);
				service.currentTask = null;
			}else{
				// This inner loop exits when a task is found or running is cleared.
				while(service.running){
					if(GlobalConfig.lastResult == 1){
						service.currentTask = service.findPendingTask();
						if(service.currentTask != null){
							break;
						}
					}
					try{
						Thread.sleep(500);
					}catch(Exception ex){}
				}
			}
		}
	}
}
