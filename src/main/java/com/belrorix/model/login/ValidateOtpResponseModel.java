/*
 * Gson maps the token and the nested user object; LoginSession writes the whole object as JSON and
 * reads it back, so both fields survive a restart.
 */
package com.belrorix.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to the OTP validation: the login result that LoginSession keeps.
 */
public class ValidateOtpResponseModel {
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user")
    @Expose
    private UserModel user;

    public String getToken() {
        return token;
    }

    public UserModel getUser() {
        return user;
    }
}
