package com.welrinia.bhagwan.models.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welrinia.bhagwan.models.SongDetail;

import java.util.List;

/**
 * Gson model of the recently-played reply: one inner list per played item, newest first.
 */
public class RecentPlayListModel {

    @SerializedName("error")
    @Expose
    public int error;
    @SerializedName("respon")
    @Expose
    public List<List<SongDetail>> respon = null;

    public int getError() {
        return error;
    }

    public List<List<SongDetail>> getRespon() {
        return respon;
    }
}
