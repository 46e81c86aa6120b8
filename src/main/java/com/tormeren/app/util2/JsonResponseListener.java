/*
 * Volley success callback for AppUtils.sendRequest that discards the reply.
 */
package com.tormeren.app.util2;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject> {

	@Override
	public void onResponse(JSONObject response) {

	}
}
