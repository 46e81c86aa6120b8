/*
 * Runnable that deletes the file or directory at the given path through AppUtils.deleteFile and
 * then sets the shared GalleryResources.locked flag to true.
 */
package com.game.motionelf.manager;

import com.tormeren.app.util.AppUtils;
import com.game.motionelf.gallery.GalleryResources;

class ClearDataTask implements Runnable {
	final LocalGameManager callback;
	private final String path;

	ClearDataTask(LocalGameManager callback, String path) {
		this.callback = callback;
		this.path = path;
	}

	@Override
	public void run() {
		AppUtils.deleteFile(path);
		GalleryResources.locked = true;
	}
}
