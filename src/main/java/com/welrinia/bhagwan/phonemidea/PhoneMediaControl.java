/*
 * Holds the SonLoadFor enum, whose only value is All, and a lazily created singleton guarded by a
 * synchronized getInstance.
 */
package com.welrinia.bhagwan.phonemidea;

/**
 * What a play queue is loaded for.
 */
public class PhoneMediaControl {

    public enum SonLoadFor {
        All
    }

    private static PhoneMediaControl instance;

    public static synchronized PhoneMediaControl getInstance() {
        if (instance == null) {
            instance = new PhoneMediaControl();
        }
        return instance;
    }
}
