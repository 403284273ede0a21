package com.talvotra.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the Google Maps app, which shows shared locations, is on the device.
 */
public class GoogleMapsAvailability {

    private static final String MAPS_PACKAGE = "com.google.android.apps.maps";

    public boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo(MAPS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
