/*
 * Shows a paged, searchable list of videos fetched from a remote API and hands a chosen video to a
 * background download service while recording it in local databases. When the view is built it
 * asks for the user's subscription, and that reply sets mIsSubscribed and calls firstTimeCall(0)
 * to load the first page. Typing in the search box and swipe refreshes go through
 * getSearchedVideos. A request at offset 0 replaces the static list getEventResponseDataRespon,
 * and a later offset appends to it. getList or getUpdatedList then rebuilds or redraws the adapter
 * and advances currentPage by 10. playPoase toggles per-item play flags in that same list, and
 * downloadVDO checks permission, a busy flag in DashBoardActivity and a SQLite lookup before
 * starting the service.
 */
package com.welrinia.bhagwan.fragments.myvideos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.GetAllVideosAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DownloadService;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.ResponseModel.GetAllVideos.GetVideoResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetAllVideos.GetVideoResponseData;
import com.welrinia.bhagwan.models.RoomDb.DatabaseClient;
import com.welrinia.bhagwan.models.RoomDb.DbTable;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.RecyclerItemClickListener;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.welrinia.bhagwan.utility.video_view_helper.ResizeSurfaceView;
import com.github.pedrovgs.DraggableView;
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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class FragmentMyVideos extends Fragment {

    private static final String TAG = "MainActivity";
    private static final String ARG_KEY_NUMBER = "tab_number";
    /**
     * Request code passed to requestPermissions when write-storage permission is missing.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Set in onCreateView to the instance whose view was most recently created.
     */
    public static FragmentMyVideos fragmentMyVideoss;
    /**
     * Replaced by a new adapter each time getList or getVideoList runs; getUpdatedList and
     * setUserVisibleHint only redraw it.
     */
    GetAllVideosAdapter mVideosAdapter;
    /**
     * Backing list for the adapter. It is replaced on first-page loads, appended to on later
     * pages, and its play flags are changed by playPoase. Being static, it is one list for every
     * instance of this fragment.
     */
    public static List<GetVideoResponseData> getEventResponseDataRespon = new ArrayList<>();

    private View myView;
    private DraggableView draggableView;
    private TextView mTxtWarn;

    private View mContentView, mLoadingView;
    private int mVideoWidth;
    private int mVideoHeight;
    private boolean mIsComplete;
    private boolean dragFlag = true;
    private RecyclerView mMySongsListView;
    /**
     * Application context stored in onCreateView. checkAvaiblity, saveDb and the no-internet toast
     * in getUserSubscription use it.
     */
    private static Context context;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;

    /**
     * Offset, in items, of the next page to ask for. It is reset to 0 on new searches and top
     * refreshes, and each successful list update adds 10.
     */
    private int currentPage = 0;
    private EditText mEditSearch;
    private TextView mTxtLang;
    /**
     * Set by any text change and cleared only when getSearchedVideos runs with an empty key at
     * offset 0. It picks the request limit and how a bottom pull behaves.
     */
    boolean mIsSearching = false;
    /**
     * Incremented by every getSearchedVideos call. Each response compares its captured number with
     * this one, so only the newest search may change the list.
     */
    private int mSearchRequest = 0;
    /**
     * Kept so getVideoList can remove the previous listener before adding a new one; otherwise
     * listeners would stack on the same RecyclerView.
     */
    private RecyclerItemClickListener mItemTouchListener;
    ResizeSurfaceView mVideoSurface;
    private ImageView mImgFullScreen;
    private Dialog subscribe;
    private Button mSubscribeBut;
    /**
     * Passed into each adapter when it is created, so changing it affects only adapters built
     * afterwards.
     */
    boolean mIsSubscribed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the application context, which lives as long as the process, not the activity.
        context = inflater.getContext().getApplicationContext();
        myView = inflater.inflate(R.layout.fragment_myvideos, container, false);
        // initView starts the subscription request. Its reply arrives later on the main thread,
        // after this method has returned the view.
        initView(myView);
        fragmentMyVideoss = this;
        return myView;
    }

    private void initView(View view) {

        // Shows a full-screen ad and loads an IronSource interstitial each time the view is built.
        Utility.getSharedInstance().showAdsFullScreen();
        IronSource.loadInterstitial();

        mTxtLang = view.findViewById(R.id.txtLang);
        mVideoSurface = view.findViewById(R.id.videoSurface);
        mContentView = view.findViewById(R.id.video_container);
        mLoadingView = view.findViewById(R.id.loading);
        mTxtWarn = view.findViewById(R.id.txtWarn);
        mMySongsListView = view.findViewById(R.id.listViewAlbum);
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection = view.findViewById(R.id.swipe_refresh_layout);
        // BOTH lets a top pull reload from offset 0 and a bottom pull ask for the next page; see
        // the listener below.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mMySongsListView.setLayoutManager(linearLayoutManager);
        mImgFullScreen = view.findViewById(R.id.fullscreenImg);
        currentPage = 0;
        mEditSearch = view.findViewById(R.id.editSearch);
        // Cleared before the watcher is attached, so this does not start a search.
        mEditSearch.setText("");
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whatever the new length, the same call is made: a search from offset 0 with the
                // trimmed text. For example, deleting the last character gives
                // getSearchedVideos("", 0). That resets the list and clears mIsSearching, so the
                // fragment returns to the plain 10-item listing.
                currentPage = 0;
                mIsSearching = true;
                if (mEditSearch.getText().toString().length() == 0) {
                    getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                } else if (mEditSearch.getText().toString().length() == 1) {
                    getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                } else if (mEditSearch.getText().toString().length() > 0) {
                    getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                } else if (mEditSearch.getText().toString().length() > 1) {
                    getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                } else if (mEditSearch.getText().toString().length() > 2) {
                    getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                } else if (mEditSearch.getText().toString().length() > 3) {
                    getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                } else if (mEditSearch.getText().toString().length() > 4) {
                    getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                } else if (mEditSearch.getText().toString().length() > 5) {
                    getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        currentPage = 0;

        // The first page is loaded only from this request's response, through firstTimeCall(0). If
        // the call fails or the body is null, no list is loaded.
        getUserSubscription();

        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final SwipyRefreshLayoutDirection direction) {
                // A top pull restarts from offset 0. currentPage is reset after the request is
                // sent, and the response's getList later moves it to 10.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    if (mIsSearching) {
                        getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                    } else {
                        getSearchedVideos("", 0);
                    }
                    currentPage = 0;
                } else {
                    // A bottom pull while searching repeats the search from offset 0, since a
                    // search fetches up to 100 items at once. Otherwise it asks for the page at
                    // currentPage and appends it.
                    if (mIsSearching) {
                        getSearchedVideos(mEditSearch.getText().toString().trim(), 0);
                    } else {
                        getSearchedVideos("", currentPage);
                    }
                }
            }
        });

        // Builds a title-less dialog with full-width layout, a custom animation and a transparent
        // background so the layout's own shape shows.
        subscribe = new Dialog(getActivity());
        subscribe.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subscribe.setContentView(R.layout.dialog_subscribe);
        subscribe.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        subscribe.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        subscribe.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the dialog's butNo button in mSubscribeBut.
        mSubscribeBut = subscribe.findViewById(R.id.butNo);

    }

    /**
     * Stores the tab index in the arguments bundle under ARG_KEY_NUMBER.
     */
    public static FragmentMyVideos newInstance(int index) {
        FragmentMyVideos fragment = new FragmentMyVideos();
        Bundle b = new Bundle();
        b.putInt(ARG_KEY_NUMBER, index);
        fragment.setArguments(b);
        return fragment;
    }

    public void videoDataNew(String name) {

    }

    /**
     * Wraps the given list in a new adapter and sets it on the RecyclerView, then moves the offset
     * on by one page. For example, after the first page currentPage goes from 0 to 10, so the next
     * bottom pull asks for offset 10.
     */
    private void getList(List<GetVideoResponseData> getEventResponseData) {
        mVideosAdapter = new GetAllVideosAdapter(getActivity(), getEventResponseData, mIsSubscribed);
        mMySongsListView.setAdapter(mVideosAdapter);
        if (mVideosAdapter != null)
            mVideosAdapter.notifyDataSetChanged();
        currentPage += 10;
    }

    /**
     * Used after items were appended in place to the list the adapter already holds, so redrawing
     * is enough and no new adapter is needed.
     */
    private void getUpdatedList() {
        if (mVideosAdapter != null)
            mVideosAdapter.notifyDataSetChanged();
        currentPage += 10;
    }

    /**
     * Sets a new adapter and swaps in a fresh item-touch listener whose click handler does
     * nothing. It does not change currentPage.
     */
    private void getVideoList(List<GetVideoResponseData> getEventResponseData) {

        mVideosAdapter = new GetAllVideosAdapter(getActivity(), getEventResponseData, mIsSubscribed);
        mMySongsListView.setAdapter(mVideosAdapter);
        getEventResponseData.size();
        if (mItemTouchListener != null) {
            mMySongsListView.removeOnItemTouchListener(mItemTouchListener);
        }
        mItemTouchListener = new RecyclerItemClickListener(
                getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
            }
        });
        mMySongsListView.addOnItemTouchListener(mItemTouchListener);
    }

    /**
     * Fetches one page of 10 videos for the stored "category" preference, which defaults to "1",
     * starting at the given offset.
     */
    public void getAllVideos(int currentpage) {

        MyApplication application = new MyApplication();
        // The progress dialog is shown only when connected.
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());

            String id = SharedPreferenceManager.getInstance().readString("id", "");
            String category = SharedPreferenceManager.getInstance().readString("category", "1");
            application.getAPIInstance().getAllVideosByCategory(Config.X_API_KEY, category, "10", String.valueOf(currentpage)).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Success needs a non-null body whose integer "error" field is 0. The progress
                    // dialog is closed on this path before the "respon" array is examined.
                    if (response.body() != null && response.body().get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();

                        if (response.body().get("respon") != null) {
                            if (response.body().get("respon").getAsJsonArray().size() > 0) {
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                // The first page replaces the shared list. getVideoList installs
                                // the touch listener and an adapter, then getList installs another
                                // adapter over the same list and moves currentPage to 10.
                                if (currentpage == 0) {
                                    getEventResponseDataRespon = gson.fromJson(response.body(), GetVideoResponse.class).getRespon();
                                    getVideoList(getEventResponseDataRespon);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getList(getEventResponseDataRespon);

                                } else {
                                    List<GetVideoResponseData> getEventResponseDataResponss = gson.fromJson(response.body(), GetVideoResponse.class).getRespon();
                                    // A later page is added at the end of the list the current
                                    // adapter already shows, so getUpdatedList only redraws and
                                    // adds 10.
                                    getEventResponseDataRespon.addAll(getEventResponseDataRespon.size(), getEventResponseDataResponss);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getUpdatedList();
                                }

                                if (getEventResponseDataRespon != null) {
                                    if (getEventResponseDataRespon.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // An empty page shows the warning only if nothing has been loaded.
                                // Otherwise the loaded items stay visible and "No more videos"
                                // tells the user the end was reached.
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                if (getEventResponseDataRespon != null && getEventResponseDataRespon.size() == 0) {
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                } else {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    Toast.makeText(getActivity(), "No more videos", Toast.LENGTH_SHORT).show();
                                }
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        }
                    } else {
                        // A null body or a non-zero "error" hides the list and shows the warning
                        // text.
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network failure closes the progress dialog and swaps the list for the
                    // warning, but it leaves the refresh spinner as it is.
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });

        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the first 10 videos (offset "0") of the given category ID and replaces the shared list
     * with them. Without a connection it returns silently.
     */
    public void getCateGoryVideos(String catID) {

        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());

            String id = SharedPreferenceManager.getInstance().readString("id", "");
            String category = SharedPreferenceManager.getInstance().readString("category", "1");
            application.getAPIInstance().getVideosByCatID(Config.X_API_KEY, catID, "10", "0").enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null && response.body().get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();

                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (response.body().get("respon") != null) {
                            if (response.body().get("respon").getAsJsonArray().size() > 0) {
                                // Uses getVideoList only, not getList, so currentPage keeps
                                // whatever value it had before.
                                getEventResponseDataRespon = gson.fromJson(response.body(), GetVideoResponse.class).getRespon();
                                getVideoList(getEventResponseDataRespon);
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                swipyRefreshLayoutDirection.setRefreshing(false);
                            } else {
                                // An empty result hides the list and shows the warning, whatever
                                // was loaded before.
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

    public void getSearchedVideos(String key, int currentpage) {
        // "1" shows English and "2" shows Hindi; any other stored value leaves the label
        // unchanged.
        String languageId = SharedPreferenceManager.getInstance().readString("langID", "none");
        if (languageId.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else if (languageId.equalsIgnoreCase("2")) {
            mTxtLang.setText("Hindi");
        }
        // Must run before the limit is chosen, because clearing mIsSearching here switches the
        // request to the plain-listing limit.
        if (currentpage == 0 && key.equalsIgnoreCase("")) {
            // A new empty list is assigned rather than clearing the old one, so the adapter keeps
            // showing the old items until a response installs a new adapter.
            getEventResponseDataRespon = new ArrayList<>();
            mIsSearching = false;
        }
        MyApplication application = new MyApplication();
        RequestSearchMedia mediaSearch = new RequestSearchMedia();
        // The limit is 100 while searching and 10 for the plain listing, matching the offset step
        // of 10 through getList and getUpdatedList.
        if (mIsSearching) {
            mediaSearch.setLimit("100");
        } else {
            mediaSearch.setLimit("10");
        }
        mediaSearch.setQuedisc(1);
        mediaSearch.setShould_orderby_name(false);
        // The stored language ID goes in as album_id and the "or_cat" preference as the media
        // type. The defaults here ("null", "none") differ from firstTimeCall's "1".
        mediaSearch.setAlbum_id(SharedPreferenceManager.getInstance().readString("langID", "null"));
        mediaSearch.setMedia_type_id(SharedPreferenceManager.getInstance().readString("or_cat", "none"));
        // The offset is sent as text. Search refreshes pass 0; only the plain listing's bottom
        // pull passes currentPage.
        mediaSearch.setOffset(String.valueOf(currentpage));
        mediaSearch.setSearchterm(key);
        // Captured as a local so the callback can tell whether a newer search was started while
        // this one was in flight.
        int request = ++mSearchRequest;
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            application.getAPIInstance().searchVideoQA(Config.X_API_KEY, mediaSearch).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // For example, typing "a" then "ab" sends requests 1 and 2 and leaves
                    // mSearchRequest at 2. If reply 1 arrives last it returns here, so it cannot
                    // overwrite the results for "ab".
                    if (request != mSearchRequest) {
                        return;
                    }
                    // Unlike the other loaders, this path never shows or closes the progress
                    // dialog; it only drives the refresh spinner.
                    if (response.body() != null && response.body().get("error").getAsInt() == 0) {
                        Gson gson = new Gson();

                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (response.body().get("respon") != null) {
                            if (response.body().get("respon").getAsJsonArray().size() > 0) {
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                // Offset 0 replaces the list and builds a new adapter through
                                // getList, which sets currentPage to 10.
                                if (currentpage == 0) {
                                    getEventResponseDataRespon = gson.fromJson(response.body(), GetVideoResponse.class).getRespon();
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getList(getEventResponseDataRespon);

                                } else {
                                    List<GetVideoResponseData> getEventResponseDataResponss = gson.fromJson(response.body(), GetVideoResponse.class).getRespon();
                                    getEventResponseDataRespon.addAll(getEventResponseDataRespon.size(), getEventResponseDataResponss);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getUpdatedList();
                                }

                                if (getEventResponseDataRespon != null) {
                                    if (getEventResponseDataRespon.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                // The loaded list is kept with a "No more videos" toast only when
                                // paging the plain listing with items already present. A search
                                // term with no hits shows the warning even if older items were on
                                // screen; for example, searching "zzz" with nothing found hides
                                // the list.
                                if (getEventResponseDataRespon != null && getEventResponseDataRespon.size() > 0 && key.equalsIgnoreCase("")) {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    Toast.makeText(getActivity(), "No more videos", Toast.LENGTH_SHORT).show();
                                } else {
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                }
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
                    // A failed call stops the spinner and shows a toast, leaving the list and
                    // warning visibility unchanged.
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a connection the spinner is stopped so a pull does not stay spinning.
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the existing adapter when the tab becomes visible, so rows reflect the current
        // state of the shared list.
        if (isVisibleToUser) {
            if (mVideosAdapter != null)
                mVideosAdapter.notifyDataSetChanged();
        }
    }

    public void getUserSubscription() {
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            // Sends the stored user id, defaulting to an empty string, with the fixed value "1".
            String id = SharedPreferenceManager.getInstance().readString("id", "");
            application.getAPIInstance().getUserSubscriptionByUserId(Config.X_API_KEY,
                    id, "1").enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject requestBodyString = response.body();
                    if (requestBodyString != null) {
                        // The body's "status" must be a JSON boolean. Both branches show the
                        // search box and load the first page, and they differ only in the
                        // mIsSubscribed value given to adapters created afterwards.
                        boolean mStatusOfuser = requestBodyString.get("status").getAsBoolean();
                        if (mStatusOfuser) {
                            mEditSearch.setVisibility(View.VISIBLE);
                            mIsSubscribed = true;
                            firstTimeCall(0);
                        } else {
                            mEditSearch.setVisibility(View.VISIBLE);
                            mIsSubscribed = false;
                            firstTimeCall(0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                }
            });
        } else {
            // Uses the stored application context for the toast, because this runs from initView
            // during view creation.
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the plain listing, 10 items at the given offset, with an empty search term. The only
     * caller passes 0.
     */
    public void firstTimeCall(int offset) {
        // The language defaults to "1" here, so with nothing stored the label reads English and
        // "1" is sent as album_id.
        String languageId = SharedPreferenceManager.getInstance().readString("langID", "1");
        if (languageId.equalsIgnoreCase("1")) {
            mTxtLang.setText("English");
        } else if (languageId.equalsIgnoreCase("2")) {
            mTxtLang.setText("Hindi");
        }
        MyApplication application = new MyApplication();
        RequestSearchMedia mediaSearch = new RequestSearchMedia();
        mediaSearch.setLimit("10");
        mediaSearch.setQuedisc(1);
        mediaSearch.setShould_orderby_name(false);
        mediaSearch.setAlbum_id(languageId);
        mediaSearch.setMedia_type_id(SharedPreferenceManager.getInstance().readString("or_cat", "1"));
        mediaSearch.setOffset(String.valueOf(offset));
        mediaSearch.setSearchterm("");
        String category = SharedPreferenceManager.getInstance().readString("category", "0");
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            // Unlike getSearchedVideos, this path shows a progress dialog. It is closed on every
            // response path and on failure.
            Utility.getSharedInstance().showProgressDialog(getActivity());
            application.getAPIInstance().searchVideoQA(Config.X_API_KEY, mediaSearch).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject requestBody = response.body();

                    // Expects a body with an integer "error" field, where 0 means success. A null
                    // body is treated as a failure.
                    if (requestBody != null && requestBody.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();

                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (requestBody.get("respon") != null) {
                            if (requestBody.get("respon").getAsJsonArray().size() > 0) {
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                // Offset 0 replaces the shared list and calls getList, which sets
                                // a new adapter and moves currentPage to 10.
                                if (offset == 0) {
                                    getEventResponseDataRespon = gson.fromJson(requestBody, GetVideoResponse.class).getRespon();
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getList(getEventResponseDataRespon);

                                } else {
                                    List<GetVideoResponseData> getEventResponseDataResponsss = gson.fromJson(requestBody, GetVideoResponse.class).getRespon();
                                    // A non-zero offset appends to the current list and only
                                    // redraws through getUpdatedList.
                                    getEventResponseDataRespon.addAll(getEventResponseDataRespon.size(), getEventResponseDataResponsss);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    getUpdatedList();
                                }

                                if (getEventResponseDataRespon != null) {
                                    if (getEventResponseDataRespon.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // An empty page shows the warning if nothing is loaded yet.
                                // Otherwise it keeps the items and shows the "No more videos"
                                // toast.
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                if (getEventResponseDataRespon != null && getEventResponseDataRespon.size() == 0) {
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                } else {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    Toast.makeText(getActivity(), "No more videos", Toast.LENGTH_SHORT).show();
                                }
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
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a connection it only stops the spinner; no toast or dialog is shown.
            swipyRefreshLayoutDirection.setRefreshing(false);
        }
    }

    /**
     * Returns true when TRACK_TABLE has no row whose id is the video id plus "VDO". For example,
     * id "42" is looked up as "42VDO", and a match makes it return false.
     */
    private boolean checkAvaiblity(GetVideoResponseData getEventResponseData) {
        boolean isAvailable = true;
        try {
            DataSQLHelper myhelper = new DataSQLHelper(context.getApplicationContext());
            SQLiteDatabase db = myhelper.getWritableDatabase();
            // The "VDO" suffix must match the "id" extra that downloadVDO gives the download
            // service.
            Cursor intMyPosts = db.rawQuery("SELECT * FROM " + "TRACK_TABLE" + " WHERE id=?", new String[]{getEventResponseData.getId() + "VDO"});

            if (intMyPosts.getCount() > 0) {

                isAvailable = false;
            }
            // The cursor, database and helper are closed in that order after the count is read. If
            // an exception is thrown, the catch returns the initial true.
            intMyPosts.close();
            db.close();
            myhelper.close();
        } catch (Exception e) {
        }
        return isAvailable;
    }

    /** Starts the download service for the given video **/
    public void downloadVDO(GetVideoResponseData getEventResponseData) {
        // Checks run in this order: storage permission, then the activity-wide downloading flag,
        // then the local lookup. Without permission it only asks for it, so the user has to start
        // the download again after granting.
        if (checkPermission()) {
            if(!DashBoardActivity.isdownloading) {
                if (checkAvaiblity(getEventResponseData)) {
                    if (getEventResponseData != null) {
                        // saveDb runs on a background task, so the Room insert may finish after
                        // the service has already been started below.
                        saveDb(getEventResponseData);
                    }
                    Toast.makeText(getActivity(), "Saving Video Offline...", Toast.LENGTH_SHORT).show();

                    String file_url = getEventResponseData.getFile();
                    Intent mintent = new Intent(getActivity(), DownloadService.class);
                    String url = Config.BASE_VIDEO_URL + getEventResponseData.getFile();
                    // The id carries the same "VDO" suffix that checkAvaiblity looks up in
                    // TRACK_TABLE.
                    mintent.putExtra("id", getEventResponseData.getId() + "VDO");
                    // Spaces are replaced with %20 in the name, cover and file values; for
                    // example, "My Video.mp4" becomes "My%20Video.mp4".
                    mintent.putExtra("name", getEventResponseData.getName().replace(" ", "%20"));
                    mintent.putExtra("Image", getEventResponseData.getCover().replace(" ", "%20"));
                    // The cover URL is built from the base cover URL and the cover path before
                    // spaces are replaced, so spaces in either part are escaped.
                    mintent.putExtra("Image_URL", (Config.BASE_VIDEO_URL_COVER + getEventResponseData.getCover()).replace(" ", "%20"));
                    mintent.putExtra("File_Name", file_url.replace(" ", "%20"));
                    mintent.putExtra("Type", "mp3");
                    // The download URL joins the video base URL and the file path, with spaces
                    // escaped like the other extras.
                    mintent.putExtra("URL", url.replace(" ", "%20"));
                    getActivity().startService(mintent);

                } else {
                    Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(getActivity(), "Downloading please wait..", Toast.LENGTH_SHORT).show();
            }
        } else {
            requestPermission();
        }
    }

    /** Records the video in the local download database **/
    private void saveDb(GetVideoResponseData getEventResponseData) {
        // A local AsyncTask class that reads the captured method parameter instead of the unused
        // varargs.
        class SaveTask extends AsyncTask<GetVideoResponseData, Void, Void> {

            @Override
            protected Void doInBackground(GetVideoResponseData... params) {
                DbTable dbTable = new DbTable();
                dbTable.setDownloaded(true);
                // The name is used as the file name, falling back to file_name when the name is
                // null.
                if(getEventResponseData.getName() !=null){
                    dbTable.setFileName(getEventResponseData.getName());
                }else{
                    dbTable.setFileName(getEventResponseData.getFile_name());
                }
                // Integer.parseInt throws on a non-numeric id, which would stop the background
                // task before the insert.
                dbTable.setSongId(Integer.parseInt(getEventResponseData.getId()));
                // The stored user id defaults to "0" when absent.
                dbTable.setUserId(Integer.parseInt(SharedPreferenceManager.getInstance().readString("id", "0")));

                //adding to database
                DatabaseClient.getInstance(context).getAppDatabase()
                        .dbDao()
                        .insert(dbTable);
                return null;
            }

            /**
             * Runs on the main thread after the insert and calls getTasks with the stored
             * application context on a newly created DashBoardActivity object.
             */
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                DashBoardActivity dashBoardActivit = new DashBoardActivity();
                dashBoardActivit.getTasks(context);
            }
        }

        SaveTask st = new SaveTask();
        // Started with no arguments, because doInBackground uses the captured video instead.
        st.execute();
    }

    private boolean checkPermission() {
        // Reports granted only when WRITE_EXTERNAL_STORAGE currently holds PERMISSION_GRANTED.
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // ActivityCompat delivers the result to the hosting activity's onRequestPermissionsResult,
        // not to this fragment.
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Sets the play flag for one row and clears it on all others. For example, if row 2 is
     * playing, tapping row 3 stops 2 and starts 3, and tapping 2 again leaves nothing playing.
     */
    public void playPoase(int adapterPosition) {
        // The position is stored before the try, so it stays set even if a later step throws.
        DashBoardActivity.PostionOfPlay = adapterPosition;
        try {
            if (getEventResponseDataRespon != null) {
                for (int i = 0; i < getEventResponseDataRespon.size(); i++) {
                    if (i != adapterPosition) {
                        getEventResponseDataRespon.get(i).setPlayStop(false);
                    }
                }
            }
            // Flips the tapped item's flag, so a second tap on the same row stops it.
            if (getEventResponseDataRespon.get(adapterPosition).getPlayStop()) {
                getEventResponseDataRespon.get(adapterPosition).setPlayStop(false);
            } else {
                getEventResponseDataRespon.get(adapterPosition).setPlayStop(true);
            }
            mVideosAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
