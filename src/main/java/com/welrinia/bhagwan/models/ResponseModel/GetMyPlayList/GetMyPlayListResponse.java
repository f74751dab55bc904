/*
 * Maps a reply holding an integer error code and a respon list of playlist records; the fields are
 * public and the accessors only pass them through.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyPlayListResponse {

    /**
     * Primitive int, so a missing error key reads as 0, the same as an explicit 0.
     */
    @SerializedName("error")
    @Expose
    public int error;
    @SerializedName("respon")
    @Expose
    public List<GetMyPlayListResponseData> respon = null;

    public int getError() {
        return error;
    }

    public List<GetMyPlayListResponseData> getRespon() {
        return respon;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setRespon(List<GetMyPlayListResponseData> respon) {
        this.respon = respon;
    }

}
