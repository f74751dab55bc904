package com.welrinia.bhagwan.models.ResponseModel.GetEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the events reply ("status", "message", "resultObject").
 */
public class GetEventResponse {

    @SerializedName("resultObject")
    @Expose
    public List<GetEventResponseData> resultObject = null;

    public List<GetEventResponseData> getResultObject() {
        return resultObject;
    }
}
