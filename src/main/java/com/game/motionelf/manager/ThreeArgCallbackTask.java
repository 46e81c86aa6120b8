/*
 * Runnable that defers a LocalGameManager.unzipAndMove call. Its three string arguments are
 * captured at construction and passed unchanged whenever the Runnable is run.
 */
package com.game.motionelf.manager;

class ThreeArgCallbackTask implements Runnable{
    final LocalGameManager callback;
    private final String path;
    private final String ossPath;
    private final String onlyName;

    ThreeArgCallbackTask(LocalGameManager callback, String path, String ossPath, String onlyName){
    	this.callback = callback;
        this.path = path;
        this.ossPath = ossPath;
        this.onlyName = onlyName;
    }

    @Override
    public void run(){
    	callback.unzipAndMove(path, ossPath, onlyName);
    }
}
