/*
 * Packs a membership request as Gson-mapped fields: the community, the user to add, the parent
 * user and a request string. All four are Strings, so numeric ids must be turned into text by the
 * caller.
 */
package com.welrinia.bhagwan.models.RequestModel.AddToCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestToAddMember {
    @SerializedName("community_id")
    @Expose
    public String communityId;
    @SerializedName("parent_user_id")
    @Expose
    public String parentUserId;
    /**
     * The value of request passes through as given, because no setter here checks or changes it.
     */
    @SerializedName("request")
    @Expose
    public String request;
    @SerializedName("user_id")
    @Expose
    public String userId;

    public String getCommunityId() {
        return communityId;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public String getRequest() {
        return request;
    }

    public String getUserId() {
        return userId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
