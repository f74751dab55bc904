/*
 * Gson target for the video list reply: an error code plus a list of video items.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetAllVideos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the video list reply: {"error":0,"respon":[...]}.
 */
public class GetVideoResponse {

    /**
     * A primitive, so a reply without "error" reads as 0.
     */
    @SerializedName("error")
    @Expose
    public int error;
    @SerializedName("respon")
    @Expose
    public List<GetVideoResponseData> respon = null;

    public int getError() {
        return error;
    }

    public List<GetVideoResponseData> getRespon() {
        return respon;
    }
}
