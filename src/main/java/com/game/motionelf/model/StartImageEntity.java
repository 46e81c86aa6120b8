/*
 * Holds startup image data: a date string, an option code, a start tick and a list of picture
 * strings. It is built from a JSON string or a JSONObject and written back with toJson, where
 * images becomes an array of objects that each hold one pic key. toJson also writes starttick,
 * which the string constructor reads back but the JSONObject constructor does not.
 */
package com.game.motionelf.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.app.config.GlobalConfig;

public class StartImageEntity {

	private String date;
	private int option;
	private long startTick;
	private ArrayList images;

	public StartImageEntity() {
		date = "";
		option = -1;
		startTick = 0;
		images = new ArrayList();
	}

	public StartImageEntity(String jsondata) throws JSONException {
		// The raw input is logged only when GlobalConfig.floatingEnabled is set.
		if (GlobalConfig.floatingEnabled) {
			Log.e("EntityStartImage", jsondata);
		}
		// The defaults are assigned before parsing, but any JSONException thrown below propagates,
		// so a failed parse produces no object.
		this.date = "";
		this.option = -1;
		this.startTick = 0;
		this.images = new ArrayList();
		final JSONObject jSONObject = new JSONObject(jsondata);
		this.date = jSONObject.getString("date");
		this.option = jSONObject.getInt("option");
		this.startTick = jSONObject.getLong("starttick");
		final JSONArray jSONArray = jSONObject.getJSONArray("images");
		for (int i = 0; i < jSONArray.length(); i++) {
			// Each array element must be an object holding a pic string; a bare string element
			// fails the cast with ClassCastException.
			this.images.add(((JSONObject) jSONArray.get(i)).getString("pic"));
		}
	}

	public StartImageEntity(final JSONObject jsonstartimage) throws JSONException {
		// startTick stays 0 because starttick is not read from the object; date and option do come
		// from it.
		this.startTick = 0;
		this.images = new ArrayList();
		this.date = jsonstartimage.getString("date");
		this.option = jsonstartimage.getInt("option");
		final JSONArray jSONArray = jsonstartimage.getJSONArray("images");
		for (int i = 0; i < jSONArray.length(); i++) {
			this.images.add(((JSONObject) jSONArray.get(i)).getString("pic"));
		}
	}

	public long getStartTick() {
		return startTick;
	}

	public void setStartTick(final long startticks) {
		this.startTick = startticks;
	}

	public String getDate() {
		return date;
	}

	public int getOption() {
		return option;
	}

	/**
	 * Returns the stored list itself, so changes to it show up in the next toJson.
	 */
	public ArrayList getImages() {
		return images;
	}

	public String toJson() {
		String string = "";
		try {
			final JSONObject put = new JSONObject().put("date", date)
					.put("option", option).put("starttick", startTick);
			final JSONArray jSONArray = new JSONArray();
			for (int i = 0; i < images.size(); i++) {
				final JSONObject put2 = new JSONObject();
				put2.put("pic", images.get(i));
				jSONArray.put(put2);
			}
			put.put("images", jSONArray);
			string = put.toString();
			if (GlobalConfig.floatingEnabled) {
				Log.e("StartImage_parseToJson", put.toString());
			}
		} catch (JSONException e) {
			string = "";
			e.printStackTrace();
		}
		return string;
	}
}
