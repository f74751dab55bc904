/*
 * Gson-mapped name, cover and link, carried in the respon field of GenerateLinkModel; keys missing
 * from the JSON leave fields null.
 */
package com.welrinia.bhagwan.models.RequestModel.generate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GenerateLInkModelData {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("cover")
    @Expose
    var cover: String? = null

    @SerializedName("link")
    @Expose
    var link: String? = null
}
