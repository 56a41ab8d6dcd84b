/*
 * Reads the last known position once, at construction, preferring GPS and falling back to the
 * network provider. The getters and the instance getAddressLine all read that one snapshot, which
 * never refreshes. The static getAddressLine turns any position into a line of text with the
 * platform Geocoder and is also used on its own for live fixes.
 */
package com.belrorix.gps;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's last known location, from GPS or else the network; 0, 0 when there is none.
 */
public class GPSTracker {

    private Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A null GPS fix, as when none has been recorded yet, falls through to the network
            // provider.
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // Without location permission there is no location.
        }
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public String getAddressLine(Context context) {
        return getAddressLine(context, getLatitude(), getLongitude());
    }

    /**
     * The first address line that the Geocoder finds for a position; without one, the position
     * itself as text.
     */
    public static String getAddressLine(Context context, double latitude, double longitude) {
        try {
            // Asks for at most one result, so only the first address is ever considered.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            // No geocoder answer: the position stands for the address.
        }
        // Five decimals in a US locale keep the separator a dot whatever the device language; for
        // example 6.9271, 79.8612 gives "6.92710, 79.86120".
        return String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
    }
}
