/*
 * Registers one listener for GPS updates when started and turns each fix into a local broadcast
 * with latitude, longitude and a geocoded address line. onStartCommand registers the listener with
 * the LocationManager, and onDestroy removes that same listener instance. Receivers in the same
 * process subscribe to ACTION_LOCATION_BROADCAST and read the three extras.
 */
package com.belrorix.background;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belrorix.gps.GPSTracker;

/**
 * Listens to GPS location updates and hands each one on as a local broadcast.
 */
public class LocationMonitoringService extends Service {

    /**
     * The suffix is appended straight to the class's full name with no separator, which ties the
     * action string to this class.
     */
    public static final String ACTION_LOCATION_BROADCAST = LocationMonitoringService.class.getName() + "LocationBroadcast";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";
    public static final String EXTRA_ADDRESS = "extra_address";
    /**
     * Passed with a minimum distance of 0, so updates are limited by time only and never held back
     * by how little the device moved.
     */
    private static final long UPDATE_INTERVAL_MS = 10000;

    private LocationManager locationManager;
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
            intent.putExtra(EXTRA_LATITUDE, location.getLatitude());
            intent.putExtra(EXTRA_LONGITUDE, location.getLongitude());
            // Geocoding runs for every fix before the broadcast goes out; when no address is
            // found, the extra holds the position as text.
            intent.putExtra(EXTRA_ADDRESS, GPSTracker.getAddressLine(getApplicationContext(), location.getLatitude(), location.getLongitude()));
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Registering the same listener again replaces its earlier request, so repeated start
            // commands do not stack duplicate updates.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0, locationListener);
        } catch (SecurityException e) {
            // The permission was taken back: there is nothing to monitor.
            stopSelf();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand and registers again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Covers a service destroyed before any start command set the manager.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
