/*
 * Shows meditation audio tracks under three tabs, fetches them from the server with Retrofit, and
 * tracks which row is marked playing. The selected tab is stored as the integer preference
 * "medTypeID" (1, 2 or 3), and getSearchedSOngs reads it back, so anything that changes the tab
 * must write it before searching. Each loader enqueues a call, and its callback parses the
 * "respon" array with Gson into the static mSongss. The callback then either binds a new
 * MediatationMoreAdapter or notifies the current one, and swaps between the list and the warning
 * text. playPoase and Poase change which row is marked playing and then redraw the adapter.
 */
package com.welrinia.bhagwan.fragments.meditation;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.MediatationMoreAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.interviews.FragmentInterview;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchLangMediation;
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

public class FragmentMeditation extends Fragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the number it is given.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";
    /**
     * Pull-to-refresh wrapper around the list; initView disables it, and the callbacks only call
     * setRefreshing(false) on it to reset its indicator.
     */
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    private RecyclerView mMySongsListView;
    private FragmentInterview fragmentMySongs;
    /**
     * List the adapter currently shows, static so every instance of this fragment shares it. Full
     * loads replace it with a new Gson list, paged loads append to it in place, and the play
     * methods flip flags on its items. Appends are only seen on screen because they are made to
     * the same list object that getMusicList handed to the adapter.
     */
    public static ArrayList<SongDetail> mSongss;
    /**
     * Offset of the next page. getMusicList and getUpdatedList each add 10 after a successful
     * page, matching the page size "10" sent by the paged requests: after the first page it is 10,
     * after one more it is 20.
     */
    private int currentPage = 0;
    /**
     * Set in onClick: isPostTab is true only after the third tab is chosen, isRequestTab only
     * after the second.
     */
    boolean isPostTab = false;
    boolean isRequestTab = false;
    private LinearLayout mLayMembers, mLayRequest, mLayPost, mLayMainBar;
    /**
     * mTxtWarn is the no-results text; every loader that changes visibility shows either it or
     * mMySongsListView and hides the other.
     */
    private TextView mTxtMember, mTxtRequest, mTxtPost, mTxtWarn, mTxtShowTech, mTxtLang;
    private ImageView langImg;
    private EditText mEditSearch;
    /**
     * Points at the instance whose view was most recently created in onCreateView.
     */
    public static FragmentMeditation fragmentMeditation;
    /**
     * Replaced with a new adapter on every full load; it is null until the first successful load,
     * so a play toggle before then throws inside the try block and is only logged.
     */
    MediatationMoreAdapter meditationAdapter;
    private static Context context;

    /**
     * Puts the screen into the first tab. It stores medTypeID 1 and the " Meditation" title,
     * highlights the first tab's label and background, greys the other two, asks DashBoardActivity
     * to open mode 1, then loads all tracks with an empty search. The preference is written before
     * getSearchedSOngs because that method reads it to pick the request type and to hide the
     * language controls.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void firstColor() {
        SharedPreferenceManager.getInstance().writeInteger("medTypeID", 1);

        mTxtRequest.setTextColor(getResources().getColor(R.color.white));
        mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
        mTxtPost.setTextColor(getResources().getColor(R.color.white));
        mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        SharedPreferenceManager.getInstance().writeString("medTolname", " Meditation");
        ((DashBoardActivity) getActivity()).openMedtation(1);
        getSearchedSOngs("");
    }

    /**
     * Binds a freshly loaded first page by attaching a new adapter built on pLstSongs. Later paged
     * loads only append to mSongss and call notifyDataSetChanged, so they depend on this being the
     * list the adapter was given. The offset then moves on by one page of 10.
     */
    private void getMusicList(ArrayList<SongDetail> pLstSongs) {
        meditationAdapter = new MediatationMoreAdapter(getActivity(), pLstSongs, this);
        mMySongsListView.setAdapter(meditationAdapter);

        if (meditationAdapter != null) {
            meditationAdapter.notifyDataSetChanged();
        }
        currentPage += 10;
    }

    /**
     * Redraws the existing adapter after rows were appended to mSongss in place, then moves the
     * offset on by 10. With no adapter yet, only the offset changes.
     */
    private void getUpdatedList() {
        if (meditationAdapter != null) {
            meditationAdapter.notifyDataSetChanged();
        }
        currentPage += 10;
    }

    /**
     * Looks up every view, sets up the vertical RecyclerView with its item animator, and wires the
     * tab clicks and the search box. It must run before firstColor or any loader, since they all
     * write to these fields.
     */
    private void initView(View fragView) {

        fragView.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mLayMainBar = (LinearLayout) fragView.findViewById(R.id.menuLayBar);
        mLayMembers = (LinearLayout) fragView.findViewById(R.id.layMember);
        mLayRequest = (LinearLayout) fragView.findViewById(R.id.layRequest);
        mLayPost = (LinearLayout) fragView.findViewById(R.id.layPost);
        mTxtMember = (TextView) fragView.findViewById(R.id.txtMembers);
        mTxtRequest = (TextView) fragView.findViewById(R.id.txtRequest);
        mTxtPost = (TextView) fragView.findViewById(R.id.txtPost);
        mTxtShowTech = (TextView) fragView.findViewById(R.id.txtShow);
        // ORs the underline flag into the existing paint flags instead of replacing them, so flags
        // set by the layout are kept.
        mTxtShowTech.setPaintFlags(mTxtShowTech.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mTxtWarn = (TextView) fragView.findViewById(R.id.txtWarn);
        langImg = (ImageView) fragView.findViewById(R.id.langImg);
        mTxtLang = (TextView) fragView.findViewById(R.id.txtLang);
        // The warning starts hidden; loaders show it in place of the list when a response is empty
        // or fails.
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection = (SwipyRefreshLayout) fragView.findViewById(R.id.swipe_refresh_layout);
        // Both pull directions are configured here, but the layout is disabled at the end of this
        // method.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mMySongsListView = (RecyclerView) fragView.findViewById(R.id.listViewAlbum);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMySongsListView.setLayoutManager(layoutManager);
        mMySongsListView.setItemAnimator(new DefaultItemAnimator());
        SharedPreferenceManager.getInstance().readInteger("medTypeID", 1);

        // A newly built view always starts paging from offset 0.
        currentPage = 0;
        mEditSearch = (EditText) fragView.findViewById(R.id.editSearch);
        mLayRequest.setOnClickListener(this);
        mLayMembers.setOnClickListener(this);
        mLayPost.setOnClickListener(this);
        mEditSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Every edit starts a new search. The first three branches already cover length 0,
            // length 1 and any longer text, so each change sends the trimmed box text to
            // getSearchedSOngs. Requests can overlap while typing; getSearchedSOngs drops any
            // reply whose term no longer matches the box.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (mEditSearch.getText().toString().length() == 0) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() == 1) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 0) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 1) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 2) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 3) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 4) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 5) {
                    getSearchedSOngs(mEditSearch.getText().toString().trim());
                }
            }
        });
        SharedPreferenceManager.getInstance().readString("txt_more", "none");
        swipyRefreshLayoutDirection.setEnabled(false);
    }


    /**
     * Creates the fragment and saves num under ARG_KEY_NUMBER in its arguments, which Android
     * keeps when it recreates a fragment.
     */
    public static FragmentMeditation newInstance(int num) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, num);
        FragmentMeditation f = new FragmentMeditation();
        f.setArguments(args);
        return f;
    }

    View myView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds the views, records this instance in fragmentMeditation, asks for
     * a full-screen ad and loads an IronSource interstitial, then selects the first tab.
     * firstColor has to follow initView because it writes to the bound text views and starts a
     * search whose callback reads mEditSearch.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.fragment_meditation, container, false);
        initView(myView);

        fragmentMeditation = this;
        Utility.getSharedInstance().showAdsFullScreen();
        IronSource.loadInterstitial();
        firstColor();
        return myView;
    }


    /**
     * Clears the playing flag on every row. Rows other than pos are set false in the loop, and pos
     * itself is set false if it was true, so unlike playPoase this never turns a row on. The
     * position is still written to DashBoardActivity.PostionOfPlay. A null list, a missing adapter
     * or an out-of-range pos throws inside the try and is only printed; in the out-of-range case
     * the other rows are already cleared but the adapter is not told.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void Poase(int pos) {


        DashBoardActivity.PostionOfPlay = pos;

        try {
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != pos) {
                        mSongss.get(i).setPlayStop(false);
                    }
                }
            }
            if (mSongss.get(pos).getPlayStop()) {
                mSongss.get(pos).setPlayStop(false);
            }
            meditationAdapter.notifyDataSetChanged();
        } catch (Exception c) {
            c.printStackTrace();
        }
    }

    /**
     * Loads one page of 10 tracks for the category in the "category" preference (default "1"),
     * starting at offset mCurrentPage. Offset 0 replaces mSongss and rebuilds the adapter; any
     * other offset appends to the current list. For example, with 10 rows shown, mCurrentPage 10
     * sends offset "10", and a full page leaves 20 rows. Without a connection nothing is sent and
     * no dialog appears.
     */
    public void getAllMusics(int mCurrentPage) {
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            SharedPreferenceManager.getInstance().readString("id", "");
            String mCategID = SharedPreferenceManager.getInstance().readString("category", "1");
            // Limit and offset are sent to the API as strings.
            Call<JsonObject> mCall = application.getAPIInstance().getAllMeditationByCategory(Config.X_API_KEY, mCategID, "10", String.valueOf(mCurrentPage));
            mCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // An empty body, as Retrofit gives for a non-2xx status, goes to onFailure
                    // with the HTTP code as its message, so the dialog closes and the toast
                    // appears.
                    if (jsonObject == null) { onFailure(call, new Throwable(String.valueOf(response.code()))); return; }
                    int error = jsonObject.get("error").getAsInt();
                    if (error == 0) {
                        Gson gson = new Gson();
                        // The dialog closes as soon as the server reports success, before "respon"
                        // is checked, so it also closes when that field is absent.
                        Utility.getSharedInstance().dismissProgressDialog();
                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                // Offset 0 means a fresh load: the parsed list becomes mSongss and
                                // getMusicList binds a new adapter to it.
                                if (mCurrentPage == 0) {
                                    mSongss = gson.fromJson(jsonObject.get("respon"), listType);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getMusicList(mSongss);
                                } else {
                                    ArrayList<SongDetail> mGalleryContentsRef = gson.fromJson(jsonObject.get("respon"), listType);
                                    // Appends at the end of the shared list, which requires that a
                                    // page at offset 0 was loaded first so mSongss is not null.
                                    mSongss.addAll(mSongss.size(), mGalleryContentsRef);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getUpdatedList();
                                }
                                if (mSongss != null && mSongss.size() < 0) {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty page after earlier pages leaves the existing rows on
                                // screen; the warning replaces the list only when nothing was ever
                                // loaded.
                                if (mSongss == null) {
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        }
                    } else {
                        // A nonzero error field closes the dialog and shows the warning instead of
                        // the list, even if rows were shown.
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    // A network failure keeps the current list and visibility and only shows a
                    // toast.
                    Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Replaces the list with the first 10 tracks (offset "0") of category catID, without using
     * currentPage or the "category" preference. Unlike getAllMusics, an empty array or a failure
     * shows the warning even if rows were shown before, and a failure gives no toast.
     */
    public void getCateGorySongs(String catID) {
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            SharedPreferenceManager.getInstance().readString("id", "");
            SharedPreferenceManager.getInstance().readString("category", "1");
            Call<JsonObject> mCall = application.getAPIInstance().getSongsByCatID(Config.X_API_KEY, catID, "10", "0");
            mCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject == null) { onFailure(call, new Throwable(String.valueOf(response.code()))); return; }
                    int error = jsonObject.get("error").getAsInt();
                    if (error == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                mSongss = gson.fromJson(jsonObject.get("respon"), listType);
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                // Binds a new adapter instead of notifying the old one, because
                                // mSongss now points to a different list; currentPage does not
                                // move here.
                                meditationAdapter = new MediatationMoreAdapter(getActivity(), mSongss, FragmentMeditation.this);
                                mMySongsListView.setAdapter(meditationAdapter);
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

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Fetches up to 150 tracks for a language. A langID of "1" (any case) selects album id 1 and
     * the label English; any other value selects 2 and Hindi, so "2" and "" both give Hindi. The
     * label is set before the connectivity check, so it changes even when offline and nothing is
     * sent. No progress dialog is shown, and the reply is applied whatever the search box holds.
     */
    public void getMedOnLangSelectd(String langID) {
        int mLangId = 1;
        if (langID.equalsIgnoreCase("1")) {
            mLangId = 1;
            mTxtLang.setText("English");
        } else {
            mLangId = 2;
            mTxtLang.setText("Hindi");
        }
        MyApplication application = new MyApplication();
        SharedPreferenceManager.getInstance().readInteger("medTypeID", 1);
        RequestSearchLangMediation ft = new RequestSearchLangMediation();
        ft.setLimit("150");
        ft.setOffset("0");
        ft.setAlbum_id(mLangId);
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            // Sends the language request body to searchMeditationNew, not the search body that
            // getSearchedSOngs sends to searchMeditation.
            Call<JsonObject> mCall = application.getAPIInstance().searchMeditationNew(Config.X_API_KEY, ft);
            mCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject == null) { onFailure(call, new Throwable(String.valueOf(response.code()))); return; }
                    int error = jsonObject.get("error").getAsInt();
                    if (error == 0) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                mSongss = gson.fromJson(jsonObject.get("respon"), listType);
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                meditationAdapter = new MediatationMoreAdapter(getActivity(), mSongss, FragmentMeditation.this);
                                mMySongsListView.setAdapter(meditationAdapter);
                                if (mSongss != null && mSongss.size() < 0) {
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
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failure hides the list and shows the warning, with no toast.
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Main loader for the tabs and the search box. It reads the tab type from "medTypeID" (default
     * 0 here), shows the language label and icon only for type 2, and asks for up to 1500 matching
     * tracks from offset 0 in a single call, so this path does not page. The callback replaces
     * mSongss and binds a new adapter.
     */
    public void getSearchedSOngs(String searchterm) {
        MyApplication application = new MyApplication();
        int medTypeval = SharedPreferenceManager.getInstance().readInteger("medTypeID", 0);
        if (medTypeval == 2) {
            mTxtLang.setVisibility(View.VISIBLE);
            langImg.setVisibility(View.VISIBLE);
        } else {
            langImg.setVisibility(View.GONE);
            mTxtLang.setVisibility(View.GONE);
        }

        // Only type 3 attaches a click handler to the underlined text; that handler calls
        // openMedTEch on DashBoardActivity.
        if (medTypeval == 3) {
            mTxtShowTech.setVisibility(View.GONE);
            mTxtShowTech.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void onClick(View view) {
                    ((DashBoardActivity) getActivity()).openMedTEch();
                }
            });
        } else {
            mTxtShowTech.setVisibility(View.GONE);
        }
        RequestSearchMedia ft = new RequestSearchMedia();
        ft.setLimit("1500");
        ft.setOffset("0");
        ft.setSearchterm(searchterm);
        ft.setType(medTypeval);
        // Type 2 also sends the stored "langID" preference as the album id and labels it: "1"
        // shows English, and anything else, including the empty default, shows Hindi.
        if (medTypeval == 2) {
            String albId = SharedPreferenceManager.getInstance().readString("langID", "");
            if (albId.equalsIgnoreCase("1")) {
                mTxtLang.setText("English");
            } else {
                mTxtLang.setText("Hindi");
            }
            ft.setAlbum_id(albId);
        }
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Call<JsonObject> mCall = application.getAPIInstance().searchMeditation(Config.X_API_KEY, ft);
            mCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Drops stale replies. searchterm is captured per call, so a reply is ignored
                    // if the trimmed box text has changed since the request, e.g. a reply for "o"
                    // arriving after the user typed "om". The newer request's reply then decides
                    // the list. Tab switches search with "" and clear the box, so their reply is
                    // applied unless the user has typed since. The check runs before the body
                    // check, so stale empty bodies are dropped too.
                    if (!searchterm.equals(mEditSearch.getText().toString().trim())) {
                        return;
                    }
                    JsonObject jsonObject = response.body();
                    if (jsonObject == null) { onFailure(call, new Throwable(String.valueOf(response.code()))); return; }
                    int error = jsonObject.get("error").getAsInt();
                    if (error == 0) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                mSongss = gson.fromJson(jsonObject.get("respon"), listType);
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                // In the first tab every returned track gets auto set to false
                                // before binding, overriding whatever Gson parsed for it.
                                if (medTypeval == 1) {
                                    for (int i = 0; i < mSongss.size(); i++) {
                                        mSongss.get(i).auto = false;
                                    }
                                }
                                meditationAdapter = new MediatationMoreAdapter(getActivity(), mSongss, FragmentMeditation.this);
                                mMySongsListView.setAdapter(meditationAdapter);
                                if (mSongss != null && mSongss.size() < 0) {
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
        }
    }

    /**
     * Paged form of the search. It sends an empty term and sets no type or album id, asks for 10
     * items from offset mCurrentPage, and shows a progress dialog. Offset 0 replaces the list
     * through getMusicList, other offsets append through getUpdatedList, and an empty page keeps
     * the existing rows, as in getAllMusics.
     */
    public void getSearchedSongsWithPagination(int mCurrentPage) {
        MyApplication application = new MyApplication();
        RequestSearchMedia ft = new RequestSearchMedia();
        ft.setLimit("10");
        ft.setOffset(String.valueOf(mCurrentPage));
        ft.setSearchterm("");
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            Call<JsonObject> mCall = application.getAPIInstance().searchMeditation(Config.X_API_KEY, ft);
            mCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject == null) { onFailure(call, new Throwable(String.valueOf(response.code()))); return; }
                    int error = jsonObject.get("error").getAsInt();
                    if (error == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                if (mCurrentPage == 0) {
                                    mSongss = gson.fromJson(jsonObject.get("respon"), listType);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getMusicList(mSongss);
                                } else {
                                    ArrayList<SongDetail> mGalleryContentsRef = gson.fromJson(jsonObject.get("respon"), listType);
                                    mSongss.addAll(mSongss.size(), mGalleryContentsRef);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getUpdatedList();
                                }
                            } else {
                                if (mSongss == null) {
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
                                swipyRefreshLayoutDirection.setRefreshing(false);
                            }
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    // A failure closes the dialog and shows a toast, but does not reset the
                    // refresh indicator or change any views.
                    Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Toggles play on row pos and clears every other row, so afterwards at most that one row is
     * marked playing, then redraws all rows. Example: with row 2 playing, tapping 2 turns it off;
     * tapping 4 instead turns 2 off and 4 on. The position is written to
     * DashBoardActivity.PostionOfPlay before the try, so it changes even when the toggle fails.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void playPoase(int pos) {
        DashBoardActivity.PostionOfPlay = pos;
        try {
            if (mSongss != null && mSongss.size() > 0) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != pos) {
                        mSongss.get(i).setPlayStop(false);
                    }
                }
            }
            if (mSongss.get(pos).getPlayStop()) {
                mSongss.get(pos).setPlayStop(false);
            } else {
                mSongss.get(pos).setPlayStop(true);
            }
            meditationAdapter.notifyDataSetChanged();
        } catch (Exception c) {
            c.printStackTrace();
        }
    }

    /**
     * Switches among the three tabs. Each case writes medTypeID (1, 2 or 3) before calling
     * getSearchedSOngs, which reads it. Each also stores the title under "medTolname", tells
     * DashBoardActivity which mode to open, clears the search box and recolours the tab strip so
     * only the chosen tab is highlighted.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layMember:
                SharedPreferenceManager.getInstance().writeInteger("medTypeID", 1);
                SharedPreferenceManager.getInstance().writeString("medTolname", " Meditation");
                ((DashBoardActivity) getActivity()).openMedtation(1);
                // The search is sent before the box is cleared. Its reply still applies because
                // the term check in getSearchedSOngs compares against the box text when the reply
                // arrives, which by then is empty.
                getSearchedSOngs("");
                mEditSearch.setText("");
                isPostTab = false;
                isRequestTab = false;
                isPostTab = false;
                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                break;

            case R.id.layRequest:
                SharedPreferenceManager.getInstance().writeString("medTolname", " Bhagwan Speaks");
                SharedPreferenceManager.getInstance().writeInteger("medTypeID", 2);
                ((DashBoardActivity) getActivity()).openMedtation(2);
                getSearchedSOngs("");
                mEditSearch.setText("");
                isPostTab = false;
                isRequestTab = true;
                mTxtRequest.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;

            // Gibberish
            case R.id.layPost:
                // Type 3 is written before the search, so getSearchedSOngs takes its type-3 branch
                // and attaches the click handler to the underlined text.
                SharedPreferenceManager.getInstance().writeInteger("medTypeID", 3);
                SharedPreferenceManager.getInstance().writeString("medTolname", " Gibberish");
                ((DashBoardActivity) getActivity()).openMedtation(3);
                getSearchedSOngs("");
                isRequestTab = false;
                mEditSearch.setText("");
                isPostTab = true;
                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.red_color_primary));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }
}
