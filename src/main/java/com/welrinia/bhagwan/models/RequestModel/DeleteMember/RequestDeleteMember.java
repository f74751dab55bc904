/*
 * Names the community, the member to remove and the parent user for a member deletion, as
 * Gson-mapped String fields. Gson leaves out any field that is null under its default settings.
 */
package com.welrinia.bhagwan.models.RequestModel.DeleteMember;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestDeleteMember {
    @SerializedName("community_id")
    @Expose
    public String communityId;
    @SerializedName("parent_user_id")
    @Expose
    public String parentUserId;
    @SerializedName("user_id")
    @Expose
    public String userId;

    public String getCommunityId() {
        return communityId;
    }

    public String getParentUserId() {
        return parentUserId;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
