/*
 * Drives the motion test. start registers an accelerometer listener at the fastest rate, zeroes
 * stepCount and opens the activity in Motion mode; isPassed later unregisters the listener and
 * judges the count. start must come before isPassed, which uses the SensorManager that start
 * fetched.
 */
package com.tormeren.app.diagnostic;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;

import com.android.motionelf.TormerenAppActivity;

public class MotionTest {
    /**
     * This field is static, so every instance shares the last context passed to a constructor.
     */
    static Context context;
    int stepCount = 0;
    private SensorManager sensorManager;
    private final SensorEventListener listener = new MotionSensorListener(this);

    MotionTest(Context context) {
        this.context = context;
    }

    private void launchActivity() {
        // Launch failures are swallowed, so the test still runs with no activity shown.
        try {
            Intent intent = new Intent(context, TormerenAppActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TestMode", "Motion");
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
        Sensor senorAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(listener, senorAccelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        stepCount = 0;
        launchActivity();
    }

    public boolean isPassed() {
        sensorManager.unregisterListener(listener);
        // Passing needs at least 6 counted steps; exactly 5 fails.
        if (stepCount > 5) {
            Log.e("", "===============Motion Test Pass===============");
            return true;
        } else {

            return false;
        }
    }
}
