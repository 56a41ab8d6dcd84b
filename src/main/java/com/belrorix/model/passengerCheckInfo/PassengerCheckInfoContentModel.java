/*
 * One content entry of the check-info answer: a dispatch flag plus lists of dispatchers and
 * wallets. A missing dispatchEnable key reads as false and missing lists are null. These values
 * match LoginSession's dispatcher and referral setters.
 */
package com.belrorix.model.passengerCheckInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One passenger record of the check-info answer.
 */
public class PassengerCheckInfoContentModel {
    @SerializedName("dispatchEnable")
    @Expose
    private boolean dispatchEnable;
    @SerializedName("dispatcher")
    @Expose
    private List<DispatcherModel> dispatcher;
    @SerializedName("wallet")
    @Expose
    private List<WalletModel> wallet;

    public boolean isDispatchEnable() {
        return dispatchEnable;
    }

    public List<DispatcherModel> getDispatcher() {
        return dispatcher;
    }

    public List<WalletModel> getWallet() {
        return wallet;
    }
}
