/*
 * Maps one chat message, with its sender's id, name and photo. The fields are private with getters
 * only, so Gson fills them and nothing else changes them after parsing.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat message of community/allcommentpostbycommunityid.
 */
public class GetCommentsModelData {
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * The raw profile_photo value from the reply, returned unchanged by getProfile_photo().
     */
    @SerializedName("profile_photo")
    @Expose
    private String profile_photo;

    public String getUserId() {
        return userId;
    }

    public String getComment() {
        return comment;
    }

    public String getUsername() {
        return username;
    }

    public String getProfile_photo() {
        return profile_photo;
    }
}
