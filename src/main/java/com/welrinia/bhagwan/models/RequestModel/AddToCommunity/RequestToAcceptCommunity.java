/*
 * Names a user, a community and an action to take on a membership, mapped to JSON keys by Gson.
 */
package com.welrinia.bhagwan.models.RequestModel.AddToCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestToAcceptCommunity {
    /**
     * action is free text: nothing in this class limits which values it may hold.
     */
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("community_id")
    @Expose
    public String communityId;
    @SerializedName("user_id")
    @Expose
    public String userId;

    public String getAction() {
        return action;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
