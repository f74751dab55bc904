/*
 * Asks for a track to be added to a user's playlist, with three String fields mapped to JSON keys
 * by Gson.
 */
package com.welrinia.bhagwan.models.RequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToPlayListModel {
    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackType() {
        return trackType;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * These fields sit after the accessors, which Java allows because members can be declared in
     * any order.
     */
    @SerializedName("track_id")
    @Expose
    public String trackId;
    @SerializedName("track_type")
    @Expose
    public String trackType;
    @SerializedName("user_id")
    @Expose
    public String userId;
}
