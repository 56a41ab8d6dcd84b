/*
 * One sub-category of the vehicle-category answer: its name and mapIcon, kept as the raw string
 * the server sent.
 */
package com.belrorix.model.vehicalCategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vehicle sub-category and the path of its map icon on the server.
 */
public class VehicleCategoryModel {
    @SerializedName("subCategoryName")
    @Expose
    private String subCategoryName;
    @SerializedName("mapIcon")
    @Expose
    private String mapIcon;

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getMapIcon() {
        return mapIcon;
    }
}
