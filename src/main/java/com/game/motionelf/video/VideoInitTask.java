/*
 * Background task that initializes the Vitamio library behind a modal progress dialog.
 * onPreExecute shows the non-cancelable dialog on the UI thread before doInBackground runs. Once
 * Vitamio.initialize returns, the activity's handler receives message 0. The task itself neither
 * dismisses the dialog nor returns a result.
 */
package com.game.motionelf.video;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.game.motionelf.R;

import io.vov.vitamio.Vitamio;

class VideoInitTask extends AsyncTask<Object, Object, Object> {

    final ActivityVideoInit init;

    VideoInitTask(ActivityVideoInit init) {
        super();
        this.init = init;
    }

    @Override
    protected Object doInBackground(Object... args) {
        Vitamio.initialize(init.getApplicationContext());
        init.handler.sendEmptyMessage(0);
        return null;
    }

    @Override
    protected void onPreExecute() {
        init.progressDialog = new ProgressDialog(init);
        init.progressDialog.setCancelable(false);
        init.progressDialog.setMessage(init.getText(R.string.video_init_decoders));
        init.progressDialog.show();
    }
}
