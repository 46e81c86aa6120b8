/*
 * Runnable that deletes the single file or empty directory at a path with File.delete. The boolean
 * result is ignored, and any exception is only printed.
 */
package com.game.motionelf.manager;

import java.io.File;

class DeleteFileTask implements Runnable{
    final LocalGameManager callback;
    private final String path;

    DeleteFileTask(LocalGameManager callback, String path){
    	this.callback = callback;
        this.path = path;
    }

    @Override
    public void run(){
    	try{
    		new File(path).delete();
    	} catch (Exception e){
			e.printStackTrace();
    	}
    }
}
