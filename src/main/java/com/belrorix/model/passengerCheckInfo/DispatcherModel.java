/*
 * Holds one dispatcher code read from the check-info JSON; LoginSession has a setter for keeping
 * such a code.
 */
package com.belrorix.model.passengerCheckInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The dispatcher a passenger books through.
 */
public class DispatcherModel {
    @SerializedName("dispatcherCode")
    @Expose
    private String dispatcherCode;

    public String getDispatcherCode() {
        return dispatcherCode;
    }
}
