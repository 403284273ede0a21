/*
 * Shows one place on a Google map with a marker and, once fine location is granted, the user's
 * location layer. newIntent stores latitude, longitude, place name and address as strings.
 * onCreate copies them into fields and asks the map fragment for its GoogleMap, and onMapReady
 * uses those fields to add the marker and animate the camera. Each permission request uses code 1.
 * onRequestPermissionsResult enables the location layer on the stored map when granted, or shows
 * the explanation dialog again when refused.
 */
package com.melmetra.fittr.feeds.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.utils.AppResources;

public class MapsActivity extends BaseActivity implements OnMapReadyCallback {


    /**
     * Saved in onMapReady so the permission callback can reach the same map later. It is null
     * until the map is ready.
     */
    private GoogleMap googleMap;

    /**
     * Coordinates stay as the intent's strings and are parsed only in onMapReady.
     */
    private String latitude;
    private String longitude;
    private String placeName;
    private String address;

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request and
     * returns false. When the system says a rationale should be shown, it first shows a dialog
     * whose OK button makes the request. The answer arrives in onRequestPermissionsResult.
     */
    private boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage(AppResources.getString(R.string.you_need_location_permission_to_view_details));
                alertDialog.setPositiveButton(AppResources.getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(MapsActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
                    }
                });
                alertDialog.create().show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
            return false;
        } else {
            return true;
        }
    }

    public static Intent newIntent(Context packageContext, String latitude,
                                   String longitude, String placeName, String address) {
        Intent intent = new Intent(packageContext, MapsActivity.class);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("PLACE_NAME", placeName);
        intent.putExtra("ADDRESS", address);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both coordinates must be present, or the map is never requested and no marker appears.
        // Place name and address may be missing and then stay null.
        if (getIntent().hasExtra("LATITUDE") &&
                getIntent().hasExtra("LONGITUDE")) {
            latitude = getIntent().getStringExtra("LATITUDE");
            longitude = getIntent().getStringExtra("LONGITUDE");
            placeName = getIntent().getStringExtra("PLACE_NAME");
            address = getIntent().getStringExtra("ADDRESS");
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // The map fragment is looked up by R.id.map in the activity_maps layout. If it is not
            // found, onMapReady never runs.
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 is handled, which is the code every request in this class uses.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // googleMap is already set here, because each request starts from onMapReady or
                // from the dialog it leads to. The grant is re-checked because
                // setMyLocationEnabled needs the permission at call time.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }
            } else {
                // A denial or an empty result shows the explanation dialog again, and its OK
                // button requests the permission once more.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage(AppResources.getString(R.string.you_need_location_permission_to_view_details));
                alertDialog.setPositiveButton(AppResources.getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(MapsActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
                    }
                });
                alertDialog.create().show();
            }
        }
    }

    /**
     * Called when the map is ready: enables the location layer if permitted,
     * adds a marker for the place and moves the camera to it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // When permission is not yet granted the location layer stays off, but the controls,
        // marker and camera steps below still run.
        if (checkLocationPermission()) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                //Location Permission already granted
                googleMap.setMyLocationEnabled(true);
            }
        }
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        // Parsing goes through float, so only about seven significant digits of each coordinate
        // survive. A non-numeric string throws NumberFormatException, and a null one throws
        // NullPointerException. For example "12.9716" and "77.5946" place the marker at that
        // latitude and longitude.
        LatLng cameraPosition = new LatLng(Float.parseFloat(latitude),
                Float.parseFloat(longitude));
        String dropMarker = "drop marker at " + latitude + " " + longitude;
        String mark = "marker " + placeName + " " + address;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(cameraPosition);
        // A null place name or address gives the marker no title or snippet text.
        markerOptions.title(placeName);
        markerOptions.snippet(address);
        googleMap.addMarker(markerOptions);

        //move map camera
        CameraPosition.Builder position = new CameraPosition.Builder();
        position.target(cameraPosition);
        // The camera animates to zoom 12 centred on the marker rather than jumping there.
        position.zoom(12f);
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position.build()));

    }
}
