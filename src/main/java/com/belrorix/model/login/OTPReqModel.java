/*
 * Carries a single contact number that Gson writes and reads under the capitalized JSON key
 * ContactNumber, through one getter and setter.
 */
package com.belrorix.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPReqModel {
    @SerializedName("ContactNumber")
    @Expose
    private String ContactNumber;

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

}
