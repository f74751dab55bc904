/*
 * Maps a reply with an integer error code and a respon value that Gson reads as an array of arrays
 * of SongDetail.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetPlayListSongs;

import com.welrinia.bhagwan.models.SongDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPlayListSongsList {

    @SerializedName("error")
    @Expose
    public int error;
    /**
     * Nested list: each outer element is itself a JSON array, so reaching one song takes
     * getRespon().get(i).get(j). The field stays null when respon is absent.
     */
    @SerializedName("respon")
    @Expose
    public List<List<SongDetail>> respon = null;

    public int getError() {
        return error;
    }

    public List<List<SongDetail>> getRespon() {
        return respon;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setRespon(List<List<SongDetail>> respon) {
        this.respon = respon;
    }

}
