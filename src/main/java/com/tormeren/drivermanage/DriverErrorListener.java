/*
 * Logs a fixed error line for any failed Volley request, ignoring the error details.
 */
package com.tormeren.drivermanage;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DriverErrorListener implements Response.ErrorListener {
   @Override
   public void onErrorResponse(VolleyError error) {
      Log.e("postJSONByVolley", "URL Error");
   }
}
