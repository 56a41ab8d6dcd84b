/*
 * One driver in the online-drivers answer, read by Gson: its id, its vehicle sub-category and its
 * current position as a nested LocationModel. currentLocation is null when the key is absent, and
 * then there is no position to read.
 */
package com.belrorix.model.passengerSocket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belrorix.model.LocationModel;

/**
 * One online driver of an allOnlineDriversResult event.
 */
public class OnlineDriversModel {
    @SerializedName("driverId")
    @Expose
    private String driverId;
    @SerializedName("vehicleSubCategory")
    @Expose
    private String vehicleSubCategory;
    @SerializedName("currentLocation")
    @Expose
    private LocationModel currentLocation;

    public String getDriverId() {
        return driverId;
    }

    public String getVehicleSubCategory() {
        return vehicleSubCategory;
    }

    public LocationModel getCurrentLocation() {
        return currentLocation;
    }
}
