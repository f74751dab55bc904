/*
 * Carries a user's share of a track into a community, with an optional comment, as a Gson-mapped
 * object. Each public String field maps to the JSON key named in its @SerializedName.
 */
package com.welrinia.bhagwan.models.RequestModel.AddToCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestShareCommunityPost {
    @SerializedName("comment")
    @Expose
    public String comment;
    @SerializedName("community_id")
    @Expose
    public String communityId;
    @SerializedName("track_id")
    @Expose
    public String trackId;
    /**
     * trackType is kept beside trackId, so the same id string can stand for tracks of different
     * kinds; the class leaves the pairing, and the values allowed for the type, to its callers.
     */
    @SerializedName("track_type")
    @Expose
    public String trackType;
    @SerializedName("user_id")
    @Expose
    public String userId;

    public String getComment() {
        return comment;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackType() {
        return trackType;
    }

    public String getUserId() {
        return userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
