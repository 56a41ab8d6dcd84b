/*
 * Holds the trip id from the findDriver answer; OnTripActivity shows it.
 */
package com.belrorix.model.passengerTripModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The trip that findDriver made.
 */
public class PassengerTripContentModel {
    @SerializedName("tripId")
    @Expose
    private String tripId;

    public String getTripId() {
        return tripId;
    }
}
