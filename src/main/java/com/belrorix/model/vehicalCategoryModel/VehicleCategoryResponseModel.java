/*
 * Answer of getVehicleCategory: a content list of VehicleCategoryModel entries, null when the key
 * is missing.
 */
package com.belrorix.model.vehicalCategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The vehicle categories served at a position.
 */
public class VehicleCategoryResponseModel {
    @SerializedName("content")
    @Expose
    private List<VehicleCategoryModel> content;

    public List<VehicleCategoryModel> getContent() {
        return content;
    }
}
