/*
 * Stores the signed-in passenger in a private SharedPreferences file. The OTP login result is kept
 * as one JSON string, and the dispatcher flag, dispatcher code and referral code each have their
 * own key. Every setter applies its edit, which updates memory at once and writes to disk in the
 * background. A new instance can be made anywhere, since all instances share the same file.
 */
package com.belrorix.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belrorix.model.login.ValidateOtpResponseModel;

/**
 * The signed-in passenger, kept in SharedPreferences: the login result as JSON, and what
 * check-info tells about the passenger.
 */
public class LoginSession {

    private static final String PREFERENCES = "LoginSession";
    private static final String USER_DETAILS = "userDetails";
    private static final String DISPATCHER_ENABLE = "dispatcherEnable";
    private static final String DISPATCHER_CODE = "dispatcherCode";
    private static final String PASSENGER_REFERRAL_CODE = "passengerReferralCode";

    private final SharedPreferences preferences;

    public LoginSession(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Stores the answer of the OTP validation, which signs the passenger in.
     */
    public void setUserDetails(ValidateOtpResponseModel userDetails) {
        // The whole login result is serialized, so a later call replaces both the token and the
        // user.
        preferences.edit().putString(USER_DETAILS, new Gson().toJson(userDetails)).apply();
    }

    /**
     * The stored login result, or null when nobody has signed in.
     */
    public ValidateOtpResponseModel getUserDetails() {
        // A missing key gives null, which Gson turns into a null result. Every call builds a new
        // object, so changes made to it are never stored.
        return new Gson().fromJson(preferences.getString(USER_DETAILS, null), ValidateOtpResponseModel.class);
    }

    public void setDispatcherEnable(boolean dispatcherEnable) {
        preferences.edit().putBoolean(DISPATCHER_ENABLE, dispatcherEnable).apply();
    }

    public void setDispatcherCode(String dispatcherCode) {
        preferences.edit().putString(DISPATCHER_CODE, dispatcherCode).apply();
    }

    public void setPassengerReferralCode(String passengerReferralCode) {
        preferences.edit().putString(PASSENGER_REFERRAL_CODE, passengerReferralCode).apply();
    }
}
