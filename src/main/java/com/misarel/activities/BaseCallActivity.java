package com.misarel.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.misarel.utils.ProximitySensor;
import com.talvotra.MisaRelApplication;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.utils.LogMessage;

/**
 * BaseCallActivity for Proximity Sensor Implementation.
 */
public class BaseCallActivity extends CfBaseActivity {

    private static final String TAG = BaseCallActivity.class.getSimpleName();
    private ProximitySensor proximitySensor;
    protected PowerManager.WakeLock proximityWakeLock;
    protected PowerManager powerManager;

    /**
     * Handle the sensor state based on the near and far detection of sensor .
     */
    private void handleSensorState() {
        if (proximitySensor.isNear()) {
            LogMessage.v(TAG, "SensorState: NEAR");
            // A NEAR reading lets the system blank the screen through a proximity wake lock. All
            // NEAR readings share one lock.
            acquireScreenOffWakeLock();
        } else {
            LogMessage.v(TAG, "SensorState: FAR");
            // Releasing the WakeLock associated with the proximity sensor is done in onDestroy.
        }
    }

    /**
     * Acquire the proximity sensor wake lock based on sdk for the screen turn off.
     */
    void acquireScreenOffWakeLock() {
        // Below Lollipop no lock is created, so proximityWakeLock stays null and the null check in
        // onDestroy skips the release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (proximityWakeLock == null) {
                proximityWakeLock =
                        powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                                MisaRelApplication.getAppContext().getPackageName() + ":turn_off_screen_tag");
            }
            if (!proximityWakeLock.isHeld()) {
                proximityWakeLock.acquire();
            }
        }
    }

    /**
     * Initialize the power manager and start the proximity sensor.
     */
    @Override
    protected void onCreate(final Bundle savedBundle) {
        super.onCreate(savedBundle);
        LogMessage.i(TAG, "OnCreate called");
        // powerManager must be set before the sensor starts, because the first NEAR callback uses
        // it to create the wake lock.
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        proximitySensor = ProximitySensor.create(this.appContext, () -> handleSensorState());
        proximitySensor.start();
    }

    /**
     * Release the proximity sensor wake lock based on sdk and stop the sensor listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (proximitySensor != null) {
            proximitySensor.stop();
            proximitySensor = null;
            LogMessage.i(TAG, "Proximity sensor stopped");
        }
        // isHeld guards the release, since releasing a lock that is no longer held throws.
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            proximityWakeLock.release();
            LogMessage.i(TAG, "PROXIMITY_SCREEN_OFF_WAKE_LOCK released");
        }
    }

}
