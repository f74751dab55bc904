/*
 * Holds the details for creating a community as a Gson-mapped object. Each public String field is
 * read from or written to the JSON key named in its @SerializedName, such as image_url or
 * parent_user_id, and @Expose keeps it in when Gson is set to serialize only exposed fields.
 */
package com.welrinia.bhagwan.models.RequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCommunityModel {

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
    public String parentUserId;
    @SerializedName("short_info")
    @Expose
    public String shortInfo;
    /**
     * Held as a String, so Gson writes it as a quoted JSON string even when it holds a number; any
     * fields left null are left out by Gson's default settings.
     */
    @SerializedName("type")
    @Expose
    public String type;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLongInfo() {
        return longInfo;
    }

    public String getName() {
        return name;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public String getShortInfo() {
        return shortInfo;
    }

    public String getType() {
        return type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLongInfo(String longInfo) {
        this.longInfo = longInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setShortInfo(String shortInfo) {
        this.shortInfo = shortInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

}
