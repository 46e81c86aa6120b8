/*
 * When a Volley JSON request succeeds, logs it, stores the game list with
 * ConfigManager.saveGameList, processes it with handleGameList, and then sets the window's
 * gameListState to 2; the error path sets 0.
 */
package com.android.motionelf;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonResponseListener
    implements Response.Listener<JSONObject>
{

    JsonResponseListener(FloatingWindow floatingwindow)
    {
        super();
        owner = floatingwindow;
    }

    @Override
    public void onResponse(JSONObject jsonobject)
    {
        Log.i("Service_V2", "response");
        ConfigManager.saveGameList(owner, jsonobject);
        ConfigManager.handleGameList(owner, jsonobject);
        owner.gameListState = 2;
    }

    final FloatingWindow owner;
}
