/*
 * One class serves both ends of the news search: Gson fills the seven item fields from a reply,
 * and the searchterm, limit and offset fields form the request body. The item fields have getters
 * only and the search fields setters only.
 */
package com.welrinia.bhagwan.models.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A news item (list of news/search) and the body of that search.
 */
public class GetNewsModel {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("cover")
    @Expose
    public String cover;
    @SerializedName("website_link")
    @Expose
    public String websiteLink;
    @SerializedName("doc_link")
    @Expose
    public String docLink;
    /**
     * Request-only fields. In a parsed item they stay null, and when a fresh object is sent, the
     * null item fields are not written, since Gson skips nulls by default.
     */
    @SerializedName("searchterm")
    @Expose
    public String searchterm;
    /**
     * Paging values as text, for example limit "10" and offset "20" for the third page of ten.
     */
    @SerializedName("limit")
    @Expose
    public String limit;
    @SerializedName("offset")
    @Expose
    public String offset;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getCover() {
        return cover;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getDocLink() {
        return docLink;
    }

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
