/*
 * One referral entry of a wallet, holding only the referral id read from JSON.
 */
package com.belrorix.model.passengerCheckInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A passenger's referral.
 */
public class ReferralModel {
    @SerializedName("referralId")
    @Expose
    private String referralId;

    public String getReferralId() {
        return referralId;
    }
}
