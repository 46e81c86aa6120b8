/*
 * Volley error listener whose callback is empty, so any request failure handed to it is dropped.
 */
package com.tormeren.app.util2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
