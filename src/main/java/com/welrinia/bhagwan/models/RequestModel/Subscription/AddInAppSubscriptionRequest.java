/*
 * Wraps the single user id that the in-app subscription request sends, under the key user_id.
 */
package com.welrinia.bhagwan.models.RequestModel.Subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of an in-app subscription.
 */
public class AddInAppSubscriptionRequest {
    @SerializedName("user_id")
    @Expose
    public String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
