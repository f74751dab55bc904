/*
 * Receives a response made of a status flag, a message and a list of GetRequestSentbyCommunityData
 * entries, filled in by Gson from the JSON keys in each @SerializedName.
 */
package com.welrinia.bhagwan.models.RequestModel.GetCommunityRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRequestSentbyCommunity {
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * The list starts as null and stays null when the JSON has no resultObject key, so check it
     * for null before looping. The Boolean status stays null in the same way when its key is
     * missing.
     */
    @SerializedName("resultObject")
    @Expose
    public List<GetRequestSentbyCommunityData> resultObject = null;

    public String getMessage() {
        return message;
    }

    public List<GetRequestSentbyCommunityData> getResultObject() {
        return resultObject;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultObject(List<GetRequestSentbyCommunityData> resultObject) {
        this.resultObject = resultObject;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
