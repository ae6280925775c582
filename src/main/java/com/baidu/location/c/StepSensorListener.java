package com.baidu.location.c;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Feeds the step detector e: accelerometer samples with gravity removed go to e.m (and their
 * magnitudes to the ring e.L), orientation samples to e.n with the heading smoothed.
 */
class StepSensorListener implements SensorEventListener {
    private final e tracker;

    StepSensorListener(e tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] motion = e.removeGravity(tracker, values[0], values[1], values[2]);
            System.arraycopy(motion, 0, tracker.m, 0, 3);
            tracker.L[tracker.K] = Math.sqrt(motion[0] * motion[0] + motion[1] * motion[1] + motion[2] * motion[2]);
            tracker.K = (tracker.K + 1) % tracker.J;
            // e.g() starts detecting after 20 samples.
            tracker.r++;
        } else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            tracker.n[0] = e.interpolateAngle(tracker, tracker.n[0], values[0], 0.5);
            tracker.n[1] = values[1];
            tracker.n[2] = values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
