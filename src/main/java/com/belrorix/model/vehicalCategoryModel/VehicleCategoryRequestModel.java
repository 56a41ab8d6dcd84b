/*
 * Request body of ApiInterface.getVehicleCategory, filled through setters with an address and
 * coordinates. Coordinates that are never set go out as 0, 0, and an address that is never set is
 * left out of the JSON.
 */
package com.belrorix.model.vehicalCategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the vehicle categories served at a position.
 */
public class VehicleCategoryRequestModel {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
