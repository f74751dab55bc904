/*
 * Gson target for the media category reply: an error code plus the list of categories.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetCategoryAll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the media-category reply (videocast/allmediatype).
 */
public class GetResponseCategory {

    @SerializedName("error")
    @Expose
    public int error;
    /**
     * Null when the reply has no "respon"; a reply without "error" leaves error at 0.
     */
    @SerializedName("respon")
    @Expose
    public List<GetResponseCategoryData> respon = null;

    public int getError() {
        return error;
    }

    public List<GetResponseCategoryData> getRespon() {
        return respon;
    }
}
