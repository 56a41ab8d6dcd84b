/*
 * Wraps the created trip under content; OnTripActivity rebuilds it from the tripResponseModel
 * extra to read the trip id.
 */
package com.belrorix.model.passengerTripModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to findDriver; HTTP 200 carries the new trip.
 */
public class PassengerTripResponseModel {
    @SerializedName("content")
    @Expose
    private PassengerTripContentModel content;

    public PassengerTripContentModel getContent() {
        return content;
    }
}
