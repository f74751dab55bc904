package com.welrinia.bhagwan.models.ResponseModel.GetImageUrl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The stored name of an uploaded image.
 */
public class GetImageResponseData {
    @SerializedName("file_name")
    @Expose
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
