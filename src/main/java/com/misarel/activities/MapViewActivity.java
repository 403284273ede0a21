/*
 * Shows a single marker on a Google map at the latitude and longitude passed as intent extras and
 * centres the camera there. onCreate stores the position and asks the map fragment for the map
 * asynchronously, and onMapReady, called once the map is available, uses that stored position.
 */
package com.misarel.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.misarel.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Activity to display location view.
 *
 */
public class MapViewActivity extends FragmentActivity implements OnMapReadyCallback {

    private LatLng location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapview);
        Intent intent = getIntent();
        // A missing extra defaults to 0, so with neither extra the marker sits at latitude 0,
        // longitude 0.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);
        location = new LatLng(latitude, longitude);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.view_map);
        // The map is delivered later through onMapReady; location is set above, before this
        // request.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Add a marker at the shared location and move the camera
        MarkerOptions marker = new MarkerOptions().position(location);
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_small));
        googleMap.addMarker(marker);
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(location);
        // Zoom 14 with bearing 360, which points the same way as 0 (north), and a 15 degree tilt.
        builder.zoom(14);
        builder.bearing(360);
        builder.tilt(15);
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
    }
}
