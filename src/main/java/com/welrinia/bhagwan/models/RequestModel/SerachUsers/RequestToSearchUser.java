/*
 * Carries a user search term and its paging values as the user search request body, written by
 * Gson under searchterm, limit and offset.
 */
package com.welrinia.bhagwan.models.RequestModel.SerachUsers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the user search.
 */
public class RequestToSearchUser {
    @SerializedName("searchterm")
    @Expose
    public String searchterm;
    /**
     * limit and offset are text, so a page of 20 is set as "20".
     */
    @SerializedName("limit")
    @Expose
    public String limit;
    @SerializedName("offset")
    @Expose
    public String offset;

    public void setSearchterm(String searchterm) {
        this.searchterm = searchterm;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
