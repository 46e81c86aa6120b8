/*
 * Volley error callback that resets MotionelfSettings.gameListV2State to 0 whatever the error; the
 * matching JSON success listener sets it to 2.
 */
package com.game.motionelf.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MotionelfErrorListener implements Response.ErrorListener {
    final ActivityMotionelf activity;
    MotionelfErrorListener(ActivityMotionelf activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        MotionelfSettings.gameListV2State = 0;
    }
}
