/*
 * Provides a lazily created single reporter that sends usage events as GET URLs through
 * AppUtils.sendRequest. init must be called first: it stores the context and caches the version,
 * channel, MAC address and device info that reportUserBehavior attaches to every event.
 * reportUrlError sends only the package name and URL. When DeviceState.engineEnabled is set, each
 * URL is also logged.
 */
package com.android.motionelf.common;

import android.content.Context;
import android.util.Log;

import com.android.motionelf.DeviceState;
import com.tormeren.app.util2.AppUtils;

import java.net.URLEncoder;

public class StatsReporter {
	private static StatsReporter instance = null;
	
	public Context context;
	
	private String version = "";
	private String channel = "";
	private String macAddress = "";
	private String box = "";
	
	public static StatsReporter getInstance() {
		if (instance == null) {
			instance = new StatsReporter();
		}
		return instance;
	}
	
	public void init(Context context) {
		this.context = context;
		version = AppUtils.getSelfVersionName(context);
	    channel = AppUtils.getUmengChannel(context);        
	    macAddress = AppUtils.getMacAddress2(context);
	    box = AppUtils.getDeviceInfo();
	}

	public void reportUserBehavior(String key, String value) {
		// A MAC that was null at init is looked up again on each report; if it is still null, the
		// literal text "null" is sent.
		if(macAddress == null) {
			macAddress = AppUtils.getMacAddress2(context);
		}

		// The parameters start with "&" because they are appended to a base URL that already
		// carries an action parameter.
		StringBuffer params = new StringBuffer();
		params.append("&version=").append(URLEncoder.encode(version))
				.append("&channel=").append(URLEncoder.encode(channel))
				.append("&mac=");
		if (macAddress != null) {
			params.append(URLEncoder.encode(macAddress));
		} else {
			params.append("null");
		}
		params.append("&box=").append(URLEncoder.encode(box)).append("&type=").append(URLEncoder.encode(key))
				.append("&value=").append(URLEncoder.encode(value));

		String url = "http://stats.example/dev/da/api.php?action=motionelf_user_behavior" + params.toString();
		if (DeviceState.engineEnabled)
			Log.e("user_behavior", url);
		AppUtils.sendRequest(context, url);
	}

	/**
	 * The package name is appended as given, while the URL is encoded.
	 */
	public void reportUrlError(String packageName, String url){
		StringBuffer params = new StringBuffer();
		params.append("&pkgname=").append(packageName)
				.append("&url=").append(URLEncoder.encode(url));
		String urlStr = "http://stats.example/dev/da/api.php?action=motionelf_url_error" + params.toString();
		if (DeviceState.engineEnabled)
			Log.e("motionelf_url_error", urlStr);
		AppUtils.sendRequest(context, urlStr);
	}
}
