/*
 * Holds a Gson-parsed reply made of a message, a status flag and a list of member records under
 * the resultObject key. The getters and setters only read and write the public fields, so callers
 * may use either.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetMembersofCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetCommunityMem {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("resultObject")
    @Expose
    public List<ResponseGetCommunityMemData> resultObject = null;
    /**
     * Boxed Boolean, so it stays null when the status key is missing, and unboxing getStatus()
     * into a boolean then throws a NullPointerException.
     */
    @SerializedName("status")
    @Expose
    public Boolean status;

    public String getMessage() {
        return message;
    }

    public List<ResponseGetCommunityMemData> getResultObject() {
        return resultObject;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultObject(List<ResponseGetCommunityMemData> resultObject) {
        this.resultObject = resultObject;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
