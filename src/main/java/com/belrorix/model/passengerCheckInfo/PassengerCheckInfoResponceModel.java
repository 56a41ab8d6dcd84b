/*
 * Wraps the check-info answer's content list for ApiInterface.passengerCheckInfo; the list is null
 * when the JSON has no content key.
 */
package com.belrorix.model.passengerCheckInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer to passenger check-info; HTTP 206 carries the passenger's content.
 */
public class PassengerCheckInfoResponceModel {
    @SerializedName("content")
    @Expose
    private List<PassengerCheckInfoContentModel> content;

    public List<PassengerCheckInfoContentModel> getContent() {
        return content;
    }
}
