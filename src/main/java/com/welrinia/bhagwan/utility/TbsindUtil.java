/*
 * Stores the chosen language in a preferences file separate from SharedPreferenceManager's, and
 * offers a blank-string check.
 */
package com.welrinia.bhagwan.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen language (id and name) in its own preferences file.
 */
public class TbsindUtil {

    private final SharedPreferences preferences;

    public TbsindUtil(Context context) {
        preferences = context.getSharedPreferences("tbsind_util", Context.MODE_PRIVATE);
    }

    public String getLangName() {
        // Empty string until saveLang has run.
        return preferences.getString("lang_name", "");
    }

    public void saveLang(String id, String name) {
        preferences.edit().putString("lang_id", id).putString("lang_name", name).apply();
    }

    public static boolean isNull(String value) {
        // Whitespace-only text, such as "  ", also counts as null.
        return value == null || value.trim().isEmpty();
    }
}
