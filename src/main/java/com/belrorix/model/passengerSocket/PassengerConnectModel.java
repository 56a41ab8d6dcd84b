/*
 * Write-only payload, filled by setters and written out by Gson: passenger id, address, latitude,
 * longitude, current status and socket id. There are no getters. Coordinates that are never set
 * are sent as 0, and null strings are left out of the JSON under Gson's default settings.
 */
package com.belrorix.model.passengerSocket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Emitted on passengerConnected once the socket has connected.
 */
public class PassengerConnectModel {
    @SerializedName("passengerId")
    @Expose
    private String passengerId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    /**
     * A free-form string; nothing in this class limits its values.
     */
    @SerializedName("currentStatus")
    @Expose
    private String currentStatus;
    @SerializedName("socketId")
    @Expose
    private String socketId;

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }
}
