/*
 * Maps a community search reply holding an error value and a respon list of search results.
 */
package com.welrinia.bhagwan.models.ResponseModel.getCommunity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSerachedCommunity {

    /**
     * error is a String here, where the other replies use a number, so code checks compare text
     * and a missing key gives null.
     */
    @SerializedName("error")
    @Expose
    public String error;
    @SerializedName("respon")
    @Expose
    public List<GetSearchedCommunityData> respon = null;

    public String getError() {
        return error;
    }

    public List<GetSearchedCommunityData> getRespon() {
        return respon;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setRespon(List<GetSearchedCommunityData> respon) {
        this.respon = respon;
    }

}
