package com.welrinia.bhagwan.models.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One how-to-use picture; imageUrl is a file name under Config.BASE_TUT_IMGE.
 */
public class GetTuturialModelRespnseData {

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

}
