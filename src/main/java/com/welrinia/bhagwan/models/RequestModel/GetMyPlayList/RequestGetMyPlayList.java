/*
 * Carries a user id and an X-API-KEY value as Gson-mapped Strings when asking for that user's
 * playlists.
 */
package com.welrinia.bhagwan.models.RequestModel.GetMyPlayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestGetMyPlayList {
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("X-API-KEY")
    @Expose
    public String xAPIKEY;

    public String getUserId() {
        return userId;
    }

    public String getxAPIKEY() {
        return xAPIKEY;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setxAPIKEY(String xAPIKEY) {
        this.xAPIKEY = xAPIKEY;
    }


}
