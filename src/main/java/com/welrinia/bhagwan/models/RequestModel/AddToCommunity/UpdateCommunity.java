/*
 * Sends edited community details as a Gson-mapped object whose fields mix int, Integer and String
 * types. How Gson handles unset values depends on those types.
 */
package com.welrinia.bhagwan.models.RequestModel.AddToCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCommunity {

    /**
     * Being a primitive int, communityId is always written to the JSON, as 0 when never set; the
     * same holds for parentUserId.
     */
    @SerializedName("community_id")
    @Expose
    public int communityId;
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    @SerializedName("long_info")
    @Expose
    public String longInfo;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("parent_user_id")
    @Expose
    public int parentUserId;
    @SerializedName("short_info")
    @Expose
    public String shortInfo;
    /**
     * type is a boxed Integer, unlike the int ids, so it can stay null; Gson then leaves the type
     * key out by default, as it does for any String field that is null.
     */
    @SerializedName("type")
    @Expose
    public Integer type;

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLongInfo() {
        return longInfo;
    }

    public void setLongInfo(String longInfo) {
        this.longInfo = longInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getShortInfo() {
        return shortInfo;
    }

    public void setShortInfo(String shortInfo) {
        this.shortInfo = shortInfo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
