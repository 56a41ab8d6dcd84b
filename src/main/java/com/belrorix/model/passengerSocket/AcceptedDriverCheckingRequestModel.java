/*
 * Bundles a trip id with a socket id as the payload that FindingDriverActivity turns into a
 * JSONObject through Gson and emits every two seconds on the getTripAcceptDetails event.
 */
package com.belrorix.model.passengerSocket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcceptedDriverCheckingRequestModel {
    @SerializedName("tripId")
    @Expose
    private String tripId;
    @SerializedName("socketId")
    @Expose
    private String socketId;

    /**
     * The only constructor takes both ids; FindingDriverActivity passes the socket's current id.
     */
    public AcceptedDriverCheckingRequestModel(String tripId, String socketId) {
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
