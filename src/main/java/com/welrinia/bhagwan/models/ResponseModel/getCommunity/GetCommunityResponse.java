/*
 * Maps a reply with a message, a status flag and a resultObject list of community records.
 */
package com.welrinia.bhagwan.models.ResponseModel.getCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCommunityResponse {

    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Stays null when resultObject is absent, rather than becoming an empty list.
     */
    @SerializedName("resultObject")
    @Expose
    public List<GetCommunityResponseData> resultObject = null;
    /**
     * Primitive boolean, so a missing status key reads as false. Its getter uses the is-prefix
     * form isStatus(), not the getStatus() of the member reply.
     */
    @SerializedName("status")
    @Expose
    public boolean status;

    public String getMessage() {
        return message;
    }

    public List<GetCommunityResponseData> getResultObject() {
        return resultObject;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultObject(List<GetCommunityResponseData> resultObject) {
        this.resultObject = resultObject;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
