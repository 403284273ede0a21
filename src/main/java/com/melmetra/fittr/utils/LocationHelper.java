/*
 * Makes sure device location is on for high-accuracy updates and reports through a listener. If
 * the GPS provider is on, it reports true at once. Otherwise it asks Play services whether the
 * settings can satisfy a request built once in the constructor (high accuracy, 10 s interval, 2 s
 * fastest). Depending on the result, it reports true, starts the system prompt that resolves the
 * settings, or shows a toast. The Context must be an Activity, because the callbacks cast it.
 */
package com.melmetra.fittr.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.melmetra.fittr.R;

public class LocationHelper {

    private Context context;
    private LocationManager locationManager;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;

    /**
     * The context is cast to Activity on the settings path, so passing an application context
     * fails with ClassCastException there.
     */
    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(context);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(2 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Asks the settings prompt to be shown even when the user has turned it down before.
        builder.setAlwaysShow(true);
        settingsRequest = builder.build();
    }

    public void checkLocationSettings(LocationStatusListener listener) {
         if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            if(listener != null) listener.onLocationStatus(true);
        }else {
            // Both listeners are scoped to the activity, so they are removed when it stops.
            settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(LocationSettingsResponse response) {

                            // Success means the current settings already satisfy the request.
                            if (listener != null) listener.onLocationStatus(true);
                        }
                    })
                    .addOnFailureListener((Activity) context, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Assumes the failure is an ApiException. On RESOLUTION_REQUIRED, the
                            // system prompt is started with request code 10, and the user's choice
                            // arrives in the activity's onActivityResult. The listener is not
                            // called on this path, and other status codes are ignored.
                            switch (((ApiException) e).getStatusCode()) {
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        ((ResolvableApiException) e).startResolutionForResult((Activity) context, 10);
                                    } catch (IntentSender.SendIntentException indicatedException) {
                                        // Ignore the error.
                                    }
                                    break;
                                // Settings cannot be changed from here, so the user only gets a
                                // message and the listener is not called.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    String errorMessage = AppResources.getString(R.string.location_setting_error);
                                    Toast.makeText((Activity) context, errorMessage, Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Only true is ever passed by this class.
     */
    public interface LocationStatusListener {
        void onLocationStatus(boolean gpsOn);
    }
}
