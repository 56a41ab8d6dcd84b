/*
 * Wraps one user id, written by Gson under the key userId, set either through the one-argument
 * constructor or later through its setter.
 */
package com.belrorix.model.passengerCheckInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerCheckInfoRequestModel {
    public PassengerCheckInfoRequestModel(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves userId null until setUserId is called.
     */
    public PassengerCheckInfoRequestModel() {
    }

    @SerializedName("userId")
    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
