/* Stand-in for Google Pay's address model (play-services-identity, not served here): the type the app names. */
package com.google.android.gms.identity.intents.model;

public final class UserAddress {
    private UserAddress() {
    }
}
