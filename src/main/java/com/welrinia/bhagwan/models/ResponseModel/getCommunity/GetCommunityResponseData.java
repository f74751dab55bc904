/*
 * Extends the searched-community row, so Gson fills the inherited name, id, image, owner and info
 * fields from the same JSON object. This class adds the user's membership: action, community_name,
 * username and user_id.
 */
package com.welrinia.bhagwan.models.ResponseModel.getCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A community row of community/allcombyusrid: the community with this user's membership (action "1" pending, "2" member, "3" rejected).
 */
public class GetCommunityResponseData extends GetSearchedCommunityData {
    /**
     * The membership code of this user for the community; a string, so compare it with equals.
     */
    @SerializedName("action")
    @Expose
    private String action;

    /**
     * Read from community_name, which is a different key from the inherited name field.
     */
    @SerializedName("community_name")
    @Expose
    private String communityName;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * The member's user id from the row, which can differ from the inherited parentUserId.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
