/*
 * Stand-in for Google Pay (play-services-wallet, not served by any registry here): only the members
 * the app calls. No payment data is ever produced here, so getFromIntent finds none.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class PaymentData {
    private final String token;

    private PaymentData(String token) {
        this.token = token;
    }

    public static PaymentData getFromIntent(Intent data) {
        String token = data == null ? null : data.getStringExtra("com.google.android.gms.wallet.PaymentData.token");
        return token == null ? null : new PaymentData(token);
    }

    public CardInfo getCardInfo() {
        return new CardInfo();
    }

    public UserAddress getShippingAddress() {
        return null;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return new PaymentMethodToken(token);
    }
}
