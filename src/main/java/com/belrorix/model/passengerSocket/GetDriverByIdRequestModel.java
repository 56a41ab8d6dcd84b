/*
 * Holds driver, socket and trip ids that Gson writes under the keys driverId, socketId and tripId.
 */
package com.belrorix.model.passengerSocket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDriverByIdRequestModel {
    @SerializedName("driverId")
    @Expose
    private String driverId;
    /**
     * driverId and socketId have setters but no getters here, so they are read only when Gson
     * serializes the object by reflection.
     */
    @SerializedName("socketId")
    @Expose
    private String socketId;

    @SerializedName("tripId")
    @Expose
    private String tripId;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
