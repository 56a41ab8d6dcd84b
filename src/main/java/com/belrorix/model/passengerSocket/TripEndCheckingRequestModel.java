/*
 * Pairs a trip id with a socket id under the keys tripId and socketId; its fields and constructor
 * have the same shape as the accepted-driver checking payload.
 */
package com.belrorix.model.passengerSocket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripEndCheckingRequestModel {
    @SerializedName("tripId")
    @Expose
    private String tripId;
    @SerializedName("socketId")
    @Expose
    private String socketId;

    /**
     * The only constructor needs both ids; either can still be replaced afterwards through its
     * setter.
     */
    public TripEndCheckingRequestModel(String tripId, String socketId) {
        this.tripId = tripId;
        this.socketId = socketId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }
}
