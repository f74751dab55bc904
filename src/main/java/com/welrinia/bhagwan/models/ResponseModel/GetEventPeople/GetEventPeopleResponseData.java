/*
 * Maps one attendee of an event: username, display name and profile photo. Gson reads
 * profile_photo into profilePhoto.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetEventPeople;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One person who attends an event.
 */
public class GetEventPeopleResponseData {

    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Holds whatever the reply sends under profile_photo; null when the key is missing.
     */
    @SerializedName("profile_photo")
    @Expose
    public String profilePhoto;

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }
}
