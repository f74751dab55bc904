/*
 * Pairs an event id with a user id for the attend and leave requests; Gson writes both as strings
 * under event_id and user_id.
 */
package com.welrinia.bhagwan.models.RequestModel.evnt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of attending or leaving an event.
 */
public class RequestParticiptateEvent {
    @SerializedName("event_id")
    @Expose
    public String eventId;
    @SerializedName("user_id")
    @Expose
    public String userId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
