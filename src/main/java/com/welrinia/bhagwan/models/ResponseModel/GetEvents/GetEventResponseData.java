/*
 * Maps one event from the events reply, with every value kept as the raw string the server sends.
 * Getters read each field; like is the one field with a setter.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event. "like" is "1" when the asking user attends it; "is_banned" "1" means it waits for
 * approval.
 */
public class GetEventResponseData {

    /**
     * id and user_id stay text, so numeric work needs parsing, for example "7" to 7.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("address")
    @Expose
    public String address;
    /**
     * from_date and to_date are stored as sent; no date parsing happens here.
     */
    @SerializedName("from_date")
    @Expose
    public String fromDate;
    @SerializedName("to_date")
    @Expose
    public String toDate;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("website_link")
    @Expose
    public String website_link;
    /**
     * Compared as text, so "1" must match exactly; null when the key is absent.
     */
    @SerializedName("is_banned")
    @Expose
    public String isBanned;
    @SerializedName("like")
    @Expose
    public String like;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getImage() {
        return image;
    }

    public String getWebsite_link() {
        return website_link;
    }

    public String getIsBanned() {
        return isBanned;
    }

    public String getLike() {
        return like;
    }

    /**
     * The only setter, so like is the one field callers can change after parsing, for example to
     * "1" once the user attends.
     */
    public void setLike(String like) {
        this.like = like;
    }
}
