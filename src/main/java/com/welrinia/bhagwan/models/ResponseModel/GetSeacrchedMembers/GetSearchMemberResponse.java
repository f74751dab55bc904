/*
 * Maps a member search reply holding an integer error code and a respon list of member profiles;
 * the accessors only pass the public fields through.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetSeacrchedMembers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSearchMemberResponse {
    /**
     * Primitive int, so a missing error key reads as 0.
     */
    @SerializedName("error")
    @Expose
    public int error;
    @SerializedName("respon")
    @Expose
    public List<GetSearchMemberResponseData> respon = null;

    public int getError() {
        return error;
    }

    public List<GetSearchMemberResponseData> getRespon() {
        return respon;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setRespon(List<GetSearchMemberResponseData> respon) {
        this.respon = respon;
    }
}
