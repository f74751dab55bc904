/*
 * Gathers the data for creating an event into one Gson-mapped object. Each field maps to the
 * snake_case JSON key in its @SerializedName, and @Expose keeps it in when Gson is limited to
 * exposed fields.
 */
package com.welrinia.bhagwan.models.RequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddEventRequest {
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("event_plan_id")
    @Expose
    public String event_plan_id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("address")
    @Expose
    public String address;
    /**
     * fromDate and toDate are plain Strings that nothing here parses or checks, so whatever date
     * format the caller builds is sent unchanged, and nothing checks that fromDate falls before
     * toDate.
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


    /**
     * The Java names event_plan_id and website_link already match their JSON keys, so their
     * getters and setters keep the underscore as well, for example getWebsite_link.
     */
    @SerializedName("website_link")
    @Expose
    public String website_link;

    public String getWebsite_link() {
        return website_link;
    }

    public void setWebsite_link(String website_link) {
        this.website_link = website_link;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEvent_plan_id() {
        return event_plan_id;
    }

    public void setEvent_plan_id(String event_plan_id) {
        this.event_plan_id = event_plan_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
