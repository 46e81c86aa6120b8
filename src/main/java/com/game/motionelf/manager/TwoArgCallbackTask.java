/*
 * Runnable that defers a LocalGameManager.unzipAndInstall call. Its two string arguments are
 * captured at construction and passed unchanged when run.
 */
package com.game.motionelf.manager;

class TwoArgCallbackTask implements Runnable{
    final LocalGameManager callback;
    private final String ossPath;
    private final String onlyName;

    TwoArgCallbackTask(LocalGameManager callback, String ossPath, String onlyName){
    	this.callback = callback;
        this.ossPath = ossPath;
        this.onlyName = onlyName;
    }

    @Override
    public void run(){
    	callback.unzipAndInstall(ossPath, onlyName);
    }
}
