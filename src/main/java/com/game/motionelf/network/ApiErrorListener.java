/*
 * Volley error callback that logs the failure when GlobalConfig.floatingEnabled is set. It then
 * reports the failure to the main activity through handleDataResult, as a StatusInfo with code 2
 * and the Volley error's message, so each failed MotionelfApi request ends on that one path.
 */
package com.game.motionelf.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.config.GlobalConfig;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.model.StatusInfo;

/**
 * 请求错误监听
 *
  * @类别: ApiErrorListener.java
 */
class ApiErrorListener implements Response.ErrorListener {
    final MotionelfApi api;

    ApiErrorListener(MotionelfApi api) {
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
		if (GlobalConfig.floatingEnabled) {
			Log.e("onErrorResponse", error.getMessage(), error);
		}
		ActivityMotionelf.getInstance().handleDataResult(
					new StatusInfo(2, "", error.getMessage()));
	}
    
}
