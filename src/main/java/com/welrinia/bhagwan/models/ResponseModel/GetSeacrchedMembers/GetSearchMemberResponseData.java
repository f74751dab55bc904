/*
 * Holds one member profile from a search reply: text fields for identity, photos, status and ban
 * state, with getters and setters over the public fields.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetSeacrchedMembers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSearchMemberResponseData {
    @SerializedName("about_me")
    @Expose
    public String aboutMe;
    @SerializedName("added")
    @Expose
    public String added;
    @SerializedName("background_photo")
    @Expose
    public String backgroundPhoto;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * is_banned is text, so a ban check compares strings rather than reading a boolean.
     */
    @SerializedName("is_banned")
    @Expose
    public String isBanned;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("profile_photo")
    @Expose
    public String profilePhoto;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * Typed Object, so Gson fills it with whatever JSON type arrives: null, a String, a Double for
     * a number, a map for an object or a list for an array. Callers must check the type before
     * casting.
     */
    @SerializedName("updated")
    @Expose
    public Object updated;

    public String getAboutMe() {
        return aboutMe;
    }

    public String getAdded() {
        return added;
    }

    public String getBackgroundPhoto() {
        return backgroundPhoto;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getIsBanned() {
        return isBanned;
    }

    public String getPassword() {
        return password;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getStatus() {
        return status;
    }

    public Object getUpdated() {
        return updated;
    }

    public String getUsername() {
        return username;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setBackgroundPhoto(String backgroundPhoto) {
        this.backgroundPhoto = backgroundPhoto;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBanned(String isBanned) {
        this.isBanned = isBanned;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated(Object updated) {
        this.updated = updated;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Declared after the accessors; Gson matches fields by key, not by position, so the order has
     * no effect on parsing.
     */
    @SerializedName("username")
    @Expose
    public String username;
}
