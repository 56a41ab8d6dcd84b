/*
 * Write-only payload: setters fill the passenger and socket ids, and Gson writes them under the
 * passengerId and socketId keys. No getters exist, so nothing here reads the values back.
 */
package com.belrorix.model.passengerSocket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Emitted on toDisconnect when the home screen goes away other than by back.
 */
public class DisconnectModel {
    @SerializedName("passengerId")
    @Expose
    private String passengerId;
    @SerializedName("socketId")
    @Expose
    private String socketId;

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }
}
