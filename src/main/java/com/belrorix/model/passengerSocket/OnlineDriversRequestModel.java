/*
 * Write-only request body, filled by setters and written out by Gson. It carries the passenger id,
 * the position to search around and the socket id. Unset coordinates go out as 0, and unset ids
 * are left out of the JSON because Gson drops null fields by default.
 */
package com.belrorix.model.passengerSocket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Emitted on getOnlineDriversBylocation with the passenger's latest position.
 */
public class OnlineDriversRequestModel {
    @SerializedName("passengerId")
    @Expose
    private String passengerId;
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    @SerializedName("socketId")
    @Expose
    private String socketId;

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }
}
