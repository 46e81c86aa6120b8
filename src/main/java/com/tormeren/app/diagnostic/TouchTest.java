/*
 * Drives the touch test. start enables the layout, attaches a TouchTestListener that counts
 * presses and moves the marker, zeroes touchCount and opens the activity in Touch mode. isPassed
 * hides the marker through HideHandler, so the view change runs on that handler's thread, and it
 * passes once more than five presses were counted.
 */
package com.tormeren.app.diagnostic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.motionelf.TormerenAppActivity;

public class TouchTest {
    public Handler handler;
    Context context;
    int touchCount = 0;
    RelativeLayout layout;
    ImageView imageView;
    TouchTest(Context context, RelativeLayout l, ImageView i) {
        handler = new HideHandler(this);
        this.context = context;
        layout = l;
        imageView = i;
    }

    private void launchActivity() {
        try {
            Intent intent = new Intent(context, TormerenAppActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TestMode", "Touch");
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void start() {
        layout.setEnabled(true);
        layout.setOnTouchListener(new TouchTestListener(this));
        touchCount = 0;
        launchActivity();
    }

    public boolean isPassed() {
        handler.sendEmptyMessage(0);
        // Six presses pass; five fail.
        if (touchCount > 5) {
            return true;
        } else {
            return false;
        }
    }
}
