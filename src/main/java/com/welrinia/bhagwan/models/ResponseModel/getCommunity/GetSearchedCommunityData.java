/*
 * Maps one community from the search reply, and is the base class of the user's community rows.
 * Each field has a getter and a setter. All values stay as the text the server sends, and any key
 * missing from the reply leaves its field null.
 */
package com.welrinia.bhagwan.models.ResponseModel.getCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A community row of community/search.
 */
public class GetSearchedCommunityData {
    /**
     * Read from name; the subclass also reads community_name into a separate field.
     */
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * created_at as raw text, not parsed.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * The community id as text, to be passed back unchanged in community requests.
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * A file name that the image loaders append to Config.PIC_URL_COMMUNITY.
     */
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * parent_user_id, the user id this community row names as its parent; comparing it with the
     * current user's id tells whether that user is the owner.
     */
    @SerializedName("parent_user_id")
    @Expose
    private String parentUserId;

    /**
     * long_info and short_info are two separate texts that this class stores but never shortens or
     * relates to each other.
     */
    @SerializedName("long_info")
    @Expose
    private String longInfo;

    @SerializedName("short_info")
    @Expose
    private String shortInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getLongInfo() {
        return longInfo;
    }

    public void setLongInfo(String longInfo) {
        this.longInfo = longInfo;
    }

    public String getShortInfo() {
        return shortInfo;
    }

    public void setShortInfo(String shortInfo) {
        this.shortInfo = shortInfo;
    }
}
