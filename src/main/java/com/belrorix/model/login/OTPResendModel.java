/*
 * Carries one contact number under the JSON key ContactNumber; its field, annotations and
 * accessors match the OTP request body exactly.
 */
package com.belrorix.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPResendModel {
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
