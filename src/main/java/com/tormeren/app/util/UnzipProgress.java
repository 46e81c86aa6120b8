package com.tormeren.app.util;

/**
 * Progress of one running unzip, kept in AppUtils.unzipTasks under the archive path.
 */
public class UnzipProgress {
	/**
	 * The same archive path it is keyed under in AppUtils.unzipTasks.
	 */
	public String path;
	public int status;
	public long progress;
}
