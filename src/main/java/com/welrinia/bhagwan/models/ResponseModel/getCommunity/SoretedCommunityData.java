package com.welrinia.bhagwan.models.ResponseModel.getCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A community row of community/allcombyusrid as the notification list shows it: action "1" is an
 * invitation or request still waiting.
 */
public class SoretedCommunityData {
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("community_name")
    @Expose
    private String communityName;
    @SerializedName("short_info")
    @Expose
    private String shortInfo;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("id")
    @Expose
    private String id;

    public String getCommunityName() {
        return communityName;
    }

    public String getShortInfo() {
        return shortInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }
}
