/*
 * Collects what a paid subscription or donation request sends: the user id, card token id, payer
 * name and email, each set through its setter. month has no setter and is assigned through its
 * public field. Because month is a primitive int, Gson always writes it, as 0 when it was never
 * assigned.
 */
package com.welrinia.bhagwan.models.RequestModel.Subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a paid subscription or a donation: the card token and who pays.
 */
public class AddSubscriptionRequest {
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("token_id")
    @Expose
    public String tokenId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("email")
    @Expose
    public String email;
    /** 1, 6 or 12 months. */
    @SerializedName("month")
    @Expose
    public int month;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
