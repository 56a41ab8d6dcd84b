/*
 * Gson fills the accepting driver's details. OnTripActivity gets this model as JSON in the
 * acceptedDriverModel extra and shows the name, sub-category and contact number. driverId is read
 * from the JSON but has no getter.
 */
package com.belrorix.model.passengerSocket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver who accepted a trip, as the driverDetails event sends it.
 */
public class AccesptedDriverModel {
    @SerializedName("driverId")
    @Expose
    private String driverId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("vehicleSubCategory")
    @Expose
    private String vehicleSubCategory;

    public String getName() {
        return name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getVehicleSubCategory() {
        return vehicleSubCategory;
    }
}
