/*
 * When a Volley request fails, logs the error message, loads game-list data through
 * ConfigManager.loadGameListData, and then sets the window's gameListState to 0.
 */
package com.android.motionelf;

import android.util.Log;

import com.android.volley.Response;

class ErrorResponseListener
    implements Response.ErrorListener
{

	ErrorResponseListener(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    @Override
	public void onErrorResponse(com.android.volley.VolleyError volleyerror)
    {
        Log.i("Service_V2", (new StringBuilder("error: ")).append(volleyerror.getMessage()).toString());
        ConfigManager.loadGameListData(owner);
        owner.gameListState = 0;
    }

    final FloatingWindow owner;
}
