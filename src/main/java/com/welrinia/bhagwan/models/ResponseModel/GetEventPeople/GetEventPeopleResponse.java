package com.welrinia.bhagwan.models.ResponseModel.GetEventPeople;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply listing who attends an event ("status", "message", "resultObject").
 */
public class GetEventPeopleResponse {

    @SerializedName("resultObject")
    @Expose
    public List<GetEventPeopleResponseData> resultObject = null;

    public List<GetEventPeopleResponseData> getResultObject() {
        return resultObject;
    }
}
