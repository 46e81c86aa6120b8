/*
 * Runnable that moves each subdirectory of a data folder into GalleryResources.label +
 * "/Android/data" and each subdirectory of an obb folder into GalleryResources.label +
 * "/Android/obb". Plain files at the top level of either folder stay where they are. A source that
 * is missing or is not a directory is skipped without error, and the two folders are handled one
 * after the other on whatever thread runs this.
 */
package com.game.motionelf.manager;

import android.util.Log;

import com.android.motionelf.DeviceState;
import com.tormeren.app.util.AppUtils;
import com.game.motionelf.gallery.GalleryResources;

import java.io.File;

class CopyDataDirsTask implements Runnable {
	final LocalGameManager callback;
	private final File dataDir;
	private final File obbDir;

	CopyDataDirsTask(LocalGameManager callback, File dataDir, File obbDir) {
		this.callback = callback;
		this.dataDir = dataDir;
		this.obbDir = obbDir;
	}

	@Override
	public void run() {
		File data = dataDir;
		File obb = obbDir;
		if (data.exists() && data.isDirectory()) {
			File files[] = data.listFiles();
			// File.listFiles returns null on an I/O error or when access is denied, and the null
			// check in the loop condition turns that into zero iterations.
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].isDirectory()) {
					AppUtils.moveFolderAndFile(files[i].getPath(), GalleryResources.label + "/Android/data");
					// The log runs only when DeviceState.engineEnabled is true, and after the move
					// call. The result of moveFolderAndFile is not checked, so the log shows the
					// paths attempted.
					if(DeviceState.engineEnabled)
						Log.e("copy data dir","From :" + files[i].getPath() + " To " + GalleryResources.label + "/Android/data");
				}
			}
		}
		
		if(obb.exists() && obb.isDirectory()){
			File files[] = obb.listFiles();
			for(int i = 0; files != null && i < files.length; i++) {
				if(files[i].isDirectory()) {
					AppUtils.moveFolderAndFile(files[i].getPath(), GalleryResources.label + "/Android/obb");
					if(DeviceState.engineEnabled)
						Log.e("copy obb dir","From :" + files[i].getPath() + " To " + GalleryResources.label + "/Android/obb");
				}
			}
		}
	}

}
