/*
 * Volley success callback for MotionelfApi requests. It casts the response to a JSONObject and
 * passes its string form to GameDataManager. Only after that hand-off does it log the body, and
 * only when GlobalConfig.floatingEnabled is set, so a debug log line means the data was already
 * passed on.
 */
package com.game.motionelf.network;

import android.util.Log;

import com.android.volley.Response;
import com.app.config.GlobalConfig;
import com.game.motionelf.data.GameDataManager;

import org.json.JSONObject;

/**
 * 请求结果监听
  *
  * @类别: ApiResponseListener.java
 */
class ApiResponseListener implements Response.Listener {
    final MotionelfApi api;

    ApiResponseListener(MotionelfApi api) {
        this.api = api;
    }

    @Override
    public void onResponse(Object response) {
		// Response Json
		JSONObject responseJson = (JSONObject) response;
		this.handleResponse(responseJson);
	}
    
    public void handleResponse(JSONObject response) {
		GameDataManager.getInstance().handleResponse(response.toString());
		// debug
		if (GlobalConfig.floatingEnabled) {
			Log.e("onResponse", response.toString());
		}
	}
}
