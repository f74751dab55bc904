/*
 * Describes one playlist record from a Gson reply, with every server value kept as a String, plus
 * a PlayStop flag that has no JSON key mapped to it.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMyPlayListResponseData {
    @SerializedName("added")
    @Expose
    public String added;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * is_private arrives as text, so any true/false check has to compare strings rather than read
     * a boolean.
     */
    @SerializedName("is_private")
    @Expose
    public String isPrivate;
    @SerializedName("name")
    @Expose
    public String name;

    public Boolean getPlayStop() {
        return PlayStop;
    }

    public void setPlayStop(Boolean playStop) {
        PlayStop = playStop;
    }

    public Boolean PlayStop=false;
    @SerializedName("user_id")
    @Expose
    public String userId;

    public String getAdded() {
        return added;
    }

    public String getId() {
        return id;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
