/*
 * Carries the playlist name, owner id and API key, which Gson writes under the JSON names given in
 * the annotations.
 */
package com.welrinia.bhagwan.models.RequestModel.Create_myplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of playlist/add: a new playlist of the user.
 */
public class RequestCreatePlayList {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("user_id")
    @Expose
    public String userId;
    /**
     * The API key is sent inside the JSON body under the name "X-API-KEY", not as a header.
     */
    @SerializedName("X-API-KEY")
    @Expose
    public String xAPIKEY;

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setxAPIKEY(String xAPIKEY) {
        this.xAPIKEY = xAPIKEY;
    }
}
