/*
 * Keeps the API key and the base addresses that other code joins with file names to build media
 * and image links. All are plain static fields, so code that copies one before MyApplication
 * reassigns it keeps the earlier value. addSong sends one play record to the backend and returns
 * at once, without waiting for the reply.
 */
package com.welrinia.bhagwan.retrofit;

import android.util.Log;

import com.google.gson.JsonObject;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.RequestModel.AddToPlayListModel;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Backend and media addresses. They start with the values that MyApplication assigns once the
 * country list has answered.
 */
public class Config {

    /**
     * Passed as the key argument to every API call made from this class.
     */
    public static String X_API_KEY = "app-key";
    public static String BASE_URL_AV = "https://backend.example/endpoint/";
    /**
     * The download base and the play bases are separate fields, so each can point to a different
     * host or folder after reassignment.
     */
    public static String BASE_URL_FOR_DOWNLOAD = "https://media-storage.example/";
    public static String BASE_URL_FOR_PLAY = "https://media-storage.example/audios/track/";
    public static String BASE_URL_FOR_PLAY_MUSIC = "https://media-storage.example/audios/track/";
    public static String BASE_URL_FOR_PLAY_MEDITITATION = "https://media-storage.example/audios/track/";
    public static String BASE_URL_FOR_PLAY_INTERVIEW = "https://media-storage.example/audios/track/";
    /**
     * Video files and video covers use separate bases; a cover name must be joined with
     * BASE_VIDEO_URL_COVER, not BASE_VIDEO_URL.
     */
    public static String BASE_VIDEO_URL = "https://media-storage.example/videos/video/";
    public static String BASE_VIDEO_URL_COVER = "https://media-storage.example/videos/cover/";
    public static String PIC_URL = "https://media-storage.example/audios/";
    public static String PIC_URL_EVENT = "https://media-storage.example/event/";
    public static String PIC_URL_COMMUNITY = "https://media-storage.example/community/images/";
    public static String PIC_URL_silder = "https://media-storage.example/slider/";
    public static String PIC_URL_silder_quotes = "https://media-storage.example/quote/";
    public static String BASE_PROFILE_PIC = "https://media-storage.example/userprofile/";
    public static String BASE_PRODUCT_PIC = "https://media-storage.example/product/";
    public static String BASE_CAT_PIC = "https://backend.example/uploads/media_images/";
    public static String BASE_TUT_IMGE = "https://backend.example/uploads/tutorials_images/";
    public static String BASE_TUT_NEWS = "https://media-storage.example/news/";
    public static String PIC_COVER_NEWS_ART = "https://media-storage.example/news/";

    /**
     * Records a play of the track for the logged-in user (recently played).
     */
    public static void addSong(String trackId, String trackType) {
        // The track id and type are passed through as given; nothing checks them here.
        AddToPlayListModel model = new AddToPlayListModel();
        model.setTrackId(trackId);
        model.setTrackType(trackType);
        // Reads the stored user id under "id"; with no saved id, the request is sent with an empty
        // user id.
        model.setUserId(SharedPreferenceManager.getInstance().readString("id", ""));
        // enqueue sends the request on a background thread and returns at once; the callbacks run
        // later on the main thread.
        new MyApplication().getAPIInstance().addSongs(X_API_KEY, model).enqueue(new Callback<JsonObject>() {
            // A reply, including an error status, is ignored.
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Only a network or parsing failure is logged; the play is not retried.
                Log.e("addSong", "" + t);
            }
        });
    }
}
