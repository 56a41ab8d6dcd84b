/*
 * The passenger part of the login answer, filled by Gson from the id, name, contactNumber and
 * userProfilePic keys. LoginSession stores it inside the login result, and its id is the
 * passengerId put into trip requests.
 */
package com.belrorix.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in passenger.
 */
public class UserModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("userProfilePic")
    @Expose
    private String userProfilePic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }
}
