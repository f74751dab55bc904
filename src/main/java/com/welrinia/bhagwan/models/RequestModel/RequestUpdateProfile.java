/*
 * Carries the edited profile fields, each written by Gson under the JSON name given in its
 * annotation. Only username can be read back; the other fields are set and then serialised. Fields
 * that are never set stay null.
 */
package com.welrinia.bhagwan.models.RequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of appusers/update/: the profile as edited.
 */
public class RequestUpdateProfile {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("X-API-KEY")
    @Expose
    public String xAPIKEY;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("profile_photo")
    @Expose
    public String profilePhoto;
    @SerializedName("city")
    @Expose
    public String city;
    /**
     * Country and state are sent as id strings, not as names.
     */
    @SerializedName("country_id")
    @Expose
    public String countryId;
    @SerializedName("state_id")
    @Expose
    public String stateId;
    /**
     * Holds the sannyas name, which is a separate field from username.
     */
    @SerializedName("sanyas_name")
    @Expose
    public String sanyasName;
    @SerializedName("phone_number")
    @Expose
    public String phoneNumber;
    @SerializedName("email")
    @Expose
    public String email;

    /**
     * The id selects which user's profile the server changes.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setxAPIKEY(String xAPIKEY) {
        this.xAPIKEY = xAPIKEY;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setSanyasName(String sanyasName) {
        this.sanyasName = sanyasName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
