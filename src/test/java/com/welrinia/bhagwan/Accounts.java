package com.welrinia.bhagwan;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.stripe.android.view.CardInputWidget;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.User_DAO;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Test accounts at the stand-in backend, and waits that let layout passes run. */
public final class Accounts {
    private Accounts() {
    }

    /** Wait.until, with the clock running so that layout passes (spinner selections) happen. */
    public static void settle(BooleanSupplier condition) {
        Wait.until(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Lets every request, and the requests its reply starts, finish. */
    public static void quiet() {
        Dispatcher calls = ((OkHttpClient) new MyApplication().getRetrofitInstance().callFactory()).dispatcher();
        settle(() -> calls.runningCallsCount() == 0 && settled(calls));
    }

    private static boolean settled(Dispatcher calls) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return calls.runningCallsCount() == 0;
    }

    /** A new account (India, Maharashtra, Pune), logged in; returns its e-mail. */
    public static String newUser(String name) throws Exception {
        User_DAO user = new User_DAO();
        user.setEmail(name.toLowerCase() + System.nanoTime() + "@example.com");
        user.setPassword("pass-" + name);
        user.setUsername(name);
        user.setPhone_number("9800000009");
        user.setCity("Pune");
        user.setCountryId("1");
        user.setStateId("1");
        user.setX_API_KEY(Config.X_API_KEY);
        String id = new MyApplication().getAPIInstance().userSignUp(user).execute().body().get("message").getAsString();
        SharedPreferenceManager.getInstance().writeString("id", id);
        SharedPreferenceManager.getInstance().writeString("username", name);
        SharedPreferenceManager.getInstance().writeString("email", user.getEmail());
        return user.getEmail();
    }

    /** The account as the stand-in holds it, read through the app's own log-in call; null if none. */
    public static JsonObject served(String email, String password) throws Exception {
        User_DAO user = new User_DAO();
        user.setEmail(email);
        user.setPassword(password);
        user.setX_API_KEY(Config.X_API_KEY);
        JsonObject body = new MyApplication().getAPIInstance().userLogin(user).execute().body();
        return body.get("error").getAsInt() == 0 ? body.getAsJsonObject("respon") : null;
    }

    public static void enterCard(Activity activity) {
        CardInputWidget card = activity.findViewById(R.id.card_input_widget);
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2034);
        card.setCvcCode("123");
    }
}
