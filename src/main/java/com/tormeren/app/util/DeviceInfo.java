package com.tormeren.app.util;

import android.os.StatFs;

import java.io.File;

/**
 * One storage volume: its root, the folders the game centre keeps there (motionelfapk for game
 * packages, feizhi of older versions) and its sizes in bytes. type is 0 internal, 1 local, 2 SD
 * card, 3 USB drive; selected is 1 for the download target.
 */
public class DeviceInfo {
	public int id = 0;
	public int type = 0;
	public int selected = 0;
	public String name;
	public String rootPath;
	public String managePath;
	public String oldPath;
	public long freeSize = 0L;
	public long totalSize = 0L;

	public DeviceInfo(String rootPath) {
		this.rootPath = rootPath;
		// The last path segment: "/mnt/usb" gives "usb".
		this.name = new File(rootPath).getName();
		// Joined with "/", so a rootPath ending in a slash gives "/mnt/usb//motionelfapk".
		this.managePath = rootPath + "/motionelfapk";
		this.oldPath = rootPath + "/feizhi";
		try {
			StatFs stat = new StatFs(rootPath);
			freeSize = stat.getAvailableBytes();
			totalSize = stat.getTotalBytes();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
}
