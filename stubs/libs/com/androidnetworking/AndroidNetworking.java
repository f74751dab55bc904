/*
 * Stand-in for the Fast Android Networking library (not served by any registry here): only the
 * members that MyApplication calls. It keeps the settings it is given; the app's requests go
 * through Retrofit, not through this class.
 */
package com.androidnetworking;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.androidnetworking.interfaces.ConnectionQualityChangeListener;

public class AndroidNetworking {

    private static Context context;
    private static BitmapFactory.Options bitmapDecodeOptions;
    private static boolean logging;
    private static ConnectionQualityChangeListener connectionQualityChangeListener;

    public static void initialize(Context context) {
        AndroidNetworking.context = context;
    }

    public static void setBitmapDecodeOptions(BitmapFactory.Options options) {
        bitmapDecodeOptions = options;
    }

    public static void enableLogging() {
        logging = true;
    }

    public static void setConnectionQualityChangeListener(ConnectionQualityChangeListener listener) {
        connectionQualityChangeListener = listener;
    }
}
