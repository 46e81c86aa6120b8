/*
 * Holds one app entry with an id, title, package name and thumbnail. It converts to and from a
 * JSONObject using the keys id, title, packageName and thumb, so the output of toJson can be read
 * back by the JSONObject constructor.
 */
package com.game.motionelf.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {

	private int id;// id
	private String title;// name
	private String packageName;// package
	private String thumb;// thumb

	/**
	 * Marks an empty entry: id is -1 and the strings are empty rather than null.
	 */
	public AppInfo() {
		id = -1;
		title = "";
		packageName = "";
		thumb = "";
	}

	public AppInfo(final int id, final String title, final String packageName, final String thumb) {
		this.id = id;
		this.title = title;
		this.packageName = packageName;
		this.thumb = thumb;
	}

	/**
	 * Throws JSONException if any of the four keys is missing or its value cannot be read as the
	 * needed type.
	 */
	public AppInfo(final JSONObject jsonapp) throws JSONException {
		this.id = jsonapp.getInt("id");
		this.title = jsonapp.getString("title");
		this.packageName = jsonapp.getString("packageName");
		this.thumb = jsonapp.getString("thumb");
	}

	public JSONObject toJson() {
		final JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("id", id).put("title", title).put("packageName", packageName).put("thumb", thumb);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jSONObject;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
	
	public String getThumb() {
		return thumb;
	}
}
