/*
 * Maps a JSON passenger record, with keys such as _id, __v, socketId and a nested currentLocation
 * object, onto fields that Gson fills by the key in each @SerializedName; every field has a plain
 * getter and setter.
 */
package com.belrorix.model.passengerSocket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belrorix.model.LocationModel;

public class PassengerConnectResultModel {
    /**
     * _id and __v keep the JSON key names as Java field names, so their accessors are get_id,
     * set_id, get__v and set__v.
     */
    @SerializedName("_id")
    @Expose
    private String _id;
    /**
     * Gson builds a LocationModel from the nested object, and leaves this field null when the key
     * is absent.
     */
    @SerializedName("currentLocation")
    @Expose
    private LocationModel currentLocation;
    @SerializedName("currentStatus")
    @Expose
    private String currentStatus;
    @SerializedName("passengerId")
    @Expose
    private String passengerId;
    @SerializedName("socketId")
    @Expose
    private String socketId;
    /**
     * Held as a String; when the JSON gives a number here, Gson's string adapter reads it as its
     * text, such as "0".
     */
    @SerializedName("__v")
    @Expose
    private String __v;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public LocationModel getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(LocationModel currentLocation) {
        this.currentLocation = currentLocation;
    }
}
