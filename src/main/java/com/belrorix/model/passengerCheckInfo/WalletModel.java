/*
 * A wallet entry of the check-info answer; its referral list is null when the JSON omits it.
 */
package com.belrorix.model.passengerCheckInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A passenger's wallet with its referrals.
 */
public class WalletModel {
    @SerializedName("referral")
    @Expose
    private List<ReferralModel> referral;

    public List<ReferralModel> getReferral() {
        return referral;
    }
}
