package com.welrinia.bhagwan.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one store of small settings (user id, last choices).
 */
public class SharedPreferenceManager {

    /** 0 opens AddEventActivity to update the chosen event, anything else to add one. */
    public static int CLICKEDIT = 1;
    private static SharedPreferenceManager sInstance;
    private final SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SharedPreferenceManager(context);
        }
    }

    public static synchronized SharedPreferenceManager getInstance() {
        return sInstance;
    }

    public String readString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** The stored text, or null when the key was never written. */
    public String readString(String key) {
        return preferences.getString(key, null);
    }

    public void writeString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int readInteger(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void writeInteger(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
