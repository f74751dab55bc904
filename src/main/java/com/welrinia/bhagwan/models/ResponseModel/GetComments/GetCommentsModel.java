package com.welrinia.bhagwan.models.ResponseModel.GetComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of community/allcommentpostbycommunityid: the chat of a community, oldest first.
 */
public class GetCommentsModel {
    @SerializedName("resultObject")
    @Expose
    private ArrayList<GetCommentsModelData> resultObject;

    public ArrayList<GetCommentsModelData> getResultObject() {
        return resultObject;
    }
}
