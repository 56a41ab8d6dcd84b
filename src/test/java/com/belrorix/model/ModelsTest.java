/*
 * Turns request models into JSON with Gson and compares the whole string, and reads a connect
 * reply from JSON, so the exact keys, their case and order, and the value types these models use
 * are fixed, for example ContactNumber with a capital C beside a lower-case pin.
 */
package com.belrorix.model;

import static org.junit.Assert.assertEquals;

import com.belrorix.model.login.OTPReqModel;
import com.belrorix.model.login.OTPResendModel;
import com.belrorix.model.login.ValidateOtpModel;
import com.belrorix.model.passengerSocket.GetDriverByIdRequestModel;
import com.belrorix.model.passengerSocket.PassengerConnectResultModel;
import com.belrorix.model.passengerSocket.TripEndCheckingRequestModel;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * The models that no screen sends or reads yet; the others go through the backend stand-in in the
 * screens' tests.
 */
public class ModelsTest {
    /**
     * Default Gson leaves out null fields and writes fields in declaration order, which is what
     * makes comparing whole strings work.
     */
    private final Gson gson = new Gson();

    @Test
    public void requestsUseTheServersKeys() {
        OTPReqModel otp = new OTPReqModel();
        otp.setContactNumber("+94");
        // The whole-string comparison fails on a renamed key or any extra field that is not null.
        assertEquals("{\"ContactNumber\":\"+94\"}", gson.toJson(otp));
        OTPResendModel resend = new OTPResendModel();
        resend.setContactNumber("+94");
        assertEquals("{\"ContactNumber\":\"+94\"}", gson.toJson(resend));
        ValidateOtpModel validate = new ValidateOtpModel();
        validate.setContactNumber("+94");
        validate.setPin(1234);
        // pin must come out unquoted, so it is a number in the model, not a string.
        assertEquals("{\"ContactNumber\":\"+94\",\"pin\":1234}", gson.toJson(validate));
        // The constructor takes the trip id first and the socket id second.
        assertEquals("{\"tripId\":\"t\",\"socketId\":\"s\"}", gson.toJson(new TripEndCheckingRequestModel("t", "s")));
        GetDriverByIdRequestModel byId = new GetDriverByIdRequestModel();
        byId.setDriverId("d");
        byId.setSocketId("s");
        byId.setTripId("t");
        assertEquals("{\"driverId\":\"d\",\"socketId\":\"s\",\"tripId\":\"t\"}", gson.toJson(byId));
    }

    @Test
    public void connectResultIsReadFromTheServersKeys() {
        // Gson's fromJson reads leniently, so the single-quoted JSON here is accepted.
        PassengerConnectResultModel result = gson.fromJson("{'_id': 'i', '__v': 0, 'passengerId': 'p', 'socketId': 's', "
                + "'currentStatus': 'default', 'currentLocation': {'latitude': 1.5, 'longitude': 2.5}}", PassengerConnectResultModel.class);
        // __v must print as 0, not 0.0, so it is read into an integral type; joining every field
        // into one string checks them all in a single assertion.
        assertEquals("i 0 p s default 1.5 2.5", result.get_id() + " " + result.get__v() + " " + result.getPassengerId() + " "
                + result.getSocketId() + " " + result.getCurrentStatus() + " " + result.getCurrentLocation().getLatitude()
                + " " + result.getCurrentLocation().getLongitude());
    }
}
