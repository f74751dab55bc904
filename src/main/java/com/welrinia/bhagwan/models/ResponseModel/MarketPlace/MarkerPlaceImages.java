package com.welrinia.bhagwan.models.ResponseModel.MarketPlace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One picture of a marketplace product (an element of "images"); url is a file name under
 * Config.BASE_PRODUCT_PIC.
 */
public class MarkerPlaceImages {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}
