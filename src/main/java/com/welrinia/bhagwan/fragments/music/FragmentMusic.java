/*
 * Shows a song list for one of three tabs, each fed by its own search request (music, bhajan,
 * satsang), and lets the user switch tab, choose a language, pull to reload and toggle play state
 * on songs. The selected tab lives in the "musicTab" preference and the language in the albumID
 * field. Each reply handler checks "musicTab" again when it runs and drops the reply if the user
 * has moved to another tab. Successful replies replace the static mSongss list and attach a new
 * MusicMoreAdapter built over it, and the play/pause methods flip flags on that same list.
 * onCreateView must call initView before onClick and firstColor, because both use the views
 * initView finds.
 */
package com.welrinia.bhagwan.fragments.music;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.MusicMoreAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the three tab layouts; onClick(View) picks the branch by view
 * id.
 */
public class FragmentMusic extends Fragment implements View.OnClickListener {

    boolean searchPending = false;
    private RecyclerView mMySongsListView;
    MusicMoreAdapter musicAdapter;
    public static List<List<SongDetail>> getMyPlayListResponseDataPlayList;
    /**
     * Static, so it is shared by every instance and outlives the view. Search replies replace it,
     * getAllMusics appends to it for offsets above zero, and playPoase and Poase change the play
     * flags of its items.
     */
    public static ArrayList<SongDetail> mSongss;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    /**
     * Grows by 10 each time getMusicList or getUpdatedList runs, which matches the page size of 10
     * that getAllMusics asks for; initView and a top pull set it back to 0.
     */
    private int currentPage = 0;
    /**
     * Static handle to the instance that last built its view; it is set at the end of
     * onCreateView.
     */
    public static FragmentMusic fragmentMusics;
    private FragmentMusic fragmentMySongs;
    private TextView mTxtWarn, mTxtShowTech, mTxtLang, mTxtRequest, mTxtMember, mTxtPost;
    private View myView;
    private EditText mEditSearch;
    private LinearLayout mLayMainBar, mLayMembers, mLayRequest, mLayPost;
    /**
     * albumID holds the language id: "1" labels the list English and any other value labels it
     * Hindi. It is read from "langID" and changed only by the language dialog. tabID mirrors
     * "musicTab".
     */
    private String albumID = "", tabID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view must exist before initView, and the steps below depend on the fields
        // initView fills; calling onClick or firstColor first would dereference null views.
        myView = inflater.inflate(R.layout.fragment_music, container, false);
        initView(myView);
        onClick();
        firstColor();
        // A full-screen ad is shown through Utility, then IronSource is asked to load another
        // interstitial.
        Utility.getSharedInstance().showAdsFullScreen();
        IronSource.loadInterstitial();
        // Published only after the view is built, so code that reaches this instance through the
        // static field finds its views in place.
        fragmentMusics = this;
        return myView;
    }

    /**
     * Puts the screen on the first tab: it stores the track type and tab, starts an unfiltered
     * music search, and paints the first tab red text on the primary colour while the other two
     * get white text on dark grey.
     */
    private void firstColor() {
        // Runs after initView, which has already started a search for the previously stored tab.
        // Creating the view can therefore start two searches; each search drops a reply that
        // comes back after its tab was left, so the music list shows.
        SharedPreferenceManager.getInstance().writeString("track_type", "3");
        // The tab must be stored before the search below starts, because the music reply handler
        // reads "musicTab" when the reply arrives and shows the list only when the value is "1".
        SharedPreferenceManager.getInstance().writeString("musicTab", "1");
        getSearchedSOngs("");
        mTxtRequest.setTextColor(getResources().getColor(R.color.white));
        mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
        mTxtPost.setTextColor(getResources().getColor(R.color.white));
        mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
    }

    /**
     * Attaches a fresh adapter over the given list, passing this fragment along with it, records
     * "3" under "mscMain", and advances the page counter.
     */
    private void getMusicList(ArrayList<SongDetail> myPlayListSongResponses) {
        musicAdapter = new MusicMoreAdapter(getActivity(), myPlayListSongResponses, FragmentMusic.this);
        mMySongsListView.setAdapter(musicAdapter);
        SharedPreferenceManager.getInstance().writeString("mscMain", "3");
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
        // For example, after the first page currentPage goes from 0 to 10, and after the next
        // appended page from 10 to 20.
        currentPage = currentPage + 10;
    }

    /**
     * Used when rows were appended to the list the current adapter already holds, so the adapter
     * only has to be told to redraw; no new adapter is built.
     */
    private void getUpdatedList() {
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
        currentPage = currentPage + 10;
    }

    boolean isLoading = false;
    boolean isRefreshing = false;
    private static Context context;

    /**
     * Finds all views, reads language and tab from preferences, hides the warning and the refresh
     * layout, sets up a vertical list, empties the search box, starts the search for the stored
     * tab and attaches the pull-to-refresh listener.
     */
    private void initView(View view) {
        mLayMainBar = (LinearLayout) view.findViewById(R.id.menuLayBar);
        mLayMembers = (LinearLayout) view.findViewById(R.id.layMember);
        mLayRequest = (LinearLayout) view.findViewById(R.id.layRequest);
        mLayPost = (LinearLayout) view.findViewById(R.id.layPost);

        mTxtMember = (TextView) view.findViewById(R.id.txtMembers);
        mTxtRequest = (TextView) view.findViewById(R.id.txtRequest);
        mTxtLang = (TextView) view.findViewById(R.id.txtLang);
        mTxtPost = (TextView) view.findViewById(R.id.txtPost);

        // When no language was ever stored the default "1" applies, so the label reads English and
        // requests carry album id "1".
        albumID = SharedPreferenceManager.getInstance().readString("langID", "1");
        // Read when the view is built and again on each pull, since tab clicks only write
        // "musicTab" to preferences.
        tabID = SharedPreferenceManager.getInstance().readString("musicTab", "1");
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mTxtWarn = (TextView) view.findViewById(R.id.txtWarn);
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection = (SwipyRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // BOTH lets a pull from the top and a pull from the bottom each fire onRefresh; the
        // listener checks the direction only to decide whether to reset the page counter.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mMySongsListView = (RecyclerView) view.findViewById(R.id.listViewAlbum);
        // The refresh layout starts GONE; while it stays GONE it draws nothing and receives no
        // pull gestures.
        swipyRefreshLayoutDirection.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMySongsListView.setLayoutManager(layoutManager);
        mMySongsListView.setItemAnimator(new DefaultItemAnimator());
        // A rebuilt view starts its page count from zero instead of keeping the count of an
        // earlier view.
        currentPage = 0;
        mEditSearch = (EditText) view.findViewById(R.id.editSearch);
        // Emptying the box first means the trimmed text passed to the first search is "", so the
        // initial list is unfiltered.
        mEditSearch.setText("");
        if (SharedPreferenceManager.getInstance().readString("txt_more", "none").equalsIgnoreCase("more")) {
            // Tab dispatch: "2" runs the bhajan search, "3" the satsang search, and "1" or any
            // other value the music search. The comparison ignores case.
            if (tabID.equalsIgnoreCase("1")) {
                getSearchedSOngs(mEditSearch.getText().toString().trim());
            } else if (tabID.equalsIgnoreCase("2")) {
                getSearchedSOngsBajan(mEditSearch.getText().toString().trim());
            } else if (tabID.equalsIgnoreCase("3")) {
                getSearchedSOngsSatSang(mEditSearch.getText().toString().trim());
            } else {
                getSearchedSOngs(mEditSearch.getText().toString().trim());
            }
        } else {
            if (tabID.equalsIgnoreCase("1")) {
                getSearchedSOngs(mEditSearch.getText().toString().trim());
            } else if (tabID.equalsIgnoreCase("2")) {
                getSearchedSOngsBajan(mEditSearch.getText().toString().trim());
            } else if (tabID.equalsIgnoreCase("3")) {
                getSearchedSOngsSatSang(mEditSearch.getText().toString().trim());
            } else {
                getSearchedSOngs(mEditSearch.getText().toString().trim());
            }
        }

        // Each pull reruns the current tab's search with the trimmed search text. Those searches
        // ask for offset "0" and limit "400", so a pull from either end reloads the whole list
        // rather than fetching a next page.
        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                tabID = SharedPreferenceManager.getInstance().readString("musicTab", "1");
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    if (searchPending) {
                        if (tabID.equalsIgnoreCase("1")) {
                            getSearchedSOngs(mEditSearch.getText().toString().trim());
                        } else if (tabID.equalsIgnoreCase("2")) {
                            getSearchedSOngsBajan(mEditSearch.getText().toString().trim());
                        } else if (tabID.equalsIgnoreCase("3")) {
                            getSearchedSOngsSatSang(mEditSearch.getText().toString().trim());
                        } else {
                            getSearchedSOngs(mEditSearch.getText().toString().trim());
                        }
                    } else {
                        if (tabID.equalsIgnoreCase("1")) {
                            getSearchedSOngs(mEditSearch.getText().toString().trim());
                        } else if (tabID.equalsIgnoreCase("2")) {
                            getSearchedSOngsBajan(mEditSearch.getText().toString().trim());
                        } else if (tabID.equalsIgnoreCase("3")) {
                            getSearchedSOngsSatSang(mEditSearch.getText().toString().trim());
                        } else {
                            getSearchedSOngs(mEditSearch.getText().toString().trim());
                        }
                    }
                    // The reset runs right after the asynchronous request is queued, so it has
                    // already happened by the time the reply is handled.
                    currentPage = 0;
                } else {
                    if (searchPending) {
                        if (tabID.equalsIgnoreCase("1")) {
                            getSearchedSOngs(mEditSearch.getText().toString().trim());
                        } else if (tabID.equalsIgnoreCase("2")) {
                            getSearchedSOngsBajan(mEditSearch.getText().toString().trim());
                        } else if (tabID.equalsIgnoreCase("3")) {
                            getSearchedSOngsSatSang(mEditSearch.getText().toString().trim());
                        } else {
                            getSearchedSOngs(mEditSearch.getText().toString().trim());
                        }
                    } else {
                        if (tabID.equalsIgnoreCase("1")) {
                            getSearchedSOngs(mEditSearch.getText().toString().trim());
                        } else if (tabID.equalsIgnoreCase("2")) {
                            getSearchedSOngsBajan(mEditSearch.getText().toString().trim());
                        } else if (tabID.equalsIgnoreCase("3")) {
                            getSearchedSOngsSatSang(mEditSearch.getText().toString().trim());
                        } else {
                            getSearchedSOngs(mEditSearch.getText().toString().trim());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a fragment whose arguments carry the given index under the "tab_number" key.
     */
    public static FragmentMusic newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, index);
        FragmentMusic fragment = new FragmentMusic();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The three tab layouts share this fragment as their listener; onClick(View) tells them apart
     * by id.
     */
    private void onClick() {
        mLayRequest.setOnClickListener(this);
        mLayMembers.setOnClickListener(this);
        mLayPost.setOnClickListener(this);
    }

    private static final String ARG_KEY_NUMBER = "tab_number";

    /**
     * Fetches one page of 10 songs for the category stored under "category" (default "1"),
     * starting at offSet. With offSet 0 it replaces mSongss and builds a new adapter; any other
     * offset appends to the existing list. The progress dialog is shown only when online and is
     * dismissed on every reply and failure path.
     */
    public void getAllMusics(final int offSet) {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            SharedPreferenceManager.getInstance().readString("id", "");
            String categoryId = SharedPreferenceManager.getInstance().readString("category", "1");
            Call<JsonObject> call = myApplication.getAPIInstance().getAllMusicByCategory(Config.X_API_KEY, categoryId, "10", String.valueOf(offSet));
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject apiResponse = response.body();
                    if (apiResponse != null) {
                        // An "error" value of 0 marks success, and the songs come as a JSON array
                        // under "respon".
                        if (apiResponse.get("error").getAsInt() == 0) {
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            Type listType = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if(apiResponse.get("respon") != null){
                                if (apiResponse.get("respon").getAsJsonArray().size() > 0){
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    // Page zero replaces the shared list; for example, a reply of
                                    // 10 songs leaves mSongss holding exactly those 10 and moves
                                    // currentPage to 10.
                                    if (offSet == 0) {
                                        mSongss = gson.fromJson(apiResponse.get("respon"), listType);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        getMusicList(mSongss);
                                    } else {
                                        ArrayList<SongDetail> myPlayListSongResponses = gson.fromJson(apiResponse.get("respon"), listType);
                                        // Adds at index size(), that is at the end; for example,
                                        // with 10 songs held, offset 10 adds songs 11 to 20. This
                                        // needs mSongss to have been set by an earlier reply,
                                        // otherwise the call throws.
                                        mSongss.addAll(mSongss.size(), myPlayListSongResponses);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        getUpdatedList();
                                    }
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                }else{
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    Utility.getSharedInstance().dismissProgressDialog();
                                    if (mSongss != null && mSongss.size() > 0) {
                                        mTxtWarn.setVisibility(View.GONE);
                                        mMySongsListView.setVisibility(View.VISIBLE);
                                        Toast.makeText(getActivity(), "No more songs", Toast.LENGTH_SHORT).show();
                                    } else {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                // A network or parse failure stops the spinner and shows a server error toast,
                // leaving the list as it was.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the first 10 songs of the given category (offset "0"), replaces mSongss and attaches a
     * new adapter directly. Unlike getMusicList, it neither writes "mscMain" nor moves
     * currentPage. The progress dialog is shown before the connectivity check, so the offline
     * branch has to dismiss it.
     */
    public void getCateGorySongs(String categoryID) {
        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            SharedPreferenceManager.getInstance().readString("id", "");
            SharedPreferenceManager.getInstance().readString("category", "1");
            Call<JsonObject> call = myApplication.getAPIInstance().getSongsByCatID(Config.X_API_KEY, categoryID, "10", "0");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject apiResponse = response.body();
                    // Because of short-circuit evaluation, "error" is only read when the body is
                    // not null.
                    if (apiResponse != null && apiResponse.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if(apiResponse.get("respon") != null){
                            if (apiResponse.get("respon").getAsJsonArray().size() > 0) {
                                mSongss = gson.fromJson(apiResponse.get("respon"), listType);
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                musicAdapter = new MusicMoreAdapter(getActivity(), mSongss, FragmentMusic.this);
                                mMySongsListView.setAdapter(musicAdapter);
                            } else {
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mMySongsListView.setVisibility(View.GONE);
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                // A failure shows the warning text in place of the list but does not show a toast.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        } else {
            Utility.getSharedInstance().dismissProgressDialog();
        }
    }

    /**
     * Searches music for the given term in the current language. The request asks for up to 400
     * items from offset 0, so one reply carries the whole list. A non-empty reply replaces
     * mSongss, gets a new adapter and records "3" under "mscMain"; an empty, error or null reply
     * shows the warning text.
     */
    public void getSearchedSOngs(String keys) {
        // For example, albumID "2" sets the label to Hindi, and "1" sets it to English.
        if (albumID.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else {
            mTxtLang.setText("Hindi");
        }
        MyApplication myApplication = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setLimit("400");
        requestSearchMedia.setOffset("0");
        requestSearchMedia.setSearchterm(keys);
        requestSearchMedia.setAlbum_id(albumID);
        SharedPreferenceManager.getInstance().readString("category", "0");
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Call<JsonObject> call = myApplication.getAPIInstance().searchMusic(Config.X_API_KEY, requestSearchMedia);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The tab is read when the reply arrives, not when the request was sent. For
                    // example, if the user starts a music search and taps the satsang tab,
                    // "musicTab" becomes "3" and the late music reply is dropped without touching
                    // the list.
                    if (!"1".equals(SharedPreferenceManager.getInstance().readString("musicTab", "1"))) {
                        return;
                    }
                    JsonObject apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.get("error").getAsInt() == 0) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if(apiResponse.get("respon") != null){
                                if (apiResponse.get("respon").getAsJsonArray().size() > 0){
                                    mSongss = gson.fromJson(apiResponse.get("respon"), listType);
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                    musicAdapter = new MusicMoreAdapter(getActivity(), mSongss, FragmentMusic.this);
                                    mMySongsListView.setAdapter(musicAdapter);
                                    // Records which list was loaded last: "3" for music here, "6"
                                    // for bhajan and "7" for satsang.
                                    SharedPreferenceManager.getInstance().writeString("mscMain", "3");
                                }else{
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                // A failure swaps the list for the warning text; it does not show a toast.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, no request is made and the list on screen stays as it was.
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as the music search, but it calls the bhajan endpoint, accepts its reply only
     * while "musicTab" is "2", and records "6". The language dialog sets albumID before calling
     * it, so the request carries the chosen language.
     */
    public void getSearchedSOngsBajan(String keys) {
        if (albumID.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else {
            mTxtLang.setText("Hindi");
        }
        MyApplication myApplication = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setLimit("400");
        requestSearchMedia.setOffset("0");
        requestSearchMedia.setSearchterm(keys);
        requestSearchMedia.setAlbum_id(albumID);
        SharedPreferenceManager.getInstance().readString("category", "0");
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Call<JsonObject> call = myApplication.getAPIInstance().searchBhajan(Config.X_API_KEY, requestSearchMedia);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Drops the reply if the user left the bhajan tab while the request was in
                    // flight.
                    if (!"2".equals(SharedPreferenceManager.getInstance().readString("musicTab", "1"))) {
                        return;
                    }
                    JsonObject apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.get("error").getAsInt() == 0) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if(apiResponse.get("respon") != null){
                                if (apiResponse.get("respon").getAsJsonArray().size() > 0){
                                    mSongss = gson.fromJson(apiResponse.get("respon"), listType);
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                    musicAdapter = new MusicMoreAdapter(getActivity(), mSongss, FragmentMusic.this);
                                    mMySongsListView.setAdapter(musicAdapter);
                                    // Marks the bhajan list as the last one loaded.
                                    SharedPreferenceManager.getInstance().writeString("mscMain", "6");
                                }else{
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as the music search, but it calls the satsang endpoint, accepts its reply only
     * while "musicTab" is "3", clears each song's auto flag before display and records "7".
     */
    public void getSearchedSOngsSatSang(String keys) {
        if (albumID.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else {
            mTxtLang.setText("Hindi");
        }
        MyApplication myApplication = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setLimit("400");
        requestSearchMedia.setOffset("0");
        requestSearchMedia.setSearchterm(keys);
        requestSearchMedia.setAlbum_id(albumID);
        SharedPreferenceManager.getInstance().readString("category", "0");
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Call<JsonObject> call = myApplication.getAPIInstance().searchSatsang(Config.X_API_KEY, requestSearchMedia);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Drops the reply if the user left the satsang tab while the request was in
                    // flight.
                    if (!"3".equals(SharedPreferenceManager.getInstance().readString("musicTab", "1"))) {
                        return;
                    }
                    JsonObject apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.get("error").getAsInt() == 0) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if(apiResponse.get("respon") != null){
                                if (apiResponse.get("respon").getAsJsonArray().size() > 0) {
                                    mSongss = gson.fromJson(apiResponse.get("respon"), listType);
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    // Only the satsang list has auto set to false on every item;
                                    // the other tabs keep whatever value the reply parsed into.
                                    for (int i = 0; i < mSongss.size(); i++) {
                                        mSongss.get(i).auto = false;
                                    }
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                    musicAdapter = new MusicMoreAdapter(getActivity(), mSongss, FragmentMusic.this);
                                    mMySongsListView.setAdapter(musicAdapter);
                                    // Marks the satsang list as the last one loaded.
                                    SharedPreferenceManager.getInstance().writeString("mscMain", "7");
                                } else {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles play on one song and stops all the others, so at most that one song is flagged as
     * playing. The position is stored in DashBoardActivity.PostionOfPlay before anything else. For
     * example, with song 1 playing, a call with 2 clears song 1 and sets song 2; a second call
     * with 2 clears song 2. Errors such as a null list or an out-of-range position are caught and
     * printed.
     */
    public void playPoase(final int postion) {
        DashBoardActivity.PostionOfPlay = postion;
        try {
            if (mSongss != null) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != postion) {
                        mSongss.get(i).setPlayStop(false);
                    }
                }
            }
            // Flips the chosen song's flag: true becomes false and false becomes true.
            if (mSongss.get(postion).getPlayStop()) {
                mSongss.get(postion).setPlayStop(false);
            } else {
                mSongss.get(postion).setPlayStop(true);
            }
            musicAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like playPoase but it only clears, so afterwards no song in the list is flagged as playing.
     * The position is still stored in DashBoardActivity.PostionOfPlay.
     */
    public void Poase(final int postion) {
        DashBoardActivity.PostionOfPlay = postion;
        try {
            if (mSongss != null) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != postion) {
                        mSongss.get(i).setPlayStop(false);
                    }
                }
            }
            // Unlike playPoase, a stopped song is not started here.
            if (mSongss.get(postion).getPlayStop()) {
                mSongss.get(postion).setPlayStop(false);
            }
            musicAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches tabs. Each branch stores the tab in "musicTab" before any search starts, so the new
     * reply passes its tab check and late replies for the old tab are dropped. It then empties the
     * search box so later pulls stay unfiltered and repaints the tab colours.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layMember: {
                // First tab: stored as "1", followed at once by an unfiltered music search.
                SharedPreferenceManager.getInstance().writeString("musicTab", "1");
                getSearchedSOngs("");
                mEditSearch.setText("");
                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
            }
            break;
            case R.id.layPost: {
                // Third tab: stored as "3", followed at once by an unfiltered satsang search.
                SharedPreferenceManager.getInstance().writeString("musicTab", "3");
                getSearchedSOngsSatSang("");
                mEditSearch.setText("");
                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.red_color_primary));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            break;
            // Second tab: stored as "2" right away, so pending replies for the other tabs are
            // dropped, but the bhajan search waits until a language is picked in the dialog below.
            case R.id.layRequest: {
                SharedPreferenceManager.getInstance().writeString("musicTab", "2");
                mEditSearch.setText("");
                mTxtRequest.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Reuses the dialog_version_update layout, retitled as a language choice. It
                // cannot be cancelled, so the user has to pick one of the two buttons to close it.
                Dialog dialog = new Dialog(requireContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_version_update);
                // The window width is set to MATCH_PARENT before show, and the transparent
                // background lets the layout's own shape show.
                dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.setCancelable(false);
                TextView message = (TextView) dialog.findViewById(R.id.txtDialogMessage);
                TextView title = (TextView) dialog.findViewById(R.id.txtDialogTitle);
                message.setText("Select the language");
                title.setText("Alert");
                Button yes = (Button) dialog.findViewById(R.id.butYes);
                Button no = (Button) dialog.findViewById(R.id.butNo);
                yes.setText("English");
                no.setText("Hindi");
                no.setVisibility(View.VISIBLE);

                // Hindi sets albumID to "2" in the field only; "langID" is not written, so a
                // rebuilt view reads the stored language again.
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        albumID = "2";
                        getSearchedSOngsBajan("");
                    }
                });

                // English sets albumID to "1" and then runs the bhajan search with an empty term.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        albumID = "1";
                        dialog.dismiss();
                        getSearchedSOngsBajan("");
                    }
                });
            }
            break;
        }
    }
}
