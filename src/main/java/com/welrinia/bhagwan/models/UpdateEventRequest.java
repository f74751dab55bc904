/*
 * Carries the fields of an event update as public Strings that Gson maps to snake_case keys such
 * as event_id, event_plan_id, from_date and website_link. The JSON key names, not the Java names,
 * therefore form the wire format. Fields can be set directly or through the setters; neither path
 * validates, so dates, links and the image value go out exactly as assigned.
 */
package com.welrinia.bhagwan.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateEventRequest {

    /**
     * Every field starts null. A default Gson leaves null fields out of the JSON it writes, so
     * unset values are omitted rather than sent as null.
     */
    @SerializedName("event_id")
    @Expose
    public String eventId;
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("event_plan_id")
    @Expose
    public String event_plan_id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("from_date")
    @Expose
    public String fromDate;
    @SerializedName("to_date")
    @Expose
    public String toDate;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("website_link")
    @Expose
    public String website_link;
    /**
     * image is a plain String, so whatever the caller puts here is passed through unchanged.
     */
    @SerializedName("image")
    @Expose
    public String image;


    public String getAddress() {
        return address;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEvent_plan_id() {
        return event_plan_id;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getToDate() {
        return toDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getWebsite_link() {
        return website_link;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEvent_plan_id(String event_plan_id) {
        this.event_plan_id = event_plan_id;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWebsite_link(String website_link) {
        this.website_link = website_link;
    }
}
