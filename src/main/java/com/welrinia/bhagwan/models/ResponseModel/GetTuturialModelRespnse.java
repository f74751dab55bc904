/*
 * Gson target for the list of how-to-use pictures.
 */
package com.welrinia.bhagwan.models.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the how-to-use pictures reply (appusers/alltutorials).
 */
public class GetTuturialModelRespnse {

    /**
     * Private with a getter only; null when the reply has no "respon".
     */
    @SerializedName("respon")
    @Expose
    private ArrayList<GetTuturialModelRespnseData> respon;

    public ArrayList<GetTuturialModelRespnseData> getRespon() {
        return respon;
    }

}
