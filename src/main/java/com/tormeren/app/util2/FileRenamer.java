/*
 * Runs as the Runnable behind AppUtils.moveFileAsync and moves sourcePath to targetPath with
 * File.renameTo on its own thread. It logs both paths when GlobalConfig.floatingEnabled is set.
 */
package com.tormeren.app.util2;

import android.util.Log;

import com.app.config.GlobalConfig;

import java.io.File;

class FileRenamer implements Runnable {

	private final String sourcePath;
	private final String targetPath;

	FileRenamer(String sourcePath, String targetPath) {
		this.sourcePath = sourcePath;
		this.targetPath = targetPath;
	}

	@Override
	public void run() {
		try {
			if (GlobalConfig.floatingEnabled) {
				Log.i("motionelf_src", sourcePath);
				Log.i("motionelf_des", targetPath);
			}

			File dstFile = null;

			dstFile = new File(sourcePath);
			dstFile.renameTo(new File(targetPath));

		} catch (Exception e) {
			Log.e("moveFileError", e.toString());
		}
	}

}
