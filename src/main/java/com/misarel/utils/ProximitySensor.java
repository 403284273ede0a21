/*
 * Listens to the device's proximity sensor between start and stop and keeps a near/far flag. The
 * flag is updated on every reading, and then the caller's Runnable runs so it can read isNear.
 */
package com.misarel.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells a call screen when the phone is held to the ear, so it can blank the screen.
 */
public final class ProximitySensor implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final Runnable onStateChanged;
    /**
     * Stays false until the first reading arrives after start.
     */
    private boolean near;

    private ProximitySensor(Context context, Runnable onStateChanged) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service or a device without a proximity sensor leaves sensor null,
        // which start and stop check before use.
        this.sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        this.onStateChanged = onStateChanged;
    }

    public static ProximitySensor create(Context context, Runnable onStateChanged) {
        return new ProximitySensor(context, onStateChanged);
    }

    /** Without a proximity sensor on the device nothing is reported. */
    public void start() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    public boolean isNear() {
        return near;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // sensor is non-null here, since only start registers this listener and it does so only
        // with a sensor. A reading below the maximum range counts as near, e.g. 0 with a 5 cm
        // range, while 5 counts as far.
        near = event.values[0] < sensor.getMaximumRange();
        // Runs on every reading, even when the near flag did not change.
        onStateChanged.run();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
