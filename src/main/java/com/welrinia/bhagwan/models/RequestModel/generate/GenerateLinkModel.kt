/*
 * Gson model for the media fields media_type, av_id, user_id and media_category, plus the respon
 * payload and error code read from a reply.
 */
package com.welrinia.bhagwan.models.RequestModel.generate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GenerateLinkModel {
    @SerializedName("media_type")
    @Expose
    var mediaType: Int? = null

    @SerializedName("av_id")
    @Expose
    var avId: Int? = null

    @SerializedName("user_id")
    @Expose
    var userId: Int? = null

    @SerializedName("media_category")
    @Expose
    var mediaCategory: Int? = null

    /**
     * A nested GenerateLInkModelData object, which stays null when the JSON has no respon object.
     */
    @SerializedName("respon")
    @Expose
    var respon: GenerateLInkModelData? = null

    @SerializedName("error")
    @Expose
    var error: Int? = null
}
