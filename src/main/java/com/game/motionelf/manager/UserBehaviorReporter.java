/*
 * Lazily created singleton that builds GET URLs for a statistics endpoint and sends them through
 * AppUtils.sendRequest. init must run first, because it stores the Context used by every send and
 * fills in the version, channel, MAC and device strings. reportUserBehavior appends those four
 * strings plus type and value, all URL-encoded. reportUrlError sends only the package name and the
 * failing URL.
 */
package com.game.motionelf.manager;

import android.content.Context;
import android.util.Log;

import com.android.motionelf.DeviceState;
import com.tormeren.app.util2.AppUtils;

import java.net.URLEncoder;

public class UserBehaviorReporter {
	public Context context;
	private static UserBehaviorReporter instance = null;
	private String version = "";
	private String channel = "";
	private String mac = "";
	private String box = "";

	public static UserBehaviorReporter getInstance(){
		if(instance == null){
			instance = new UserBehaviorReporter();
		}
		return instance;
	}

	public void init(Context cx){
		context = cx;
		version = AppUtils.getSelfVersionName(context);
		channel = AppUtils.getUmengChannel(context);
		mac = AppUtils.getMacAddress2(context);
		box = AppUtils.getDeviceInfo();
	}

	public void reportUserBehavior(String type, String value){
		// The MAC lookup is retried on every report while the field stays null. If it is still
		// null, the literal text null is sent in its place.
		if(mac == null)
			mac = AppUtils.getMacAddress2(context);
		StringBuffer sb = new StringBuffer();
			sb.append("&version=")
			.append(URLEncoder.encode(version))
			.append("&channel=")
			.append(URLEncoder.encode(channel))
			.append("&mac=");
        	if (mac != null)
        		sb.append(URLEncoder.encode(mac));
        	else
        		sb.append("null");
        	sb.append("&box=")
        	.append(URLEncoder.encode(box))
        	.append("&type=")
        	.append(URLEncoder.encode(type))
        	.append("&value=")
        	.append(URLEncoder.encode(value));
		// The query string starts with the action parameter, and every appended pair begins with
		// "&". Example: type "open" and value "x" end the URL with "&type=open&value=x".
		String url = "http://www.stats-host.example/dev/da/api.php"
				+ "?action=motionelf_user_behavior"
				+ sb.toString();

        if(DeviceState.engineEnabled)
        	Log.e("user_behavior", url);
        AppUtils.sendRequest(context,url);
	}

	public void reportUrlError(String pkgname, String requestURL){
		StringBuffer sb = new StringBuffer();
		sb.append("&pkgname=")
			.append(pkgname)
			.append("&url=")
			.append(URLEncoder.encode(requestURL));
		String url = "http://www.stats-host.example/dev/da/api.php"
				+ "?action=motionelf_url_error"
		    	+ sb.toString();
		if(DeviceState.engineEnabled)
			Log.e("motionelf_url_error", url);
		AppUtils.sendRequest(context,url);
	}
}
