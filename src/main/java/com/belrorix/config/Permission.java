/*
 * Keeps a context for checking and an activity for requesting location permission. The answer to a
 * request comes back to that activity's permission callback, tagged with LOCATION_REQUEST_CODE.
 */
package com.belrorix.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and asks for the location permission.
 */
public class Permission {

    /**
     * Lets the activity's onRequestPermissionsResult tell this request apart from others.
     */
    public static final int LOCATION_REQUEST_CODE = 100;

    private final Context context;
    private final Activity activity;

    public Permission(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public boolean isLocationPermissionGranted() {
        // Only fine location is checked, so a grant of coarse location alone counts as not
        // granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for fine and coarse location.
     */
    public void checkPermissions() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
    }
}
