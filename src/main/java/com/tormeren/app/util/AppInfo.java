package com.tormeren.app.util;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game found on the device: an installed package, or a package file (.apk, .mpk, .dpk) on one
 * storage. label is the storage name, size the file length.
 */
public class AppInfo {
	public String name;
	public String packageName;
	public String path;
	public String iconPath;
	public String label;
	/**
	 * The constructor never sets this; it stays false until the caller does.
	 */
	public boolean installed = false;
	public long size;

	public AppInfo(String name, String packageName, String path, String iconPath, String label) {
		this.name = name;
		this.packageName = packageName;
		this.path = path;
		this.iconPath = iconPath;
		this.label = label;
		// Read once, here; a missing file gives 0, and the value is not refreshed.
		this.size = new File(path).length();
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", name).put("packageName", packageName).put("path", path)
					.put("iconPath", iconPath).put("label", label)
					.put("installed", installed).put("size", size);
		} catch (JSONException e) {
			e.printStackTrace();
			// Returns null rather than a partly filled object when a put fails.
			return null;
		}
		return obj;
	}
}
