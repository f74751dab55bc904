/*
 * Sets up process-wide state when the app process starts: a message bus, two SQLite helpers, the
 * networking library, a main-thread handler, display metrics and shared preferences. Most of this
 * is published through static fields for other classes to read. A single Retrofit client and API
 * proxy are built lazily and cached in static fields, and their base URL is whatever Config holds
 * when they are first built. At startup, if online, it requests the country list and on any
 * response or failure writes a set of backend and media URL prefixes into Config.
 */
package com.welrinia.bhagwan.controller;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.dbhandler.HinduMusicDBHelper;
import com.welrinia.bhagwan.dbhandler.MusicSQLiteHelper;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.retrofit.IRetrofitAPIMethods;
import com.welrinia.bhagwan.utility.RxBus;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Crashes are reported by mail, and the user sees a toast whose text comes from a string resource.
 */
@ReportsCrashes(mailTo = "crash-reports@mail.example, ", mode = ReportingInteractionMode.TOAST, resToastText = R.string.crash_toast_text)
public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the application object is created.
     */
    private static MyApplication mInstance;
    public HinduMusicDBHelper DB_HELPER;
    private MusicSQLiteHelper dbHelper;
    private static IRetrofitAPIMethods api;
    public static ArrayList<SongDetail> mNxtSongDetailsArraylist;
    public static int mNxtSgPOs = 0;
    public int SeekTo = 0;
    /**
     * Built on the main looper in onCreate, so anything posted to it runs on the UI thread.
     */
    public static volatile Handler applicationHandler = null;
    public static boolean isSubcribe = false;
    public static ArrayList<SongDetail> recentlyPlayedSongDetailArrayList;
    private static ArrayList<SongDetail> recentlyPlayedVideoDetailArrayList;
    public static Context applicationContext;

    /**
     * Filled in place by checkDisplaySize; it stays at 0,0 if the window service or display is
     * unavailable.
     */
    public static Point displaySize = new Point();
    /**
     * Stays 1 until onCreate reads the real display density, so dp calls made earlier scale by 1.
     */
    public static float density = 1;
    public static final String TAG = MyApplication.class.getSimpleName();
    public static Context context;
    private static Retrofit __retrofit;
    public static Vibrator v;

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Needs applicationContext to be set first; a null context throws inside the try and is
     * swallowed, leaving displaySize unchanged.
     */
    public static void checkDisplaySize() {
        try {
            WindowManager manager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    display.getSize(displaySize);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Rounds up so a small non-zero size never becomes 0 pixels, e.g. density 2.625 and value 10
     * give 26.25, returned as 27.
     */
    public static int dp(float value) {
        return (int) Math.ceil(density * value);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first so bus() returns a non-null bus to anything that runs during the rest of
        // startup.
        this.bus = new RxBus();
        mInstance = this;
        MusicSQLiteHelper.init(getApplicationContext());
        AndroidNetworking.initialize(getApplicationContext());
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        // These decode options are handed to the networking library for the bitmaps it decodes.
        bitmapFactoryOptions.inPurgeable = true;
        AndroidNetworking.setBitmapDecodeOptions(bitmapFactoryOptions);
        AndroidNetworking.enableLogging();

        // The listener only logs quality and bandwidth changes; nothing else reacts to them.
        AndroidNetworking.setConnectionQualityChangeListener(new ConnectionQualityChangeListener() {
            @Override
            public void onChange(ConnectionQuality currentConnectionQuality, int currentBandwidth) {
                Log.d(TAG, "onChange: currentConnectionQuality : " + currentConnectionQuality + " currentBandwidth : " + currentBandwidth);
            }
        });
        dbHelper = new MusicSQLiteHelper(getApplicationContext());
        // Must be set before getContry and checkDisplaySize, which both read this static field.
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(applicationContext.getMainLooper());
        recentlyPlayedVideoDetailArrayList = new ArrayList<>();
        recentlyPlayedSongDetailArrayList = new ArrayList<>();
        getContry();
        initilizeDB();

        checkDisplaySize();
        // Read after checkDisplaySize so that dp uses the real density from here on.
        density = applicationContext.getResources().getDisplayMetrics().density;
        mInstance = this;
        context = getApplicationContext();
        // Constructs a manager and then initializes its shared instance; both need context, which
        // is assigned just above.
        new SharedPreferenceManager(context);
        SharedPreferenceManager.initializeInstance(context);

    }

    /**
     * Makes a request only when a connection is reported; offline, Config keeps the values it
     * already had and no callback runs.
     */
    public void getContry() {
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(applicationContext)) {
            application.getAPIInstance().getAllCountry(Config.X_API_KEY).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The body is null for unsuccessful HTTP responses, in which case none of the
                    // URL prefixes are assigned.
                    JsonObject responseModel = response.body();
                    if (responseModel != null) {
                        Config.BASE_URL_AV = "https://backend.example/endpoint/";
                        Config.BASE_URL_AV = "https://backend.example/endpoint/";
                        Config.BASE_URL_FOR_DOWNLOAD = "https://media-storage.example/";
                        Config.BASE_URL_FOR_PLAY = "https://media-storage.example/audios/track/";
                        Config.BASE_URL_FOR_PLAY_MUSIC = "https://media-storage.example/audios/track/";
                        Config.BASE_URL_FOR_PLAY_MEDITITATION = "https://media-storage.example/audios/track/";
                        Config.BASE_URL_FOR_PLAY_INTERVIEW = "https://media-storage.example/audios/track/";
                        Config.BASE_VIDEO_URL = "https://media-storage.example/videos/video/";
                        Config.BASE_VIDEO_URL_COVER = "https://media-storage.example/videos/cover/";
                        Config.PIC_URL = "https://media-storage.example/audios/";
                        Config.PIC_URL_EVENT = "https://media-storage.example/event/";
                        Config.PIC_URL_COMMUNITY = "https://media-storage.example/community/images/";
                        Config.PIC_URL_silder = "https://media-storage.example/slider/";
                        Config.BASE_PROFILE_PIC = "https://media-storage.example/userprofile/";
                        Config.BASE_PRODUCT_PIC = "https://media-storage.example/product/";
                        Config.BASE_CAT_PIC = "https://backend.example/uploads/media_images/";
                        Config.BASE_TUT_IMGE = "https://backend.example/uploads/tutorials_images/";
                        Config.BASE_TUT_NEWS = "https://media-storage.example/news/";
                        Config.PIC_URL_silder_quotes = "https://media-storage.example/quote/";
                        // The second assignment block runs only when the status field reads as
                        // true both as a boolean and as a case-insensitive string.
                        if (responseModel.get("status").getAsBoolean()
                                && responseModel.get("status").getAsString().equalsIgnoreCase("true")) {
                            Config.BASE_URL_AV = "https://backend.example/endpoint/";
                            Config.BASE_URL_AV = "https://backend.example/endpoint/";
                            Config.BASE_URL_FOR_DOWNLOAD = "https://media-storage.example/";
                            Config.BASE_URL_FOR_PLAY = "https://media-storage.example/audios/track/";
                            Config.BASE_URL_FOR_PLAY_MUSIC = "https://media-storage.example/audios/track/";
                            Config.BASE_URL_FOR_PLAY_MEDITITATION = "https://media-storage.example/audios/track/";
                            Config.BASE_URL_FOR_PLAY_INTERVIEW = "https://media-storage.example/audios/track/";
                            Config.BASE_VIDEO_URL = "https://media-storage.example/videos/video/";
                            Config.BASE_VIDEO_URL_COVER = "https://media-storage.example/videos/cover/";
                            Config.PIC_URL = "https://media-storage.example/audios/";
                            Config.PIC_URL_EVENT = "https://media-storage.example/event/";
                            Config.PIC_URL_COMMUNITY = "https://media-storage.example/community/images/";
                            Config.PIC_URL_silder = "https://media-storage.example/slider/";
                            Config.BASE_PROFILE_PIC = "https://media-storage.example/userprofile/";
                            Config.BASE_PRODUCT_PIC = "https://media-storage.example/product/";
                            Config.BASE_CAT_PIC = "https://backend.example/uploads/media_images/";
                            Config.BASE_TUT_IMGE = "https://backend.example/uploads/tutorials_images/";
                            Config.BASE_TUT_NEWS = "https://media-storage.example/news/";
                            Config.PIC_URL_silder_quotes = "https://media-storage.example/quote/";
                            // Because api is cached statically, this returns the existing proxy;
                            // the prefixes written above do not change its base URL.
                            MyApplication.this.getAPIInstance();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Config.BASE_URL_AV = "https://backend.example/endpoint/";
                    Config.BASE_URL_AV = "https://backend.example/endpoint/";
                    Config.BASE_URL_FOR_DOWNLOAD = "https://media-storage.example/";
                    Config.BASE_URL_FOR_PLAY = "https://media-storage.example/audios/track/";
                    Config.BASE_URL_FOR_PLAY_MUSIC = "https://media-storage.example/audios/track/";
                    Config.BASE_URL_FOR_PLAY_MEDITITATION = "https://media-storage.example/audios/track/";
                    Config.BASE_URL_FOR_PLAY_INTERVIEW = "https://media-storage.example/audios/track/";
                    Config.BASE_VIDEO_URL = "https://media-storage.example/videos/video/";
                    Config.BASE_VIDEO_URL_COVER = "https://media-storage.example/videos/cover/";
                    Config.PIC_URL = "https://media-storage.example/audios/";
                    Config.PIC_URL_EVENT = "https://media-storage.example/event/";
                    Config.PIC_URL_COMMUNITY = "https://media-storage.example/community/images/";
                    Config.PIC_URL_silder = "https://media-storage.example/slider/";
                    Config.BASE_PROFILE_PIC = "https://media-storage.example/userprofile/";
                    Config.BASE_PRODUCT_PIC = "https://media-storage.example/product/";
                    Config.BASE_CAT_PIC = "https://backend.example/uploads/media_images/";
                    Config.BASE_TUT_IMGE = "https://backend.example/uploads/tutorials_images/";
                    Config.BASE_TUT_NEWS = "https://media-storage.example/news/";
                    Config.PIC_URL_silder_quotes = "https://media-storage.example/quote/";
                    MyApplication.this.getAPIInstance();
                }
            });

        }
    }


    /**
     * Creates the API proxy once and keeps it in a static field, so every MyApplication object
     * shares the same proxy.
     */
    public IRetrofitAPIMethods getAPIInstance() {
        if (api == null) {
            api = getRetrofitInstance().create(IRetrofitAPIMethods.class);
        }
        return api;
    }

    /**
     * A new OkHttpClient with 60-second connect, read and write timeouts is built on each call,
     * but it is used only when __retrofit is still null. The base URL is taken from
     * Config.BASE_URL_AV at that first build, and the Gson converter is set to lenient so that
     * slightly malformed JSON still parses.
     */
    public Retrofit getRetrofitInstance() {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();
        if (__retrofit == null) {
            __retrofit = new Retrofit.Builder()
                    .baseUrl(Config.BASE_URL_AV)
                    .client(client)
                    .addConverterFactory(
                            GsonConverterFactory
                                    .create(new GsonBuilder().setLenient().create()))
                    .build();
        }
        return __retrofit;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, before any
        // class stored in them is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Any exception, including one from a null DB_HELPER, is printed and not rethrown.
     */
    private void closeDB() {
        try {
            DB_HELPER.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the helper only once. It then opens a writable database followed by openDataBase,
     * and a failure is printed rather than rethrown, so startup continues without an open
     * database.
     */
    private void initilizeDB() {
        if (DB_HELPER == null) {
            DB_HELPER = new HinduMusicDBHelper(this);
        }
        try {
            DB_HELPER.getWritableDatabase();
            DB_HELPER.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //RXBUS
    private RxBus bus;

    public RxBus bus() {
        return bus;
    }

    //RXBUS END
}
