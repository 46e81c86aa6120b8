/*
 * Logs each JSON response Volley delivers, prefixed with "response=", under an empty log tag.
 */
package com.tormeren.drivermanage;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class DriverResponseListener implements Response.Listener<JSONObject> {
   @Override
   public void onResponse(JSONObject response) {
      Log.e("", new StringBuilder("response=").append(response).toString());
   }
}
