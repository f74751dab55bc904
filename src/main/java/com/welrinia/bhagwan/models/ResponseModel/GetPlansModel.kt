/*
 * Gson model used both for one plan and for the envelope around a list of plans. The envelope
 * fills error and respon, and each item in respon fills the plan fields such as name, id, amount
 * and currency.
 */
package com.welrinia.bhagwan.models.ResponseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetPlansModel {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("amount")
    @Expose
    var amount: String? = null

    @SerializedName("currency")
    @Expose
    var currency: String? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("error")
    @Expose
    var error: Int? = null

    /**
     * This is a list of the same type, so each item also has error and respon fields that stay
     * null unless its JSON has them.
     */
    @SerializedName("respon")
    @Expose
    var respon: List<GetPlansModel>? = null

}
