/*
 * Pairs a contact number with a numeric pin, which Gson writes under the keys ContactNumber and
 * pin.
 */
package com.belrorix.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOtpModel {
    @SerializedName("ContactNumber")
    @Expose
    private String ContactNumber;
    /**
     * The pin is a boxed Integer, so it stays null until set, and Gson leaves null fields out of
     * its JSON by default.
     */
    @SerializedName("pin")
    @Expose
    private Integer pin;

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public Integer getPin() {
        return pin;
    }

    public void setPin(Integer pin) {
        this.pin = pin;
    }
}
