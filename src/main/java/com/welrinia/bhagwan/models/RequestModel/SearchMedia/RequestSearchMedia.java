/*
 * Holds the parameters of the media search requests in one object that Gson turns into the request
 * body. Callers set only the fields a given search needs, through the public fields or the
 * setters.
 */
package com.welrinia.bhagwan.models.RequestModel.SearchMedia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the media searches; unset fields stay out of the JSON.
 */
public class RequestSearchMedia {
    /**
     * Like limit and offset, kept as a String, so Gson writes it as a JSON string: an offset of 40
     * goes out as "40", not 40.
     */
    @SerializedName("album_id")
    @Expose
    public String album_id;
    @SerializedName("searchterm")
    @Expose
    public String searchterm;
    @SerializedName("limit")
    @Expose
    public String limit;
    @SerializedName("offset")
    @Expose
    public String offset;
    /**
     * Boxed, as are should_orderby_name, timelinefilter and type, so each stays null until its
     * setter runs; a primitive would always carry 0 or false into the body.
     */
    @SerializedName("quedisc")
    @Expose
    public Integer quedisc;
    @SerializedName("should_orderby_name")
    @Expose
    public Boolean should_orderby_name;
    @SerializedName("media_type_id")
    @Expose
    public String media_type_id;
    @SerializedName("timelinefilter")
    @Expose
    public Boolean timelinefilter;
    @SerializedName("type")
    @Expose
    public Integer type;

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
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

    public void setQuedisc(Integer quedisc) {
        this.quedisc = quedisc;
    }

    public void setShould_orderby_name(Boolean should_orderby_name) {
        this.should_orderby_name = should_orderby_name;
    }

    public void setMedia_type_id(String media_type_id) {
        this.media_type_id = media_type_id;
    }

    public void setTimelinefilter(Boolean timelinefilter) {
        this.timelinefilter = timelinefilter;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
