/*
 * Turns raw accelerometer events into a step count on the owning MotionTest by comparing each
 * reading with the one kept from the previous event.
 */
package com.tormeren.app.diagnostic;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Counts a motion step for each accelerometer reading that moved clearly from the one before.
 */
class MotionSensorListener implements SensorEventListener {
    final MotionTest owner;
    private float[] last;

    MotionSensorListener(MotionTest owner) {
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float[] v = event.values;
        // A step needs an earlier reading and a change above 1.0 on any axis; x going from 9.2 to
        // 10.5 counts, 9.2 to 10.0 does not.
        if (last != null && (Math.abs(v[0] - last[0]) > 1.0f || Math.abs(v[1] - last[1]) > 1.0f
                || Math.abs(v[2] - last[2]) > 1.0f)) {
            owner.stepCount++;
        }
        last = new float[]{v[0], v[1], v[2]};
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
