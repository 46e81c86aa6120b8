/*
 * Holds one device and user profile in a lazy singleton and serializes its device fields to JSON
 * for the server. loadDeviceInfo fills mac, version and platform from AppUtils. toJson sends those
 * plus the fixed device and user type, and fetches the MAC itself if it is still empty. userId,
 * token, loggedIn and sessionId are stored here but never included in the JSON.
 */
package com.game.motionelf.userinfo;

import android.content.Context;
import android.util.Log;

import com.app.config.GlobalConfig;
import com.tormeren.app.util.AppUtils;
import com.game.motionelf.activity.ActivityMotionelf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
  * 
  * @类别 UserInfo.java
 */
public class UserInfo {
	private String mac;
	private String version;
	private int platform;
	private int deviceType;
	private int userType;
	private String deviceName;
	private int userId;
	private boolean loggedIn;
	private String token;

	private static UserInfo instance = null;
	private int sessionId;

	/**
	 * Defaults are empty strings, deviceType 1, userType 2, zeros and false, so toJson still works
	 * before loadDeviceInfo, sending an empty ver and platform 0.
	 */
	public UserInfo() {
		mac = "";
		version = "";
		platform = 0;
		deviceType = 1;
		userType = 2;
		deviceName = "";
		userId = 0;
		loggedIn = false;
		token = "";
		sessionId = 0;
	}

	public static UserInfo getInstance() {
		if (instance == null)
			instance = new UserInfo();
		return instance;
	}

	/**
	 * The user id the server gives in the post_userinfo reply; 0 until then.
	 */
	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void loadDeviceInfo(Context context) {
		mac = AppUtils.getDeviceMac(context);
		// version is filled from the device id, and toJson sends it under the ver key.
		version = AppUtils.getDeviceId(context);
		platform = AppUtils.getDeviceType();
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public String getToken() {
		return token;
	}

	public int getUserType() {
		return userType;
	}

	/**
	 * 返回参数列表
	 * 
	 * @return String JSON
	 */
	public String toJson() {
		// Falls back to the activity as context when loadDeviceInfo never ran or gave an empty
		// MAC, and caches the result in mac.
		if (mac.equals(""))
			mac = AppUtils.getDeviceMac(ActivityMotionelf.getInstance());

		JSONObject obj = new JSONObject();

		try {
			obj.put("mac", mac).put("ver", version)
					.put("device", deviceType).put("type", userType)
					.put("platform", platform);
		} catch (JSONException e) {
			Log.e("UserInfo.parseToJson", e.toString());
		}
		if (GlobalConfig.floatingEnabled) {
			Log.e("AppUserInfo.parseToJson", obj.toString());
		}
		return obj.toString();
	}

}
