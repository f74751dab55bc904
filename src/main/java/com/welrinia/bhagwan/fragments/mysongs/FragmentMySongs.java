/*
 * Shows a pageable, searchable list of songs fetched from a remote service, with pull-to-refresh
 * from both ends and a per-row play state. When the view is built, initView wires the views and
 * asks for the user's subscription. That reply sets playEnabled and triggers firstTimeAPICALL(0)
 * for the first ten rows. Replies at offset 0 replace the static mSongss list and build a fresh
 * ShortSongsAdapter through getMusicList; later offsets append and redraw through getUpdatedList,
 * and both move currentPage to the row count that the next bottom pull sends as its offset. Typing
 * in the search box or pulling from the top restarts from offset 0 via getSearchedSOngs, while
 * pauseSong and playPoase rewrite the playStop flags across mSongss.
 */
package com.welrinia.bhagwan.fragments.mysongs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.ShortSongsAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.WrapContentLinearLayoutManager;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.RecyclerViewDisabler;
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
 * The song list and the latest instance sit in static fields, so all instances and any outside
 * caller see the same mSongss; the remaining fields are per-instance view and paging state that
 * initView sets up.
 */
public class FragmentMySongs extends Fragment {
    private FragmentMySongs fragmentMySongs;
    /**
     * Set to this in onCreateView, so it refers to the fragment whose view was created most
     * recently.
     */
    public static FragmentMySongs fragmentMySongss;
    private RecyclerView mMySongsListView;
    private TextView mTxtWarn;
    private TextView mTxtLang;
    private EditText mEditSearch;
    private static Context context;
    private static final String ARG_KEY_NUMBER = "tab_number";
    /**
     * The shared song rows behind the adapter. A first page (offset 0) replaces the list object,
     * so an adapter built earlier keeps the old object. Later pages append to the current object
     * in place, and pauseSong and playPoase edit its rows directly.
     */
    public static ArrayList<SongDetail> mSongss = new ArrayList<>();
    private View myView;
    /**
     * The count of rows held after the last handled reply, sent as the offset of the next bottom
     * pull when not searching; 0 means start from the first row.
     */
    private int currentPage = 0;
    /**
     * Null until the first reply with rows reaches getMusicList, which is why every use below
     * checks it first.
     */
    ShortSongsAdapter songsAdapter;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    /**
     * Set true by any text change and cleared by getSearchedSOngs when it gets offset 0 with an
     * empty term. It picks a limit of 100 instead of 1000, and it makes a bottom pull reload from
     * offset 0 instead of paging.
     */
    boolean searching = false;
    /**
     * Passed into each new ShortSongsAdapter. getUserSubscription sets it from the reply's status
     * before the first page is requested.
     */
    boolean playEnabled = true;
    RecyclerView.OnItemTouchListener touchDisabler;
    /**
     * Each call replaces the list's touch listener. With true, the listener returns true and so
     * consumes every touch, which keeps the list from scrolling while a request is out. With
     * false, touches reach the list again. The anonymous listener captures the parameter, so each
     * listener keeps the value it was created with.
     */
    private void disableScrollView(boolean isDisable) {
        mMySongsListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isDisable;
            }
        });
    }

    /**
     * Builds a new adapter over the given list with the current playEnabled value, then moves
     * currentPage to the number of rows received. If building the adapter throws, songsAdapter
     * still holds the previous adapter, which is notified instead.
     */
    private void getMusicList(ArrayList<SongDetail> currentPlaylistAlbumBeans) {
        try {
            songsAdapter = new ShortSongsAdapter(getActivity(), currentPlaylistAlbumBeans, this, playEnabled);
            mMySongsListView.setAdapter(songsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (songsAdapter != null) {
            try {
                songsAdapter.notifyDataSetChanged();
                // The row count is stored, not a page number: after a first page of 10 rows
                // currentPage becomes 10, and an unfiltered bottom pull then asks from offset 10.
                currentPage = currentPlaylistAlbumBeans.size();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Used for pages appended after the first: redraws the existing adapter and moves currentPage
     * to the number of rows held.
     */
    private void getUpdatedList() {
        try {
            if (songsAdapter != null) {
                songsAdapter.notifyDataSetChanged();
            }
            // Runs even when no adapter exists yet, so the offset still advances after a page is
            // appended.
            currentPage = mSongss.size();
        } catch (Exception e) {
        }


    }

    /**
     * Runs once per created view. The views are looked up before getUserSubscription queues its
     * call, because that reply calls firstTimeAPICALL, which writes to mTxtLang, mTxtWarn and the
     * list.
     */
    private void initView(View v) {
        // Starts loading an IronSource interstitial and asks Utility to show a full-screen ad,
        // each time the view is built.
        IronSource.loadInterstitial();
        Utility.getSharedInstance().showAdsFullScreen();
        try {
            // A failure to set the black background is only logged, so the rest of the setup still
            // runs.
            v.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        } catch (Exception e) {

            e.printStackTrace();
        }

        mTxtLang = v.findViewById(R.id.txtLang);

        mTxtWarn =  v.findViewById(R.id.txtWarn);
        // The warning text starts hidden; the reply handlers show it, and hide the list, when
        // there is nothing to display.
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection =  v.findViewById(R.id.swipe_refresh_layout);
        // allow refreshing from both the top and the bottom of the list
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mMySongsListView =  v.findViewById(R.id.listViewAlbum);

        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mMySongsListView.setLayoutManager(mLayoutManager);
        currentPage = 0;
        mEditSearch = (EditText) v.findViewById(R.id.editSearch);
        // The box is cleared before the watcher is attached, so this does not fire a search.
        mEditSearch.setText("");
        mEditSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any edit, including deleting the last character, resets paging and enters search
            // mode before the request goes out.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentPage = 0;
                searching = true;
                // Each branch sends the same request: the trimmed text at offset 0. When the text
                // trims to empty, for example after the last letter is deleted or only spaces are
                // typed, getSearchedSOngs empties mSongss and turns searching off again. The box
                // therefore returns to the full list with the 1000-row limit.
                if (mEditSearch.getText().toString().length() == 0) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);
                } else if (mEditSearch.getText().toString().length() == 1) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);
                } else if (mEditSearch.getText().toString().length() > 0) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);

                } else if (mEditSearch.getText().toString().length() > 1) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);

                } else if (mEditSearch.getText().toString().length() > 2) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);

                } else if (mEditSearch.getText().toString().length() > 3) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);

                } else if (mEditSearch.getText().toString().length() > 4) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);

                } else if (mEditSearch.getText().toString().length() > 5) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);
                }


            }
        });
        SharedPreferenceManager.getInstance().readString("txt_more", "none");

        currentPage = 0;
        // The first load is indirect: nothing is listed until the subscription reply arrives and
        // calls firstTimeAPICALL(0).
        getUserSubscription();
        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Both directions lock touches before asking for rows; getSearchedSOngs unlocks
                // them when it handles the reply or finds no connection.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    disableScrollView(true);
                    // A pull from the top re-runs the typed search if there is one. Otherwise it
                    // reloads the unfiltered list, which getSearchedSOngs begins by emptying
                    // mSongss.
                    if (searching) {
                        getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);
                    } else {
                        getSearchedSOngs("", 0);
                    }
                    // This reset runs right after the request is queued, before its reply comes
                    // back. The reply then sets it to the rows received in getMusicList.
                    currentPage = 0;
                } else {
                    disableScrollView(true);
                    if (searching) {
                        // While a term is typed, a bottom pull repeats the search from offset 0
                        // rather than fetching more rows.
                        getSearchedSOngs(mEditSearch.getText().toString().trim(), 0);
                    } else {
                        // Only this branch pages. currentPage is the number of rows held, so the
                        // next bottom pull asks for the rows after them, whatever limit was sent.
                        getSearchedSOngs("", currentPage);
                    }
                }
            }
        });



    }

    /**
     * Stores the tab number in the arguments under "tab_number"; the list itself is loaded later,
     * once onCreateView runs.
     */
    public static FragmentMySongs newInstance(int number) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, number);
        FragmentMySongs mSongsFrag = new FragmentMySongs();
        mSongsFrag.setArguments(args);
        return mSongsFrag;
    }

    /**
     * Loads the first page for getUserSubscription. It sends an empty search term with a limit of
     * 10 at the given offset, filtered by the stored langID (default "1") as album id and the
     * stored "or_cat" as media type. Offset 0 replaces mSongss and rebuilds the adapter; any other
     * offset appends.
     */
    public void firstTimeAPICALL(final int offset) {
        // Only "1" and "2" change the label, compared without case; any other id leaves the label
        // text as it was.
        String langID = SharedPreferenceManager.getInstance().readString("langID", "1");
        if (langID.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else if (langID.equalsIgnoreCase("2")) {
            mTxtLang.setText("Hindi");
        }
        MyApplication mApp = new MyApplication();

        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setLimit("10");
        requestSearchMedia.setQuedisc(1);
        requestSearchMedia.setShould_orderby_name(false);
        requestSearchMedia.setAlbum_id(langID);
        String category = SharedPreferenceManager.getInstance().readString("or_cat", "none");
        requestSearchMedia.setMedia_type_id(category);
        requestSearchMedia.setOffset(String.valueOf(offset));
        // The first page never filters by text, whatever the search box holds.
        requestSearchMedia.setSearchterm("");
        String cat_id = SharedPreferenceManager.getInstance().readString("category", "0");
        // The progress dialog is shown only when online. Offline, the method only stops the
        // refresh spinner and unlocks touches, so no request is sent and the list stays as it was.
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());

            Call<JsonObject> call = mApp.getAPIInstance().searchAudioQA(Config.X_API_KEY, requestSearchMedia);
            // Retrofit on Android delivers this callback on the main thread, which is why it can
            // update views directly.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject homebean = response.body();
                    if (null != homebean) {
                        // A body counts as a success only when its "error" field is 0; any other
                        // value shows the warning and hides the list.
                        int error = homebean.get("error").getAsInt();
                        if (error == 0) {
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            // The TypeToken keeps the element type at run time. For a List type,
                            // Gson builds an ArrayList, which lets the result be stored in the
                            // ArrayList field.
                            Type type = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if (homebean.get("respon") != null) {
                                if (homebean.get("respon").getAsJsonArray().size() > 0) {

                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    // The chosen branch decides whether old rows survive. With
                                    // offset 0, 10 new rows replace everything, and currentPage
                                    // becomes 10 through getMusicList. With offset 10, 15 rows are
                                    // appended after the ones held, and currentPage becomes 25
                                    // through getUpdatedList.
                                    if (offset == 0) {
                                        mSongss = gson.fromJson(homebean.get("respon"), type);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        disableScrollView(false);
                                        getMusicList(mSongss);
                                    } else {

                                        ArrayList<SongDetail> objserverList = gson.fromJson(homebean.get("respon"), type);
                                        // Inserting at index size() appends after the rows already
                                        // held, keeping their order.
                                        mSongss.addAll(mSongss.size(), objserverList);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        disableScrollView(false);
                                        getUpdatedList();
                                    }
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        disableScrollView(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // On an empty page, the warning replaces the list if nothing
                                    // is held. Otherwise the rows already shown stay and a short
                                    // "No more songs" toast appears. Offset 0 does not clear
                                    // mSongss on this path, so a reload that returns nothing keeps
                                    // the old rows.
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    disableScrollView(false);
                                    if (mSongss != null && mSongss.size() == 0) {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    } else {
                                        mTxtWarn.setVisibility(View.GONE);
                                        mMySongsListView.setVisibility(View.VISIBLE);
                                        Toast.makeText(getActivity(), "No more songs", Toast.LENGTH_SHORT).show();
                                    }

                                    Utility.getSharedInstance().dismissProgressDialog();
                                }
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            disableScrollView(false);
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        disableScrollView(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // The failure handler is wrapped in a try, so an error while closing the
                    // dialog or showing the toast is only logged.
                    try {
                        Utility.getSharedInstance().dismissProgressDialog();
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        disableScrollView(false);
                        Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {

            swipyRefreshLayoutDirection.setRefreshing(false);
            disableScrollView(false);
        }
    }

    /**
     * Pages through every track of the stored "category", default "1", 10 rows at a time from the
     * given offset. The progress dialog is shown before the connectivity check, and the offline
     * branch dismisses it.
     */
    public void getAllSongs(final int offset) {
        MyApplication mApp = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            String category = SharedPreferenceManager.getInstance().readString("category", "1");
            // Category, limit and offset go as separate text arguments rather than in a request
            // object, so each page asks for 10 rows.
            Call<JsonObject> call = mApp.getAPIInstance().getAllTracksByCategory(Config.X_API_KEY, category, "10", String.valueOf(offset));
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject homebean = response.body();
                    // A null body and a non-zero "error" share one branch, which shows the warning
                    // and hides the list.
                    if (homebean != null && homebean.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        Type type = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (homebean.get("respon") != null) {
                            if (homebean.get("respon").getAsJsonArray().size() > 0) {
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                if (offset == 0) {
                                    mSongss = gson.fromJson(homebean.get("respon"), type);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    disableScrollView(false);
                                    getMusicList(mSongss);
                                } else {
                                    ArrayList<SongDetail> objserverList = gson.fromJson(homebean.get("respon"), type);
                                    mSongss.addAll(mSongss.size(), objserverList);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    disableScrollView(false);
                                    getUpdatedList();
                                }
                                if (mSongss != null && mSongss.size() < 0) {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    disableScrollView(false);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty page shows the warning only when nothing is held.
                                // Unlike firstTimeAPICALL, no toast appears, so an empty later
                                // page leaves the list on screen unchanged.
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                disableScrollView(false);
                                if (mSongss != null && mSongss.size() == 0) {
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        disableScrollView(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    disableScrollView(false);
                    Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            disableScrollView(false);
            Utility.getSharedInstance().dismissProgressDialog();
        }

    }

    /**
     * Pages the songs of the stored "or_cat" id (default "1" here, against "none" in the search
     * requests) through getSongsByCatID, 10 rows at a time from the given offset. The progress
     * dialog is shown before the connectivity check and closed again when offline. Replies follow
     * the same replace-or-append rule and warning handling as getAllSongs.
     */
    public void getCateGorySongs(final int offset) {
        MyApplication mApp = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            String category = SharedPreferenceManager.getInstance().readString("or_cat", "1");

            Call<JsonObject> call = mApp.getAPIInstance().getSongsByCatID(Config.X_API_KEY, category, "10", String.valueOf(offset));
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject homebean = response.body();
                    if (null != homebean) {
                        int error = homebean.get("error").getAsInt();
                        if (error == 0) {
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            Type type = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if (homebean.get("respon") != null) {
                                if (homebean.get("respon").getAsJsonArray().size() > 0) {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    if (offset == 0) {
                                        mSongss = gson.fromJson(homebean.get("respon"), type);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        disableScrollView(false);
                                        getMusicList(mSongss);
                                    } else {
                                        ArrayList<SongDetail> objserverList = gson.fromJson(homebean.get("respon"), type);
                                        mSongss.addAll(mSongss.size(), objserverList);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        disableScrollView(false);
                                        getUpdatedList();
                                    }
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        disableScrollView(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // When nothing is held, an empty page shows the warning;
                                    // otherwise the rows stay with no toast.
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    disableScrollView(false);
                                    if (mSongss != null && mSongss.size() == 0) {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                    Utility.getSharedInstance().dismissProgressDialog();
                                }
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            disableScrollView(false);
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        disableScrollView(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            disableScrollView(false);
            Utility.getSharedInstance().dismissProgressDialog();
        }

    }

    /**
     * Sends a search for the given term through searchAudioQA, with the stored language as album
     * id and "or_cat" as media type, paging from offset. Unlike firstTimeAPICALL it shows no
     * progress dialog. Its limit depends on searching: 100 rows for a typed term and 1000 for the
     * unfiltered list. On failure it shows the warning and hides the list rather than showing a
     * toast.
     */
    public void getSearchedSOngs(String searchMedia, final int offset) {
        String langID = SharedPreferenceManager.getInstance().readString("langID", "1");
        if (langID.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else if (langID.equalsIgnoreCase("2")) {
            mTxtLang.setText("Hindi");
        }
        // A reload of the unfiltered list (offset 0, empty term) starts from a new empty list and
        // leaves search mode. The empty-reply check below therefore sees a size of 0, while the
        // adapter keeps its old list object until a reply builds a new one.
        if (offset == 0 && searchMedia.equalsIgnoreCase("")) {
            mSongss = new ArrayList<>();
            searching = false;
        }
        MyApplication mApp = new MyApplication();

        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        // This is read after the reset above, so a cleared search asks for 1000 rows even though
        // the text watcher had just set searching to true.
        if (searching) {
            requestSearchMedia.setLimit("100");
        } else {
            requestSearchMedia.setLimit("1000");
        }
        requestSearchMedia.setQuedisc(1);
        requestSearchMedia.setShould_orderby_name(false);
        String likn = SharedPreferenceManager.getInstance().readString("langID", "null");
        requestSearchMedia.setAlbum_id(likn);
        String category = SharedPreferenceManager.getInstance().readString("or_cat", "none");
        requestSearchMedia.setMedia_type_id(category);
        requestSearchMedia.setOffset(String.valueOf(offset));
        requestSearchMedia.setSearchterm(searchMedia);
        String cat_id = SharedPreferenceManager.getInstance().readString("category", "0");
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {

            Call<JsonObject> call = mApp.getAPIInstance().searchAudioQA(Config.X_API_KEY, requestSearchMedia);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject homebean = response.body();
                    if (null != homebean) {

                        int error = homebean.get("error").getAsInt();
                        if (error == 0) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if (homebean.get("respon") != null) {
                                if (homebean.get("respon").getAsJsonArray().size() > 0) {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    // For a typed term only this branch runs, since the watcher
                                    // and both pulls send offset 0 while searching; appending
                                    // happens only on unfiltered bottom pulls.
                                    if (offset == 0) {
                                        mSongss = gson.fromJson(homebean.get("respon"), type);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        disableScrollView(false);
                                        getMusicList(mSongss);
                                    } else {

                                        ArrayList<SongDetail> objserverList = gson.fromJson(homebean.get("respon"), type);
                                        mSongss.addAll(mSongss.size(), objserverList);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        disableScrollView(false);
                                        getUpdatedList();
                                    }
                                    if (mSongss != null && mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        disableScrollView(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                } else {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    disableScrollView(false);
                                    // Rows stay on screen with a "No files found" toast only when
                                    // rows are held and the term is empty, which is the case for
                                    // an unfiltered bottom pull past the end. A search with no
                                    // match shows the warning and hides the list instead, and so
                                    // does an unfiltered reload, because it emptied mSongss first.
                                    if (mSongss != null && mSongss.size() > 0 && searchMedia.equalsIgnoreCase("")) {
                                        mTxtWarn.setVisibility(View.GONE);
                                        mMySongsListView.setVisibility(View.VISIBLE);
                                        Toast.makeText(getActivity(), "No files found", Toast.LENGTH_SHORT).show();
                                    } else {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // A non-zero "error" or a missing body shows the warning; this method
                            // opened no progress dialog, so there is none to close.
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            disableScrollView(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        disableScrollView(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    disableScrollView(false);
                }
            });
        } else {

            // Offline nothing is sent; only the spinner stops and touches unlock.
            swipyRefreshLayoutDirection.setRefreshing(false);
            disableScrollView(false);
        }
    }

    /**
     * Loads the first page only once the subscription call returns a body. Both status values show
     * the search box and request offset 0; only an active subscription enables play on every row. A failed call or an empty body loads
     * nothing, and when offline only a toast appears.
     */
    public void getUserSubscription() {
        MyApplication mApp = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            // The user id comes from the stored "id", empty when none is stored, and the last
            // argument is the fixed text "1".
            Call<JsonObject> call = mApp.getAPIInstance().getUserSubscriptionByUserId(Config.X_API_KEY, userId, "1");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject homebean = response.body();
                    if (null != homebean) {
                        if (homebean.get("status").getAsBoolean()) {
                            mEditSearch.setVisibility(View.VISIBLE);
                            playEnabled = true;
                            // Within this class firstTimeAPICALL is called only from this reply,
                            // so playEnabled is already set when the first adapter is built from
                            // its rows.
                            firstTimeAPICALL(0);

                        } else {
                            mEditSearch.setVisibility(View.VISIBLE);
                            playEnabled = false;
                            firstTimeAPICALL(0);


                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                }
            });
        } else {

            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    @RequiresApi(api = 26)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before fragmentMySongss is set. The subscription reply that fills the list
        // is delivered later on the main thread, after this method has returned, so the static
        // field is in place by then.
        myView = inflater.inflate(R.layout.fragment_mysongs, container, false);




        initView(myView);
        fragmentMySongss = this;
        touchDisabler = new RecyclerViewDisabler();
        return myView;
    }

    /**
     * Records the position in DashBoardActivity.PostionOfPlay, then clears playStop on other rows
     * in the loop and on the given row after it, so no row stays marked. For example, with five
     * rows, row 2 playing and postion 2, the loop clears rows 0, 1, 3 and 4 and the check below
     * clears row 2. A position outside the list throws after the loop has run; the exception is
     * only logged and no redraw happens.
     */
    public void pauseSong(int postion) {
        DashBoardActivity.PostionOfPlay = postion;
        try {
            if (mSongss != null) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != postion) {
                        mSongss.get(i).setPlayStop(false);
                    }
                }
            }


            // The row itself is reset only if it is set, so calling this on a stopped row changes
            // nothing but the redraw.
            if (mSongss.get(postion).getPlayStop()) {
                mSongss.get(postion).setPlayStop(false);
            }


            if (songsAdapter != null) {
                songsAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the given row's playStop and clears it on every other row, so at most one row is
     * marked afterwards. For example, with row 3 marked: postion 3 leaves every row false, while
     * postion 1 clears row 3 in the loop and sets row 1. The position is stored before the try, so
     * it is recorded even when it is out of range and the lookup throws.
     */
    public void playPoase(int postion) {
        DashBoardActivity.PostionOfPlay = postion;
        try {
            if (mSongss != null) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != postion) {
                        mSongss.get(i).setPlayStop(false);
                    }
                }

            }

            if (mSongss.get(postion).getPlayStop()) {
                mSongss.get(postion).setPlayStop(false);
            } else {
                mSongss.get(postion).setPlayStop(true);
            }


            if (songsAdapter != null) {
                songsAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws whenever the fragment becomes the visible page, so the rows reflect any change
        // made to mSongss while it was not shown. The null check covers calls that arrive before a
        // reply has built an adapter, and any error from the redraw is ignored.
        if (isVisibleToUser) {
            if (songsAdapter != null) {
                try {
                    songsAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }

            }
        }
    }
}
