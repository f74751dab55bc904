/*
 * Maps a reply with an error code and a respon list of market place items.
 */
package com.welrinia.bhagwan.models.ResponseModel.MarketPlace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketPlace {

    /**
     * Boxed Integer, unlike the int codes in the other replies: a missing key leaves null, and
     * comparing it with == against an int unboxes it and throws.
     */
    @SerializedName("error")
    @Expose
    public Integer error;
    @SerializedName("respon")
    @Expose
    public List<MarketPlaceData> respon = null;

    public Integer getError() {
        return error;
    }

    public List<MarketPlaceData> getRespon() {
        return respon;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setRespon(List<MarketPlaceData> respon) {
        this.respon = respon;
    }

}
