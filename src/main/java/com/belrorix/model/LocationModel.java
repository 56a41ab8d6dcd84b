/*
 * A latitude and longitude pair that Gson fills from server JSON. With getters only, the values
 * come from deserialization alone, and a missing key leaves 0.
 */
package com.belrorix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A position as the server sends it.
 */
public class LocationModel {
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
