/*
 * Volley success callback that casts the raw response to JSONObject, stores it through
 * saveAllGames, and then sets gameListV2State to 2.
 */
package com.game.motionelf.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class MotionelfJsonResponseListener implements Response.Listener {
    final ActivityMotionelf activity;
    MotionelfJsonResponseListener(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject json) {
        // The state changes only after saveAllGames returns; if that call throws, gameListV2State
        // keeps its earlier value.
        activity.saveAllGames(json);
        MotionelfSettings.gameListV2State = 2;
    }
}
