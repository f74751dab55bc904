package com.welrinia.bhagwan;

import com.welrinia.bhagwan.controller.MyApplication;

import okhttp3.OkHttpClient;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a reply from the stand-in backend has been handled. */
public final class Wait {
    private Wait() {
    }

    /** Waits until no request to the backend is running and its replies have been handled. */
    public static void settled() {
        OkHttpClient client = (OkHttpClient) new MyApplication().getRetrofitInstance().callFactory();
        until(() -> client.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
