/*
 * Wraps the nested upload_data object of an image upload reply. Callers reach the stored file name
 * through getUploadData(), which is null when the reply has no upload_data.
 */
package com.welrinia.bhagwan.models.ResponseModel.GetImageUrl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of an image upload.
 */
public class GetImageResponse {
    @SerializedName("upload_data")
    @Expose
    private GetImageResponseData uploadData;

    public GetImageResponseData getUploadData() {
        return uploadData;
    }
}
