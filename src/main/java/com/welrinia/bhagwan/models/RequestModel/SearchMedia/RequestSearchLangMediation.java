/*
 * Holds an album id, a search term and a limit and offset, all serialised as strings under their
 * JSON names.
 */
package com.welrinia.bhagwan.models.RequestModel.SearchMedia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the meditation search by language.
 */
public class RequestSearchLangMediation {
    @SerializedName("album_id")
    @Expose
    public String album_id;
    @SerializedName("searchterm")
    @Expose
    public String searchterm;
    /**
     * limit and offset are sent as strings; the caller formats the numbers.
     */
    @SerializedName("limit")
    @Expose
    public String limit;
    @SerializedName("offset")
    @Expose
    public String offset;

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    /**
     * This overload turns an int id into its decimal string, so 12 is sent as "12", the same as
     * calling setAlbum_id("12").
     */
    public void setAlbum_id(int album_id) {
        this.album_id = String.valueOf(album_id);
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
