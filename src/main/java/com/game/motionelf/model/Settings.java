/*
 * Four int flags that round-trip through a JSON string. toJson writes deleteApk under the
 * lowercase key deleteapk and the other three under their field names, and these are the same keys
 * the string constructor reads back. The default constructor sets all four flags to 0.
 */
package com.game.motionelf.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings {
	private int handHandler;
	private int autoStart;
	private int clearData;
	private int deleteApk;

	public Settings() {
		this.handHandler = 0;
		this.autoStart = 0;
		this.clearData = 0;
		this.deleteApk = 0;
	}

	/**
	 * The fields are zeroed before parsing, and getInt reads the keys in the order handHandler,
	 * clearData, deleteapk, autoStart. The first missing key stops the parse. For example, if
	 * clearData is absent, handHandler keeps its parsed value while clearData, deleteApk and
	 * autoStart stay 0. A string that is not JSON leaves all four at 0.
	 */
	public Settings(final String jsonSettings) {
		this.handHandler = 0;
		this.autoStart = 0;
		this.clearData = 0;
		this.deleteApk = 0;
		try {
			final JSONObject jSONObject = new JSONObject(jsonSettings);
			this.handHandler = jSONObject.getInt("handHandler");
			this.clearData = jSONObject.getInt("clearData");
			this.deleteApk = jSONObject.getInt("deleteapk");
			this.autoStart = jSONObject.getInt("autoStart");
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	public int getDeleteApk() {
		return this.deleteApk;
	}

	public void setDeleteApk(final int deleteapk) {
		this.deleteApk = deleteapk;
	}

	public int getClearData() {
		return this.clearData;
	}

	public void setClearData(final int clearData) {
		this.clearData = clearData;
	}

	public int getHandHandler() {
		return this.handHandler;
	}

	public int getAutoStart() {
		return this.autoStart;
	}

	public void setAutoStart(final int autoStart) {
		this.autoStart = autoStart;
	}

	/**
	 * Returns an empty string if building the object throws; otherwise returns one JSON object
	 * with four int keys.
	 */
	public String toJson() {
		String string = "";
		try {
			final JSONObject put = new JSONObject().put("deleteapk", this.deleteApk).put("clearData", this.clearData)
					.put("handHandler", this.handHandler).put("autoStart", this.autoStart);
			string = put.toString();
		} catch (JSONException ex) {
			string = "";
			ex.printStackTrace();
		}
		return string;
	}

	public void setHandHandler(final int handHandler) {
		this.handHandler = handHandler;
	}
}
