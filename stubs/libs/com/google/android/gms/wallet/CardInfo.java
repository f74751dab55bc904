/* Stand-in for Google Pay (play-services-wallet, not served by any registry here): only the members the app calls. */
package com.google.android.gms.wallet;

public final class CardInfo {
    CardInfo() {
    }
}
