/*
 * Builds the app's home screen: an image slider, horizontal rows for audio answers, audio
 * discourses, music, meditation, interviews and recently played items, section links that swap in
 * full list fragments, and two banner ads. onCreateView finds the views, wires the links and calls
 * setupInitialViews before threads(), because the request methods that threads() starts touch the
 * loaders and lists found there right away. Each Retrofit callback parses the "respon" array into
 * SongDetail objects and stores them in a static list. It then builds that row's adapter over the
 * same list and switches the row's loader and section visibility. The subscription request has to
 * answer before the audio-answer row is fetched, because getSearchedSongs is called only from its
 * callback. The Poase and playPoase methods rewrite the play flags across all five static lists
 * and refresh the adapters, so the tapped item is left as the one flagged playing, or none is for
 * the Poase variants.
 */
package com.welrinia.bhagwan.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.DashboardAudioAdapter;
import com.welrinia.bhagwan.adapter.DashboardAudioDisAdapter;
import com.welrinia.bhagwan.adapter.DashboardInterviewAdapter;
import com.welrinia.bhagwan.adapter.DashboardMeditationAdapter;
import com.welrinia.bhagwan.adapter.DashboardMusicAdapter;
import com.welrinia.bhagwan.adapter.RecentlyPlayedAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.dbhandler.MusicSQLiteHelper;
import com.welrinia.bhagwan.fragments.fragment_common.FragmentAudioCommon;
import com.welrinia.bhagwan.fragments.interviews.FragmentInterview;
import com.welrinia.bhagwan.fragments.meditation.FragmentMeditation;
import com.welrinia.bhagwan.fragments.music.FragmentMusic;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.games.GameActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.LanguageModel;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.ResponseModel.RecentPlayListModel;
import com.welrinia.bhagwan.models.SectionDataModel;
import com.welrinia.bhagwan.models.Silder_DAO;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.phonemidea.PhoneMediaControl;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.TbsindUtil;
import com.welrinia.bhagwan.utility.Utility;
import com.welrinia.bhagwan.widgets.CustomSliderView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.github.pedrovgs.DraggablePanel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity.PostionOfPlay;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentDashBoard extends Fragment implements View.OnTouchListener, BaseSliderView.OnSliderClickListener {

    /**
     * Recently played entries as a list of lists, taken from RecentPlayListModel.getRespon() and
     * handed to RecentlyPlayedAdapter. Because it is static, it keeps the last successful response
     * across fragment instances. Each successful fetch replaces the whole reference rather than
     * changing the old list.
     */
    public static List<List<SongDetail>> getRecenylayedSongsList = new ArrayList<>();
    /**
     * Static handle on the dashboard ScrollView, reassigned every time onCreateView inflates a new
     * layout.
     */
    public static ScrollView mScrollView;
    /**
     * Static row contents: mSongss backs the music row, mSongsInt the interviews, mSongsAudio the
     * audio row requested with quedisc 1, mSongsAudioDis the row requested with quedisc 2, and
     * mSongsMedi meditation. Each callback passes the very list it stores here to the row adapter.
     * The play methods can therefore flip setPlayStop on these objects and make the change appear
     * with notifyDataSetChanged alone.
     */
    public static ArrayList<SongDetail> mSongss;
    public static ArrayList<SongDetail> mSongsInt;
    public static ArrayList<SongDetail> mSongsAudio;
    public static ArrayList<SongDetail> mSongsAudioDis;
    public static ArrayList<SongDetail> mSongsMedi;
    /**
     * Static pointer to the most recently created instance, assigned first thing in onCreateView;
     * each new view replaces it.
     */
    public static FragmentDashBoard fragmentDashBoards;
    /**
     * Back stack name used by every section link. Each link pops up to and including the entry
     * with this name, then adds a new entry under the same name. Repeated taps therefore leave a
     * single such entry instead of a growing stack, since the pop and the commit run in the order
     * they were queued.
     */
    private static final String BACK_STACK_ROOT_TAG = "root_fragment";
    private static DashBoardActivity musicPlayerBaseActivit;
    private static SongDetail mDeatilGOTDATA;
    /**
     * Argument key under which newInstance stores the page number.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";
    /**
     * Picks the image base URL in showMediaDialog: true selects Config.PIC_URL_silder_quotes and
     * false selects Config.PIC_URL_silder. The slider click handler sets it right before each
     * showMediaDialog call, because the dialog reads this field rather than a parameter.
     */
    boolean quotes = false;
    static View rootView;
    /**
     * File name of the slide last clicked, written by the slider click handler together with
     * quotes.
     */
    String mediaFile = "";
    String mediaName = "";
    /**
     * One loader per row. Each request method shows its loader around the call, and the callback
     * hides it when the row is filled, found empty or the call fails.
     */
    private ProgressBar loaderRecent, loader, loaderAudioDis, loaderMeditation, loaderMusic, loaderInterview;
    private RecyclerView single_song_list, list_recentlyPlayed;
    /**
     * Section containers, shown when a row has items and set to GONE when it is empty, failed or
     * offline, so that empty rows take no space.
     */
    private LinearLayout mAudioDisLayout, mAudioLayout, layRecent, mMeditationLayout, mMusicLayout, mInterviewLayout;
    private RelativeLayout mShowYouLayout;
    FragmentManager fragmentManager;
    private ImageView imgGIF;
    ArrayList<SongDetail> songsBuffer;
    private Dialog mediaDialog;
    private TextView mTxtLang, mTxtAdText;
    private Button mButAds;
    ProgressBar progressLoadList;
    private ImageView mImgAd;
    private FrameLayout mConatainer;
    private AdView mAdView;
    private IronSourceBannerLayout mBanner;

    private RecyclerView recycler_songslist;
    List<String> stringList;
    TextView fullscreenButton;
    SliderLayout sliderLayout;
    TextView errorLabel, latestLabel;
    private TbsindUtil util;
    ArrayList<LanguageModel> languages;
    String fragmentTag = "AllSongsFragment";
    private TextView mTxtMoreMediation, mTxtMore, mTxtMoreRecent, mTxtMoreAudioDis, mTxtMoreMusic, mTxtMoreInterView;
    ArrayList<SectionDataModel> sectionDataModels;
    private List<Silder_DAO> adsResponseResultObject;
    ArrayList<SongDetail> recentSongs;
    MyApplication myApplication;
    DashBoardActivity dashBoardActivity;
    /**
     * Row adapters. Each stays null until its row's first successful response and is replaced by a
     * new instance on every later response.
     */
    DashboardAudioAdapter audioAdapter;
    DashboardAudioDisAdapter audioDisAdapter;
    DashboardInterviewAdapter interviewAdapter;
    DashboardMeditationAdapter meditationAdapter;
    RecentlyPlayedAdapter recentlyPlayedAdapter;
    DraggablePanel draggablePanel;
    /**
     * True until the first tap on the mShowYouLayout area. That tap calls initializeDraggablePanel
     * and clears the flag; later taps call draggablePanel.maximize() instead.
     */
    private boolean dragFlag = true;
    DashboardMusicAdapter musicAdapter;
    /**
     * Row lists: single_ado_list_long shows music, single_song_VDO_list meditation,
     * single_VDO_list_long interviews and single_audioDis_list the quedisc 2 audio row. The
     * quedisc 1 row lives in single_song_list, declared above.
     */
    private RecyclerView single_song_VDO_list, single_VDO_list_long, single_audioDis_list, single_ado_list_long;
    /**
     * Result of the subscription lookup, set in its response callback before getSearchedSongs
     * runs. The audio adapter built there therefore receives the looked-up value rather than the
     * false default.
     */
    private boolean isSubscriptionActive = false;
    private Dialog dialogResume;
    PhoneMediaControl phoneMediaControl;
    int currentPosition = 0;

    /**
     * Inflates the layout and wires it in a fixed order: view lookups and setLang first, then the
     * section links, the default language, setupInitialViews, the row requests through threads(),
     * the panel toggle and finally the old-package check. setupInitialViews has to come before
     * threads(), because the request methods show loaders such as loaderMusic before they enqueue
     * their calls.
     */
    @SuppressLint("NewApi")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentDashBoards = FragmentDashBoard.this;
        myApplication = new MyApplication();
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // The result goes into the static rootView, which onResume later passes to loadAds.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        dashBoardActivity = new DashBoardActivity();
        //add ads
        mAdView = (AdView) rootView.findViewById(R.id.adViewMob);
        // The AdMob banner is requested once per view creation, whereas the IronSource banner in
        // loadAds is rebuilt on every onResume.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The inflated view is not attached yet, so getRootView returns the inflated layout itself
        // and the gradient is applied to it.
        rootView.getRootView().setBackgroundResource(R.drawable.black_gradient);

        stringList = new ArrayList<>();
        fullscreenButton = (TextView) rootView.findViewById(R.id.fullscreen_button);
        sliderLayout = (SliderLayout) rootView.findViewById(R.id.slider);
        errorLabel = (TextView) rootView.findViewById(R.id.lblError);
        latestLabel = (TextView) rootView.findViewById(R.id.lblLatest);
        util = new TbsindUtil(getActivity());
        mTxtLang = (TextView) rootView.findViewById(R.id.txtLang);
        mTxtAdText = (TextView) rootView.findViewById(R.id.txtAdsDec);
        mButAds = (Button) rootView.findViewById(R.id.butInstall);
        mImgAd = (ImageView) rootView.findViewById(R.id.imgAd);
        mConatainer = (FrameLayout) rootView.findViewById(R.id.container);
        mScrollView = (ScrollView) rootView.findViewById(R.id.scrollViewDash);
        musicPlayerBaseActivit = new DashBoardActivity();
        draggablePanel = (DraggablePanel) rootView.findViewById(R.id.draggable_panel);
        mTxtMore = (TextView) rootView.findViewById(R.id.txtMore);
        mTxtMoreRecent = (TextView) rootView.findViewById(R.id.txtRecentPlayedMore);
        mTxtMoreAudioDis = (TextView) rootView.findViewById(R.id.txtMoreAudioDis);
        mTxtMoreMediation = (TextView) rootView.findViewById(R.id.txtMoreMeditation);
        mTxtMoreMusic = (TextView) rootView.findViewById(R.id.txtMoreMusic);
        mTxtMoreInterView = (TextView) rootView.findViewById(R.id.txtMoreInterview);

        mAudioLayout = (LinearLayout) rootView.findViewById(R.id.audioLayout);
        layRecent = (LinearLayout) rootView.findViewById(R.id.layRecently);
        mAudioDisLayout = (LinearLayout) rootView.findViewById(R.id.audioDisLayout);
        mMusicLayout = (LinearLayout) rootView.findViewById(R.id.musicLayout);
        mMeditationLayout = (LinearLayout) rootView.findViewById(R.id.meditationLayout);
        mInterviewLayout = (LinearLayout) rootView.findViewById(R.id.interviewLayout);
        // Resets both tab preferences to "1" each time the dashboard view is built, whatever value
        // they held before.
        SharedPreferenceManager.getInstance().writeString("musicTab", "1");
        SharedPreferenceManager.getInstance().writeString("intrTab", "1");
        // Runs after mTxtLang is found above, because setLang writes the language label into it.
        setLang();

        // Each section link follows the same steps. It hides the activity badge, sets the toolbar
        // title and stores "more" under txt_more. It then pops the back stack down past
        // BACK_STACK_ROOT_TAG, replaces the R.id.fragment container with the section fragment
        // tagged "0" and pushes it under the same name. The casts assume the host is
        // DashBoardActivity; any other host throws ClassCastException on tap.
        mTxtMoreMediation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashBoardActivity) getActivity()).hideBadge();
                ((DashBoardActivity) getActivity()).toolbarStatusBar(" Meditation");
                SharedPreferenceManager.getInstance().writeString("txt_more", "more");
                fragmentManager = getActivity().getSupportFragmentManager();
                // POP_BACK_STACK_INCLUSIVE also removes the named entry itself. The pop is queued
                // ahead of the commit below, so the replacement lands on a stack already cleared
                // of the earlier section.
                fragmentManager.popBackStack(BACK_STACK_ROOT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.fragment, FragmentMeditation.newInstance(0), String.valueOf(0))
                        .addToBackStack(BACK_STACK_ROOT_TAG)
                        .commit();
                // Applies the left and right animation resources to the activity's pending
                // transition right after the commit is queued.
                getActivity().overridePendingTransition(R.anim.left, R.anim.right);
            }
        });

        // Music link, with the same steps as the meditation link. The only change is that the
        // title is set after fragmentManager is fetched, and neither call depends on the other.
        mTxtMoreMusic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashBoardActivity) getActivity()).hideBadge();
                fragmentManager = getActivity().getSupportFragmentManager();
                ((DashBoardActivity) getActivity()).toolbarStatusBar(" Music");
                SharedPreferenceManager.getInstance().writeString("txt_more", "more");

                fragmentManager.popBackStack(BACK_STACK_ROOT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.fragment, FragmentMusic.newInstance(0), String.valueOf(0))
                        .addToBackStack(BACK_STACK_ROOT_TAG)
                        .commit();
                getActivity().overridePendingTransition(R.anim.left, R.anim.right);
            }
        });

        // Interviews link. Here the preference write comes before the badge and title calls, which
        // do not depend on it.
        mTxtMoreInterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceManager.getInstance().writeString("txt_more", "more");

                ((DashBoardActivity) getActivity()).hideBadge();
                ((DashBoardActivity) getActivity()).toolbarStatusBar(" Interviews");

                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack(BACK_STACK_ROOT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.fragment, FragmentInterview.newInstance(0), String.valueOf(0))
                        .addToBackStack(BACK_STACK_ROOT_TAG)
                        .commit();
                getActivity().overridePendingTransition(R.anim.left, R.anim.right);
            }
        });


        // Audio link for the default list. Besides the shared steps it stores "1" under
        // drawer_type and opens FragmentAudioCommon with an empty string as its second argument.
        mTxtMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceManager.getInstance().writeString("drawer_type", "1");
                ((DashBoardActivity) getActivity()).hideBadge();
                SharedPreferenceManager.getInstance().writeString("txt_more", "more");
                ((DashBoardActivity) getActivity()).toolbarStatusBar(" Audio");
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack(BACK_STACK_ROOT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.fragment, FragmentAudioCommon.newInstance(0, ""), String.valueOf(0))
                        .addToBackStack(BACK_STACK_ROOT_TAG)
                        .commit();
                getActivity().overridePendingTransition(R.anim.left, R.anim.right);
            }
        });
        // Twin of the audio link above. The only difference is passing "dis" instead of an empty
        // string as the second argument to FragmentAudioCommon.newInstance.
        mTxtMoreAudioDis.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceManager.getInstance().writeString("drawer_type", "1");
                ((DashBoardActivity) getActivity()).hideBadge();
                SharedPreferenceManager.getInstance().writeString("txt_more", "more");
                ((DashBoardActivity) getActivity()).toolbarStatusBar(" Audio");
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack(BACK_STACK_ROOT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.fragment, FragmentAudioCommon.newInstance(0, "dis"), String.valueOf(0))
                        .addToBackStack(BACK_STACK_ROOT_TAG)
                        .commit();
                getActivity().overridePendingTransition(R.anim.left, R.anim.right);
            }
        });
        getOfferDATA();

        // When TbsindUtil reports no saved language name, the name is logged and id "2" with name
        // "Hindi" is saved as the default.
        if (TbsindUtil.isNull(util.getLangName())) {
            Log.d("TAG", "value for preferance " + util.getLangName());
            util.saveLang("2", "Hindi");
        }
        // languages gets a fresh empty list here. setupInitialViews, called below, then replaces
        // it with the rows from MusicSQLiteHelper.getLanguages().
        languages = new ArrayList<LanguageModel>();
        progressLoadList = (ProgressBar) rootView.findViewById(R.id.progressLoadList);
        mShowYouLayout = (RelativeLayout) rootView.findViewById(R.id.youLayout);

        // Has to run before threads(), because it finds the loaders, row lists and starting lists
        // that every request method and callback uses.
        setupInitialViews(rootView);
        threads();

        // The first tap builds the panel once and flips dragFlag; every later tap only maximizes
        // the existing panel.
        mShowYouLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dragFlag) {
                    initializeDraggablePanel();
                    dragFlag = false;
                } else {
                    draggablePanel.maximize();
                }
            }
        });
        // Runs last, after the dashboard is fully set up, so the uninstall prompt appears over a
        // screen that is already built.
        deleteOLDApp();
        return rootView;
    }

    /**
     * Builds an ACTION_DELETE intent for one fixed package name. When appInstalledOrNot finds that
     * package, it shows a prompt whose visible button opens the system uninstall screen for it.
     * Any exception while building the dialog is printed and swallowed, so onCreateView still
     * returns its view.
     */
    private void deleteOLDApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:com.music.ask.osho"));
            if (appInstalledOrNot("com.music.ask.osho")) {
                // The old app is installed: ask the user to uninstall it
                Dialog dialog = new Dialog(getActivity());
                // The title feature has to be dropped before setContentView, because Android
                // requires window features to be requested before content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_confrim_delete);
                final WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
                param.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The dialog opens and closes with the PauseDialogAnimation style.
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;


                // The transparent window background lets only the layout's own background show
                // around the dialog content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                Button butYes = (Button) dialog.findViewById(R.id.butYes);
                Button butNo = (Button) dialog.findViewById(R.id.butNo);
                butYes.setText("Uninstall");
                TextView msg = (TextView) dialog.findViewById(R.id.txtMsg);
                msg.setText("To update,unistall the current old Ask Bhagwan app from your phone ");
                TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
                txtDialogTitle.setText("Uninstall");
                // Hiding the No button and making the dialog non-cancelable leaves Uninstall as
                // the only way to close it. Back presses and outside taps do nothing.
                butNo.setVisibility(View.GONE);

                dialog.setCancelable(false);
                butNo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                butYes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog is closed first. If the user backs out of the system
                        // uninstall screen, no prompt is shown here again until onCreateView runs
                        // once more.
                        dialog.dismiss();
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Asks the PackageManager for the package's info. A NameNotFoundException means the package is
     * absent and the result is false; a successful lookup returns true. GET_ACTIVITIES only widens
     * the returned info, which is discarded here.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void getAds() {
        new MyApplication().getAPIInstance().getAds().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                JsonObject results = response.body();
                if (results != null) {
                    if (results.get("status").getAsBoolean()) {
                        Silder_DAO silder_dao = new Gson().fromJson(results, Silder_DAO.class);
                    } else {
                        results.get("status").getAsBoolean();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    private void getOfferDATA() {
        ArrayList<String> offers = new ArrayList<>();
        offers.add("The OSHO ");
        offers.add("The OSHO Ashram pune");
        offers.add("The OSHO Ashram songs");
        offers.add("The Buddha");
    }

    /**
     * Factory that puts the page number in an arguments Bundle. The framework restores arguments
     * when it recreates a fragment through its no-argument constructor, so values have to go there
     * rather than into constructor parameters.
     */
    public static FragmentDashBoard newInstance(int pageNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, pageNumber);
        FragmentDashBoard fragmentDashBoard = new FragmentDashBoard();
        fragmentDashBoard.setArguments(args);
        return fragmentDashBoard;
    }

    // Loads the tracks of a category into the audio list
    private void setListItemsShortADO(String string, String short_title, String s) {
        // The loader is shown before the call. It is hidden on failure or when the response
        // reports error 0.
        loader.setVisibility(View.VISIBLE);

        HashMap<String, String> hasValues = new HashMap<>();
        hasValues.put("id", "1");
        myApplication.getAPIInstance().getAllTracksByCategory("testkey", string, short_title, s).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                JsonObject results = response.body();
                final ArrayList<SongDetail> songs = new ArrayList<>();
                if (results != null) {
                    if (results.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps List<SongDetail> available at
                        // runtime. A raw List type would make Gson produce generic maps instead of
                        // SongDetail objects.
                        Type songTYpe = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        mSongsAudio = gson.fromJson(results.get("respon"), songTYpe);
                        loader.setVisibility(View.GONE);
                        single_song_list.setVisibility(View.VISIBLE);
                        progressLoadList.setVisibility(View.GONE);
                        recycler_songslist.setVisibility(View.GONE);
                        recycler_songslist.setHasFixedSize(true);

                    }
                }

            }
        });
    }

    public static void audioSTOPSettingPause() {
        if (MediaController.getInstance().isAudioPaused()) {

        }
    }

    private void getSlider() {
        // Asks the server for slider items and parses the whole body as Silder_DAO. Errors thrown
        // by setSlider are caught and dropped, and a failed call adds no slides.
        new MyApplication().getAPIInstance().getSlider("testkey", "10", "0").enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                JsonObject results = response.body();

                if (results != null) {
                    Gson gson = new Gson();
                    final Silder_DAO silder_daos = gson.fromJson(results, Silder_DAO.class);
                    try {
                        setSlider(silder_daos);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Adds one slide for each result entry that has both a file and a name; entries missing either
     * are skipped. runOnUiThread runs the block at once when already on the main thread, which is
     * where Retrofit delivers callbacks on Android. After the loop, the transformer, indicator and
     * cycle interval are set even if no slide was added.
     */
    private void setSlider(final Silder_DAO silder_daos) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (silder_daos != null) {
                        for (int i = 0; i < silder_daos.getResultObject().size(); i++) {
                            if (silder_daos.getResultObject().get(i).getFile() != null && silder_daos.getResultObject().get(i).getName() != null) {

                                CustomSliderView customSliderView = new CustomSliderView(getContext());
                                // The image URL is the base plus the file name. With quote "1",
                                // the second image call replaces it with the quotes base: file
                                // "a.jpg" loads Config.PIC_URL_silder_quotes + "a.jpg". Any other
                                // quote value, or null, keeps Config.PIC_URL_silder.
                                customSliderView.image(Config.PIC_URL_silder + silder_daos.getResultObject().get(i).getFile());
                                customSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                                if (silder_daos.getResultObject().get(i).getQuote() != null) {
                                    if (silder_daos.getResultObject().get(i).getQuote().equals("1")) {
                                        customSliderView.image(Config.PIC_URL_silder_quotes + silder_daos.getResultObject().get(i).getFile());

                                    }
                                }
                                // Copy of the loop index, because the anonymous listener can
                                // capture only effectively final locals. The listener reads the
                                // entry again from silder_daos when clicked.
                                final int finalI = i;
                                customSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {

                                        // Mirrors the URL choice above. quotes is set to match the
                                        // entry before showMediaDialog reads it, and mediaFile
                                        // records the clicked file.
                                        if (silder_daos.getResultObject().get(finalI).getQuote() != null) {
                                            if (silder_daos.getResultObject().get(finalI).getQuote().equals("1")) {
                                                quotes = true;
                                                mediaFile = silder_daos.getResultObject().get(finalI).getFile();
                                                showMediaDialog(silder_daos.getResultObject().get(finalI).getFile());
                                            } else {
                                                quotes = false;
                                                mediaFile = silder_daos.getResultObject().get(finalI).getFile();
                                                showMediaDialog(silder_daos.getResultObject().get(finalI).getFile());

                                            }
                                        } else {
                                            quotes = false;
                                            mediaFile = silder_daos.getResultObject().get(finalI).getFile();
                                            showMediaDialog(silder_daos.getResultObject().get(finalI).getFile());
                                        }
                                    }
                                });
                                sliderLayout.addSlider(customSliderView);
                            }
                        }
                        // Accordion transition, hidden indicator, and 3000 ms between automatic
                        // slide changes.
                        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
                        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                        sliderLayout.setDuration(3000);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finds the row lists and loaders, resets the two audio lists, loads the language rows from
     * the local database, starts the slider request and wires the game image. All lookups happen
     * here because threads(), which runs right after, touches these views.
     */
    private void setupInitialViews(View rootView) {
        phoneMediaControl = PhoneMediaControl.getInstance();
        recycler_songslist = (RecyclerView) rootView.findViewById(R.id.recycler_allSongs);
        imgGIF = (ImageView) rootView.findViewById(R.id.imgPlayNow);
        // Nested scrolling is disabled so this list scrolls with the enclosing ScrollView instead
        // of on its own.
        recycler_songslist.setNestedScrollingEnabled(false);

        single_song_list = (RecyclerView) rootView.findViewById(R.id.single_song_list);
        list_recentlyPlayed = (RecyclerView) rootView.findViewById(R.id.listRecent);
        loader = (ProgressBar) rootView.findViewById(R.id.loader);
        loaderAudioDis = (ProgressBar) rootView.findViewById(R.id.loaderAudioDis);
        loaderMusic = (ProgressBar) rootView.findViewById(R.id.loaderMusic);
        loaderRecent = (ProgressBar) rootView.findViewById(R.id.loaderRecent);
        loaderInterview = (ProgressBar) rootView.findViewById(R.id.loaderInterView);
        loaderMeditation = (ProgressBar) rootView.findViewById(R.id.loaderMeditation);
        single_ado_list_long = (RecyclerView) rootView.findViewById(R.id.single_ado_list_long);
        single_audioDis_list = (RecyclerView) rootView.findViewById(R.id.single_audioDis_list);
        single_song_VDO_list = (RecyclerView) rootView.findViewById(R.id.single_song_VDO_list);
        single_VDO_list_long = (RecyclerView) rootView.findViewById(R.id.single_VDO_list_long);
        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        sectionDataModels = new ArrayList<>();
        songsBuffer = new ArrayList<>();
        recentSongs = new ArrayList<>();
        songsBuffer = new ArrayList<>();
        // The two audio lists start empty each time the view is built. As static fields they would
        // otherwise keep a previous instance's items.
        mSongsAudio = new ArrayList<SongDetail>();
        mSongsAudioDis = new ArrayList<SongDetail>();
        // Logs the language row count to standard output before the rows themselves are read.
        System.out.println("count languages " + MusicSQLiteHelper.countLanguage());
        languages = MusicSQLiteHelper.getLanguages();
        getSlider();
        imgGIF.setOnClickListener(new OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onClick(View v) {
                // The intent is built from DashBoardActivity.appcontectext rather than the
                // fragment's context. startActivity is still called on the fragment, which has to
                // be attached to a host for that call.
                Intent intent = new Intent(DashBoardActivity.appcontectext, GameActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Shows a full-screen dialog with the slider image enlarged. The file name is passed through
     * Uri.encode, so "my pic.jpg" becomes "my%20pic.jpg" before it is joined to the base URL
     * chosen by quotes. Picasso shows bg_default_album_art while loading and again if loading
     * fails.
     */
    final void showMediaDialog(String imgUrl1) {
        mediaDialog = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        mediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaDialog.setContentView(R.layout.dialog_media);
        final WindowManager.LayoutParams param = mediaDialog.getWindow().getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        mediaDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getActivity().getResources().getColor(R.color.blackTransnew)));

        Window window = mediaDialog.getWindow();
        // MATCH_PARENT in both directions is applied to the window after setContentView, so the
        // dialog covers the whole screen with its content centered.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        ImageView imageView = (ImageView) mediaDialog.findViewById(R.id.imageViewWallImage);
        if (quotes) {
            Picasso.with(getActivity()).load(Config.PIC_URL_silder_quotes + Uri.encode(imgUrl1)).placeholder(R.drawable.bg_default_album_art).error(R.drawable.bg_default_album_art).into(imageView);

        } else {
            Picasso.with(getActivity()).load(Config.PIC_URL_silder + Uri.encode(imgUrl1)).placeholder(R.drawable.bg_default_album_art).error(R.drawable.bg_default_album_art).into(imageView);

        }
        mediaDialog.show();
    }

    /**
     * Posts one runnable that starts every row request in turn. Each call only enqueues a Retrofit
     * request, so responses can arrive in any order. The subscription check goes first because the
     * quedisc 1 audio row is requested from its callback, not from this list.
     */
    private void threads() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Check the user active subscription
                getUserSubscription();
                getSearchedSOngsDiscourses("");
                getMusic();
                getMeditation();
                getInterviews();
                getRecentlyPlayedList();//set the recently play list adapter
            }
        });
    }

    /**
     * Stores position in PostionOfPlay and clears the play flag of every item in all five lists,
     * including the tapped one. For mSongsAudio flags [true, false, false] and position 0, the
     * loop skips index 0 and the follow-up check then sets it false, leaving all three false. The
     * first try covers only the audio list, so a bad position there does not stop the other lists
     * from being cleared.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void PoaseAudio(int position) {
        try {
            PostionOfPlay = position;
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    if (i != position) {
                        mSongsAudio.get(i).setPlayStop(false);

                    }

                }
            }

            if (mSongsAudio.get(position).getPlayStop()) {
                mSongsAudio.get(position).setPlayStop(false);

            }
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            // The second block sets every item of the other four lists to false and refreshes
            // their adapters.
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    mSongsMedi.get(i).setPlayStop(false);

                }
            }
            meditationAdapter.notifyDataSetChanged();
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    mSongss.get(i).setPlayStop(false);

                }
            }
            musicAdapter.notifyDataSetChanged();
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    mSongsInt.get(i).setPlayStop(false);

                }
            }
            interviewAdapter.notifyDataSetChanged();

            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    mSongsAudioDis.get(i).setPlayStop(false);

                }
            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Same clearing as PoaseAudio, but the tapped list is mSongsAudioDis and audioDisAdapter is
     * refreshed first.
     */
    public void PoaseAudioDis(int position) {
        try {
            PostionOfPlay = position;
            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    if (i != position) {
                        mSongsAudioDis.get(i).setPlayStop(false);

                    }

                }
            }
            if (mSongsAudioDis.get(position).getPlayStop()) {
                mSongsAudioDis.get(position).setPlayStop(false);

            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    mSongsMedi.get(i).setPlayStop(false);

                }
            }
            meditationAdapter.notifyDataSetChanged();
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    mSongss.get(i).setPlayStop(false);

                }
            }
            musicAdapter.notifyDataSetChanged();
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    mSongsInt.get(i).setPlayStop(false);

                }
            }
            interviewAdapter.notifyDataSetChanged();
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    mSongsAudio.get(i).setPlayStop(false);

                }
            }
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Same clearing as PoaseAudio, with mSongsInt as the tapped list and interviewAdapter
     * refreshed first.
     */
    public void PoaseInterview(int position) {
        try {
            PostionOfPlay = position;
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    if (i != position) {
                        mSongsInt.get(i).setPlayStop(false);

                    }

                }
            }
            if (mSongsInt.get(position).getPlayStop()) {
                mSongsInt.get(position).setPlayStop(false);

            }
            interviewAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    mSongsMedi.get(i).setPlayStop(false);

                }
            }
            meditationAdapter.notifyDataSetChanged();
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    mSongss.get(i).setPlayStop(false);

                }
            }
            musicAdapter.notifyDataSetChanged();
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    mSongsAudio.get(i).setPlayStop(false);

                }
            }
            audioAdapter.notifyDataSetChanged();
            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    mSongsAudioDis.get(i).setPlayStop(false);

                }
            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Same clearing as PoaseAudio, with mSongsMedi as the tapped list and meditationAdapter
     * refreshed first.
     */
    public void PoaseMidition(int position) {
        try {
            PostionOfPlay = position;
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    if (i != position) {
                        mSongsMedi.get(i).setPlayStop(false);

                    }

                }
            }
            if (mSongsMedi.get(position).getPlayStop()) {
                mSongsMedi.get(position).setPlayStop(false);

            }
            meditationAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    mSongss.get(i).setPlayStop(false);

                }
            }
            musicAdapter.notifyDataSetChanged();
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    mSongsInt.get(i).setPlayStop(false);

                }
            }
            interviewAdapter.notifyDataSetChanged();
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    mSongsAudio.get(i).setPlayStop(false);

                }
            }
            audioAdapter.notifyDataSetChanged();
            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    mSongsAudioDis.get(i).setPlayStop(false);

                }
            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Same clearing as PoaseAudio, with mSongss as the tapped list and musicAdapter refreshed
     * first.
     */
    public void PoaseMusic(int position) {
        try {
            PostionOfPlay = position;
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != position) {
                        mSongss.get(i).setPlayStop(false);

                    }

                }
            }
            if (mSongss.get(position).getPlayStop()) {
                mSongss.get(position).setPlayStop(false);

            }
            musicAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    mSongsMedi.get(i).setPlayStop(false);

                }
            }
            meditationAdapter.notifyDataSetChanged();
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    mSongsInt.get(i).setPlayStop(false);

                }
            }
            interviewAdapter.notifyDataSetChanged();
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    mSongsAudio.get(i).setPlayStop(false);

                }
            }
            audioAdapter.notifyDataSetChanged();
            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    mSongsAudioDis.get(i).setPlayStop(false);

                }
            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Toggles the tapped audio item and clears all others. With flags [false, true, false] and
     * position 0, the loop clears index 1 and index 0 flips to true, so only item 0 shows as
     * playing. Calling again with 0 flips it back to false. Every item of the other four lists is
     * then set false, and their adapters are refreshed when present.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void playPoaseAudio(int position) {
        try {
            PostionOfPlay = position;
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    if (i != position) {
                        mSongsAudio.get(i).setPlayStop(false);

                    }

                }
            }
            if (mSongsAudio.get(position).getPlayStop()) {
                mSongsAudio.get(position).setPlayStop(false);

            } else {
                mSongsAudio.get(position).setPlayStop(true);
            }
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    mSongsMedi.get(i).setPlayStop(false);

                }
            }
            // Adapters stay null until their row's response arrives. These checks let a tap that
            // comes earlier skip the refresh for those rows.
            if (meditationAdapter != null) {
                meditationAdapter.notifyDataSetChanged();
            }
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    mSongss.get(i).setPlayStop(false);

                }
            }
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    mSongsInt.get(i).setPlayStop(false);
                }
            }
            if (interviewAdapter != null) {
                interviewAdapter.notifyDataSetChanged();
            }
            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    mSongsAudioDis.get(i).setPlayStop(false);

                }
            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Toggle variant for the discourse row: the tapped mSongsAudioDis item flips and its
     * neighbours are cleared. All items of the other four lists are set false.
     */
    public void playPoaseAudioDis(int position) {
        try {
            PostionOfPlay = position;
            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    if (i != position) {
                        mSongsAudioDis.get(i).setPlayStop(false);

                    }

                }
            }
            if (mSongsAudioDis.get(position).getPlayStop()) {
                mSongsAudioDis.get(position).setPlayStop(false);

            } else {
                mSongsAudioDis.get(position).setPlayStop(true);
            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    mSongsMedi.get(i).setPlayStop(false);

                }
            }
            if (meditationAdapter != null) {
                meditationAdapter.notifyDataSetChanged();
            }
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    mSongss.get(i).setPlayStop(false);
                }
            }
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    mSongsInt.get(i).setPlayStop(false);

                }
            }
            if (interviewAdapter != null) {
                interviewAdapter.notifyDataSetChanged();
            }
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    mSongsAudio.get(i).setPlayStop(false);

                }
            }
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Toggle variant for the interview row, with the same flip-and-clear steps on mSongsInt
     * followed by clearing the other four lists.
     */
    public void playPoaseInterview(int position) {
        try {
            PostionOfPlay = position;
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    if (i != position) {
                        mSongsInt.get(i).setPlayStop(false);

                    }
                }
            }
            if (mSongsInt.get(position).getPlayStop()) {
                mSongsInt.get(position).setPlayStop(false);

            } else {
                mSongsInt.get(position).setPlayStop(true);
            }
            interviewAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    mSongsMedi.get(i).setPlayStop(false);
                }
            }
            if (meditationAdapter != null) {
                meditationAdapter.notifyDataSetChanged();
            }
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    mSongss.get(i).setPlayStop(false);
                }
            }
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    mSongsAudio.get(i).setPlayStop(false);
                }
            }
            if (audioAdapter != null) {
                audioAdapter.notifyDataSetChanged();
            }
            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    mSongsAudioDis.get(i).setPlayStop(false);

                }
            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Toggle variant for the meditation row, flipping the tapped mSongsMedi item and clearing
     * everything else.
     */
    public void playPoaseMidition(int position) {
        try {
            PostionOfPlay = position;
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    if (i != position) {
                        mSongsMedi.get(i).setPlayStop(false);

                    }
                }
            }
            if (mSongsMedi.get(position).getPlayStop()) {
                mSongsMedi.get(position).setPlayStop(false);

            } else {
                mSongsMedi.get(position).setPlayStop(true);
            }
            meditationAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    mSongss.get(i).setPlayStop(false);

                }
            }
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    mSongsInt.get(i).setPlayStop(false);

                }
            }
            if (interviewAdapter != null) {
                interviewAdapter.notifyDataSetChanged();
            }
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    mSongsAudio.get(i).setPlayStop(false);

                }
            }
            if (audioAdapter != null) {
                audioAdapter.notifyDataSetChanged();
            }
            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    mSongsAudioDis.get(i).setPlayStop(false);

                }
            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Toggle variant for the music row, flipping the tapped mSongss item and clearing everything
     * else.
     */
    public void playPoaseMusic(int position) {
        try {
            PostionOfPlay = position;
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != position) {
                        mSongss.get(i).setPlayStop(false);

                    }

                }
            }
            if (mSongss.get(position).getPlayStop()) {
                mSongss.get(position).setPlayStop(false);

            } else {
                mSongss.get(position).setPlayStop(true);
            }
            musicAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        try {
            if (mSongsMedi != null && mSongsMedi.size() > 0) {
                for (int i = 0; i < mSongsMedi.size(); i++) {
                    mSongsMedi.get(i).setPlayStop(false);

                }
            }
            if (meditationAdapter != null) {
                meditationAdapter.notifyDataSetChanged();
            }
            if (mSongsInt != null && mSongsInt.size() > 0) {
                for (int i = 0; i < mSongsInt.size(); i++) {
                    mSongsInt.get(i).setPlayStop(false);

                }
            }
            if (interviewAdapter != null) {
                interviewAdapter.notifyDataSetChanged();
            }
            if (mSongsAudio != null && mSongsAudio.size() > 0) {
                for (int i = 0; i < mSongsAudio.size(); i++) {
                    mSongsAudio.get(i).setPlayStop(false);

                }
            }
            if (audioAdapter != null) {
                audioAdapter.notifyDataSetChanged();
            }
            if (mSongsAudioDis != null && mSongsAudioDis.size() > 0) {
                for (int i = 0; i < mSongsAudioDis.size(); i++) {
                    mSongsAudioDis.get(i).setPlayStop(false);

                }
            }
            audioDisAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Requests interviews for album "1" with an empty search term and fills the interview row.
     * Offline, the loader and section are hidden and no request is sent.
     */
    public void getInterviews() {

        MyApplication myApplication = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setAlbum_id("1");
        requestSearchMedia.setSearchterm("");
        loaderInterview.setVisibility(View.VISIBLE);
        FragmentActivity fragmentActivity = getActivity();
        // From API 26 up, the connectivity check uses the static DashBoardActivity.context instead
        // of getActivity().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragmentActivity = DashBoardActivity.context;
        }
        Utility utility = Utility.getSharedInstance();
        boolean isConnected = utility.isConnectedToInternet(fragmentActivity);
        if (isConnected) {
            myApplication.getAPIInstance().searchinterviews(Config.X_API_KEY, requestSearchMedia).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                    JsonObject jsonResult = response.body();
                    if (jsonResult != null) {

                        if (jsonResult.get("error").getAsInt() == 0) {

                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if (jsonResult.get("respon") != null) {
                                // getAsJsonArray requires "respon" to be a JSON array. An empty
                                // array takes the else branch and hides the whole row.
                                if (jsonResult.get("respon").getAsJsonArray().size() > 0) {
                                    loaderInterview.setVisibility(View.GONE);
                                    mInterviewLayout.setVisibility(View.VISIBLE);
                                    single_VDO_list_long.setVisibility(View.VISIBLE);
                                    mSongsInt = gson.fromJson(jsonResult.get("respon"), listType);
                                    // Shuffling before the adapter is built gives the row a
                                    // different order on each load.
                                    Collections.shuffle(mSongsInt);
                                    if (mSongsInt.size() > 10) {
                                        mSongsInt = new ArrayList<>(mSongsInt.subList(0, 9));
                                    } else {
                                        mSongsInt.subList(0, mSongsInt.size() - 1);
                                    }
                                    // A new adapter is built for each response over mSongsInt
                                    // itself, the same list the play methods change.
                                    interviewAdapter = new DashboardInterviewAdapter(getActivity(), mSongsInt);
                                    single_VDO_list_long.setAdapter(interviewAdapter);
                                } else {
                                    loaderInterview.setVisibility(View.GONE);
                                    mInterviewLayout.setVisibility(View.GONE);
                                    single_VDO_list_long.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failed call hides the loader and the section, leaving the row out of the
                    // screen.
                    loaderInterview.setVisibility(View.GONE);
                    mInterviewLayout.setVisibility(View.GONE);
                }
            });
        } else {
            loaderInterview.setVisibility(View.GONE);
            mInterviewLayout.setVisibility(View.GONE);
            single_VDO_list_long.setVisibility(View.GONE);
        }
    }

    /**
     * Requests meditation items with limit "10", offset "0" and an empty search term. Unlike the
     * other rows, meditation keeps the server's order and is not shuffled. The whole response
     * handler sits in a try block, so a null body throws inside it and is printed instead of
     * escaping the callback.
     */
    public void getMeditation() {
        MyApplication myApplication = new MyApplication();
        loaderMeditation.setVisibility(View.VISIBLE);
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setLimit("10");
        requestSearchMedia.setOffset("0");
        requestSearchMedia.setSearchterm("");
        Utility utility = Utility.getSharedInstance();
        FragmentActivity fragmentActivity = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragmentActivity = DashBoardActivity.context;
        }
        boolean isConnected = utility.isConnectedToInternet(fragmentActivity);
        if (isConnected) {

            myApplication.getAPIInstance().searchMeditation(Config.X_API_KEY, requestSearchMedia).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    try {
                        JsonObject jsonResult = response.body();
                        if (jsonResult.get("error").getAsInt() == 0) {

                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if (jsonResult.get("respon") != null) {
                                if (jsonResult.get("respon").getAsJsonArray().size() > 0) {
                                    loaderMeditation.setVisibility(View.GONE);
                                    mMeditationLayout.setVisibility(View.VISIBLE);
                                    single_song_VDO_list.setVisibility(View.VISIBLE);
                                    mSongsMedi = gson.fromJson(jsonResult.get("respon"), listType);
                                    meditationAdapter = new DashboardMeditationAdapter(getActivity(), mSongsMedi);
                                    single_song_VDO_list.setAdapter(meditationAdapter);
                                } else {
                                    loaderMeditation.setVisibility(View.GONE);
                                    mMeditationLayout.setVisibility(View.GONE);
                                    single_song_VDO_list.setVisibility(View.GONE);

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    loaderMeditation.setVisibility(View.GONE);
                    mMeditationLayout.setVisibility(View.GONE);
                }
            });
        } else {
            loaderMeditation.setVisibility(View.GONE);
            mMeditationLayout.setVisibility(View.GONE);
            single_song_VDO_list.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the subscription for the user id stored under "id", or an empty string if there is
     * none. The response callback stores the status flag and then requests the quedisc 1 audio
     * row. Offline, it shows a cancelable "No network" dialog instead, and that row is not
     * requested.
     */
    public void getUserSubscription() {
        MyApplication myApplication = new MyApplication();
        Utility utility = Utility.getSharedInstance();
        if (utility.isConnectedToInternet(getActivity())) {
            String user_id = SharedPreferenceManager.getInstance().readString("id", "");

            myApplication.getAPIInstance().getUserSubscriptionByUserId(Config.X_API_KEY, user_id, "1").enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    JsonObject jsonResult = response.body();

                    if (jsonResult != null) {
                        // The body has to carry a boolean "status" field for getAsBoolean to
                        // succeed.
                        boolean status = jsonResult.get("status").getAsBoolean();
                        // Both branches call getSearchedSongs("") after setting the flag, so the
                        // row is requested whatever the status is.
                        if (status) {
                            isSubscriptionActive = true;
                            getSearchedSongs("");
                        } else {
                            isSubscriptionActive = false;
                            getSearchedSongs("");

                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                }
            });
        } else {
            dialogResume = new Dialog(getActivity());
            dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogResume.setContentView(R.layout.dialog_refresh);
            final WindowManager.LayoutParams param = dialogResume.getWindow().getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogResume.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

            dialogResume.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogResume.setCancelable(true);
            if (dialogResume.isShowing()) {
                dialogResume.dismiss();
            } else {
                dialogResume.show();
            }
            // The dialog layout's butYes button is reused and relabelled as the dismiss control.
            Button butDismiss = (Button) dialogResume.findViewById(R.id.butYes);
            TextView txtTitle = (TextView) dialogResume.findViewById(R.id.txtDialogTitle);
            txtTitle.setText("No network");
            butDismiss.setText("Dismiss");
            butDismiss.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogResume.dismiss();

                }
            });
        }
    }

    /**
     * Fetches the quedisc 1 audio row through searchAudioQA with album "1", name ordering and the
     * given search term. The name-ordered list is then shuffled, so the row shows a random order.
     * The adapter receives isSubscriptionActive as it stands at that moment. Offline, a toast is
     * shown and the loader and section are hidden.
     */
    public void getSearchedSongs(String search) {
        MyApplication myApplication = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setQuedisc(1);
        requestSearchMedia.setAlbum_id("1");
        requestSearchMedia.setShould_orderby_name(true);
        requestSearchMedia.setSearchterm(search);

        FragmentActivity fragmentActivity = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragmentActivity = DashBoardActivity.context;
        }
        Utility utility = Utility.getSharedInstance();
        boolean isConnected = utility.isConnectedToInternet(fragmentActivity);
        if (isConnected) {
            loader.setVisibility(View.VISIBLE);
            myApplication.getAPIInstance().searchAudioQA(Config.X_API_KEY,
                    requestSearchMedia).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                    JsonObject jsonResult = response.body();
                    if (jsonResult != null) {

                        if (jsonResult.get("error").getAsInt() == 0) {

                            if (jsonResult.get("respon") != null) {
                                if (jsonResult.get("respon").getAsJsonArray().size() > 0) {
                                    mAudioLayout.setVisibility(View.VISIBLE);
                                    single_song_list.setVisibility(View.VISIBLE);
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<SongDetail>>() {
                                    }.getType();
                                    mSongsAudio = gson.fromJson(jsonResult.get("respon"), listType);
                                    Collections.shuffle(mSongsAudio);
                                    if (mSongsAudio.size() > 10) {
                                        mSongsAudio = new ArrayList<>(mSongsAudio.subList(0, 9));
                                    } else {
                                        mSongsAudio.subList(0, mSongsAudio.size() - 1);
                                    }
                                    loader.setVisibility(View.GONE);
                                    // The boolean is passed by value when the adapter is
                                    // constructed, so a later change to isSubscriptionActive
                                    // reaches the row only when this adapter is rebuilt.
                                    audioAdapter = new DashboardAudioAdapter(getActivity(), mSongsAudio, isSubscriptionActive);
                                    single_song_list.setVisibility(View.VISIBLE);
                                    single_song_list.setAdapter(audioAdapter);
                                    // Once the row fills, the separate full-list progress bar and
                                    // recycler_songslist are hidden.
                                    progressLoadList.setVisibility(View.GONE);
                                    recycler_songslist.setVisibility(View.GONE);

                                } else {
                                    loader.setVisibility(View.GONE);
                                    mAudioLayout.setVisibility(View.GONE);
                                    single_song_list.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    loader.setVisibility(View.GONE);
                    mAudioLayout.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, the user sees a short toast, and the row is hidden without any request
            // being sent.
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
            loader.setVisibility(View.GONE);
            mAudioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests music for album "1" with an empty search term and fills the music row. Unlike the
     * audio rows, a null body or a non-zero "error" is handled explicitly by hiding the loader and
     * section.
     */
    public void getMusic() {
        loaderMusic.setVisibility(View.VISIBLE);
        MyApplication myApplication = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setAlbum_id("1");
        requestSearchMedia.setSearchterm("");
        FragmentActivity fragmentActivity = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragmentActivity = DashBoardActivity.context;
        }
        Utility utility = Utility.getSharedInstance();
        boolean isConnected = utility.isConnectedToInternet(fragmentActivity);
        if (isConnected) {
            myApplication.getAPIInstance().searchMusic(Config.X_API_KEY, requestSearchMedia).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                    JsonObject jsonResult = response.body();
                    // The && short-circuits, so "error" is read only when the body exists.
                    if (jsonResult != null && jsonResult.get("error").getAsInt() == 0) {

                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (jsonResult.get("respon") != null) {
                            if (jsonResult.get("respon").getAsJsonArray().size() > 0) {

                                loaderMusic.setVisibility(View.GONE);
                                mMusicLayout.setVisibility(View.VISIBLE);
                                single_ado_list_long.setVisibility(View.VISIBLE);
                                mSongss = gson.fromJson(jsonResult.get("respon"), listType);
                                Collections.shuffle(mSongss);
                                if (mSongss.size() > 10) {
                                    mSongss = new ArrayList<>(mSongss.subList(0, 9));
                                } else {
                                    mSongss.subList(0, mSongss.size() - 1);
                                }
                                musicAdapter = new DashboardMusicAdapter(getActivity(), mSongss);
                                single_ado_list_long.setAdapter(musicAdapter);
                            } else {
                                loaderMusic.setVisibility(View.GONE);
                                mMusicLayout.setVisibility(View.GONE);
                                single_ado_list_long.setVisibility(View.VISIBLE);

                            }
                        }
                    } else {
                        loaderMusic.setVisibility(View.GONE);
                        mMusicLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    loaderMusic.setVisibility(View.GONE);
                    mMusicLayout.setVisibility(View.GONE);
                }
            });
        } else {
            loaderMusic.setVisibility(View.GONE);
            mMusicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same searchAudioQA endpoint as getSearchedSongs and differs only in quedisc 2. The
     * result fills mSongsAudioDis and audioDisAdapter, which is built without the subscription
     * flag.
     */
    public void getSearchedSOngsDiscourses(String search) {
        MyApplication myApplication = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setQuedisc(2);
        requestSearchMedia.setAlbum_id("1");
        requestSearchMedia.setShould_orderby_name(true);
        requestSearchMedia.setSearchterm(search);

        FragmentActivity fragmentActivity = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragmentActivity = DashBoardActivity.context;
        }
        Utility utility = Utility.getSharedInstance();
        boolean isConnected = utility.isConnectedToInternet(fragmentActivity);
        if (isConnected) {
            loaderAudioDis.setVisibility(View.VISIBLE);
            myApplication.getAPIInstance().searchAudioQA(Config.X_API_KEY,
                    requestSearchMedia).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                    JsonObject jsonResult = response.body();
                    if (jsonResult != null) {
                        if (jsonResult.get("error").getAsInt() == 0) {

                            if (jsonResult.get("respon") != null) {
                                if (jsonResult.get("respon").getAsJsonArray().size() > 0) {

                                    mAudioDisLayout.setVisibility(View.VISIBLE);
                                    single_audioDis_list.setVisibility(View.VISIBLE);
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<SongDetail>>() {
                                    }.getType();
                                    mSongsAudioDis = gson.fromJson(jsonResult.get("respon"), listType);
                                    Collections.shuffle(mSongsAudioDis);
                                    if (mSongsAudioDis.size() > 10) {
                                        mSongsAudioDis = new ArrayList<>(mSongsAudioDis.subList(0, 9));
                                    } else {
                                        mSongsAudioDis.subList(0, mSongsAudioDis.size() - 1);
                                    }
                                    loaderAudioDis.setVisibility(View.GONE);
                                    audioDisAdapter = new DashboardAudioDisAdapter(getActivity(), mSongsAudioDis);
                                    single_audioDis_list.setVisibility(View.VISIBLE);
                                    single_audioDis_list.setAdapter(audioDisAdapter);
                                    progressLoadList.setVisibility(View.GONE);
                                    recycler_songslist.setVisibility(View.GONE);
                                } else {
                                    loaderAudioDis.setVisibility(View.GONE);
                                    mAudioDisLayout.setVisibility(View.GONE);
                                    single_audioDis_list.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    loaderAudioDis.setVisibility(View.GONE);
                    mAudioDisLayout.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, the toast is shown and the list, loader and section are all hidden.
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
            single_audioDis_list.setVisibility(View.GONE);
            loaderAudioDis.setVisibility(View.GONE);
            mAudioDisLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the user's recently played items and fills the recent row. It runs from threads()
     * and again from onResume, so the first display sends the request twice and the later response
     * rebuilds the adapter.
     */
    public void getRecentlyPlayedList() {
        loaderRecent.setVisibility(View.VISIBLE);
        MyApplication myApplication = new MyApplication();
        FragmentActivity fragmentActivity = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragmentActivity = DashBoardActivity.context;
        }
        Utility utility = Utility.getSharedInstance();
        boolean isConnected = utility.isConnectedToInternet(fragmentActivity);
        if (isConnected) {
            // The stored "id" has to be a decimal integer. With no entry, the default "0" is
            // parsed; a non-numeric stored value such as "" makes parseInt throw
            // NumberFormatException.
            int uid = Integer.parseInt(SharedPreferenceManager.getInstance().readString("id", "0"));

            myApplication.getAPIInstance().getRecentMusic(Config.X_API_KEY, uid).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                    JsonObject jsonResult = response.body();
                    if (jsonResult != null) {

                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (jsonResult.get("respon") != null) {
                            if (jsonResult.get("respon").getAsJsonArray().size() > 0) {
                                loaderRecent.setVisibility(View.GONE);
                                layRecent.setVisibility(View.VISIBLE);
                                list_recentlyPlayed.setVisibility(View.VISIBLE);
                                // The whole body is parsed as RecentPlayListModel rather than just
                                // "respon". Its getRespon() yields the list of lists kept in
                                // getRecenylayedSongsList.
                                RecentPlayListModel recentPlayListModel = gson.fromJson(jsonResult, RecentPlayListModel.class);
                                getRecenylayedSongsList = recentPlayListModel.getRespon();
                                recentlyPlayedAdapter = new RecentlyPlayedAdapter(getActivity(), getRecenylayedSongsList);
                                list_recentlyPlayed.setAdapter(recentlyPlayedAdapter);
                            } else {
                                loaderRecent.setVisibility(View.GONE);
                                layRecent.setVisibility(View.GONE);
                                list_recentlyPlayed.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A null body hides the loader, the section and the list together.
                        loaderRecent.setVisibility(View.GONE);
                        layRecent.setVisibility(View.GONE);
                        list_recentlyPlayed.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    loaderRecent.setVisibility(View.GONE);
                    layRecent.setVisibility(View.GONE);
                }
            });

        } else {
            loaderRecent.setVisibility(View.GONE);
            layRecent.setVisibility(View.GONE);
            list_recentlyPlayed.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Declares that this fragment has options menu items, so the host calls its menu
        // callbacks.
        setHasOptionsMenu(true);

    }

    /**
     * Reads langID with default "1", shows the matching name and writes the id back. "1" gives
     * English and "2" gives Hindi. Any other value, such as "3", is overwritten with "1" and shown
     * as English, so after this call langID holds "1" or "2".
     */
    public void setLang() {

        String langText = SharedPreferenceManager.getInstance().readString("langID", "1");
        if (langText.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
            SharedPreferenceManager.getInstance().writeString("langID", "1");
        } else if (langText.equalsIgnoreCase("2")) {
            mTxtLang.setText("Hindi");
            SharedPreferenceManager.getInstance().writeString("langID", "2");
        } else {
            SharedPreferenceManager.getInstance().writeString("langID", "1");
            mTxtLang.setText("English");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResumed();
        }
    }

    /**
     * Each resume refreshes the recently played list and replaces the banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRecentlyPlayedList();
        // rootView is the static field, so the banner goes into the layout most recently inflated
        // by any instance.
        loadAds(rootView);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call destroys the previous banner and adds a new one at index 0 of the adView frame.
     * getContext() is cast to Activity, so the host must be an Activity.
     */
    private void loadAds(View rootView) {

        // Initiate the SDK
        IronSource.init((Activity) getContext(), "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
        // Banner
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.adView);
        // Removing the previous banner from the frame before destroying it keeps a second banner
        // from stacking up on repeated resumes.
        if (mBanner != null) {
            frameLayout.removeView(mBanner);
            IronSource.destroyBanner(mBanner);
        }
        final IronSourceBannerLayout banner = IronSource.createBanner((Activity) getContext(), ISBannerSize.BANNER);
        mBanner = banner;
        // Index 0 places the banner first among the frame's children, so children added later draw
        // over it.
        frameLayout.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        IronSource.loadBanner(banner);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });


    }

    private void initializeDraggablePanel() {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed, so the view's normal handling continues.
        return false;
    }
}
