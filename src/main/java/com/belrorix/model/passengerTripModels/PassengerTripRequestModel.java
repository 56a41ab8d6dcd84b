/*
 * Request body of ApiInterface.findDriver. SelectLocationActivity fills it with the signed-in
 * passenger's id, the GPS pickup position and its address line, the typed destination and a
 * validity of 60 seconds. It then passes the model on as JSON in an intent extra. validTime is the
 * only field with a getter.
 */
package com.belrorix.model.passengerTripModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A trip request; validTime is how many seconds it waits for a driver.
 */
public class PassengerTripRequestModel {
    @SerializedName("passengerId")
    @Expose
    private String passengerId;
    @SerializedName("pickupAddress")
    @Expose
    private String pickupAddress;
    @SerializedName("pickupLatitude")
    @Expose
    private double pickupLatitude;
    @SerializedName("pickupLongitude")
    @Expose
    private double pickupLongitude;
    @SerializedName("dropAddress")
    @Expose
    private String dropAddress;
    /**
     * SelectLocationActivity sets this to 60; if it is never set, Gson writes 0.
     */
    @SerializedName("validTime")
    @Expose
    private int validTime;

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setPickupLatitude(double pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public void setPickupLongitude(double pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
