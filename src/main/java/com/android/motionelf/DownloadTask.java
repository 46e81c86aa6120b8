/*
 * Background job that tries ConfigManager.downloadFile up to three times with no pause; success
 * sends message 1 to FloatingWindow's rotate handler, each failure posts a failure text.
 */
package com.android.motionelf;

class DownloadTask implements Runnable{
	private final String url;
	private final String folder;
	private final String fileName;
	
	DownloadTask(String url,String folder,String fileName) {
         this.url=url;
         this.folder=folder;
         this.fileName=fileName;
    }
 
    @Override
    public void run() {
        int count=3;
        while ((count--) > 0) {
            if (ConfigManager.downloadFile(url, folder, fileName)) {
            	FloatingWindow.instance.handlerRotate.sendEmptyMessage(1);
            	break;
            }
            else{
            	FloatingWindow.instance.postGameName("更新手柄配置失败");
            }
        }
    }
}
