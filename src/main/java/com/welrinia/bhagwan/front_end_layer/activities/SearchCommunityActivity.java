/*
 * Lists communities in a two-column grid and lets the user search them and ask to join one.
 * onCreate binds the views in initView, which also reads the stored user id, then onClick wires
 * the back button, the search box and the two-way pull-to-refresh and starts the first load
 * through firstTimeCallCommunity at offset 0. Both firstTimeCallCommunity and getSearchCommunity
 * post a search request, drop each row whose parent user id matches the stored id, and show the
 * rest in a fresh adapter, or show the warning text on an empty or failed result. The isSearching
 * flag picks which of the two a pull repeats, while currentPage and the static
 * mGetCommunityResponseData carry the browse offset and rows between browse calls.
 * showMembersDialog asks for confirmation, and its yes button calls addMemberToCommunity, which
 * posts the join request.
 */
package com.welrinia.bhagwan.front_end_layer.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.GetSeaechCommunityAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestToAddMember;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetSearchedCommunityData;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetSerachedCommunity;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCommunityActivity extends AppCompatActivity {

    private RecyclerView mListCommunity;
    /**
     * Replaced by a new adapter on every shown result, in getList and in getSearchCommunity, and
     * never updated in place with new rows.
     */
    GetSeaechCommunityAdapter communityAdapter;
    private EditText mEditSearch;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    /**
     * Holds the most recent join dialog so that the join callback can dismiss it on success; each
     * showMembersDialog call overwrites it.
     */
    private Dialog mCommunityDialog;
    private TextView mTxtWarn;
    /**
     * Offset for the next bottom pull while browsing. After a browse response it becomes the
     * request offset plus the raw row count from the server, counted before rows are filtered out.
     */
    private int currentPage = 0;
    /**
     * Static, so it is shared by every instance of this activity and outlives it. It holds the
     * filtered browse rows, and a browse response at a non-zero offset appends its page to them.
     * Search results never touch it.
     */
    public static List<GetSearchedCommunityData> mGetCommunityResponseData = new ArrayList<>();
    private RecyclerView mGridAlbumview;
    /**
     * The id stored under "id", read once in initView. Each of the three result filters compares a
     * row's parent user id against it, ignoring case.
     */
    private String userID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_community);

        // Must run before onClick: it binds mEditSearch and the refresh layout that onClick uses,
        // and sets userID before the first load's callback filters rows.
        initView();

        onClick();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Shows the given list in a new adapter. firstTimeCallCommunity then sets the paging offset.
     */
    private void getList(List<GetSearchedCommunityData> list) {

        communityAdapter = new GetSeaechCommunityAdapter(SearchCommunityActivity.this, list);
        mListCommunity.setAdapter(communityAdapter);

        if (communityAdapter != null) {
            communityAdapter.notifyDataSetChanged();
        }
    }

    private void getUpdatedList() {

        if (communityAdapter != null) {
            communityAdapter.notifyDataSetChanged();
        }
        currentPage = currentPage + 10;
    }

    private void initView() {
        TextView mTxtTitlewToolbar = (TextView) findViewById(R.id.txtTitleToolbar);
        mTxtTitlewToolbar.setText("Search Community");
        mTxtWarn = (TextView) findViewById(R.id.txtWarn);
        mEditSearch = (EditText) findViewById(R.id.editSearch);
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection = (SwipyRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // BOTH lets a pull at the top or at the bottom fire onRefresh, which tells them apart by
        // direction.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);

        mListCommunity = findViewById(R.id.listViewMembers);
        // Two columns per row.
        mListCommunity.setLayoutManager(new GridLayoutManager(SearchCommunityActivity.this, 2));
        mListCommunity.setItemAnimator(new DefaultItemAnimator());
        userID = SharedPreferenceManager.getInstance().readString("id", "");

    }

    private void onClick() {

        LinearLayout mLayoutBetBack = findViewById(R.id.imgBackLayout);
        mLayoutBetBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        currentPage = 0;
        // Cleared before the watcher is attached, so this reset does not go through the watcher
        // and send a search.
        mEditSearch.setText("");
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit switches pulls to search mode; getSearchCommunity switches them back
                // when the trimmed text is empty.
                isSearching = true;
                // Lengths 0, 1 and anything above 0 each reach getSearchCommunity with the trimmed
                // text, so every edit sends one request. Because of the trim, an input of two
                // spaces is sent as an empty term and also clears isSearching.
                if (mEditSearch.getText().toString().length() == 0) {
                    getSearchCommunity(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() == 1) {
                    getSearchCommunity(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 0) {
                    getSearchCommunity(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 1) {
                    getSearchCommunity(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 2) {
                    getSearchCommunity(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 3) {
                    getSearchCommunity(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 4) {
                    getSearchCommunity(mEditSearch.getText().toString().trim());
                } else if (mEditSearch.getText().toString().length() > 5) {
                    getSearchCommunity(mEditSearch.getText().toString().trim());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        currentPage = 0;
        // Starts the first load; this is the only call from onCreate that reaches the server.
        firstTimeCallCommunity(0);

        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull reloads from the start. A bottom pull continues the list while
                // browsing.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    if(isSearching)
                    {
                        getSearchCommunity(mEditSearch.getText().toString().trim());
                    }
                    else {
                        firstTimeCallCommunity(0);
                    }
                    // This reset runs right after the call is queued. The response comes later on
                    // the main thread and then sets currentPage to the rows it received.
                    currentPage = 0;
                } else {
                    // In search mode a bottom pull reruns the whole search from offset 0, since
                    // getSearchCommunity takes no offset. While browsing it asks from currentPage.
                    if(isSearching)
                    {
                        getSearchCommunity(mEditSearch.getText().toString().trim());
                    }
                    else {
                        firstTimeCallCommunity(currentPage);
                    }
                }
            }
        });

    }
    /**
     * False while browsing, true after the search box changes. firstTimeCallCommunity always
     * clears it, and getSearchCommunity clears it for an empty term.
     */
    boolean isSearching = false;
    /**
     * Loads communities with an empty search term from the given offset. At offset 0 it replaces
     * the held list; at any other offset it appends the new page to the held list. Either way it
     * shows the result in a fresh adapter and advances currentPage.
     */
    public void firstTimeCallCommunity(int offset) {
        isSearching = false;
        MyApplication application = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        // The limit of 10000 loads the whole list at once. The next offset is the number of rows
        // the server has sent so far, so a bottom pull asks only for rows not yet held.
        requestSearchMedia.setLimit("10000");
        requestSearchMedia.setOffset(String.valueOf(offset));
        requestSearchMedia.setSearchterm("");

        // Offline: the spinner stops and a toast is shown, no request is sent, and the grid and
        // currentPage stay as they were.
        if (Utility.getSharedInstance().isConnectedToInternet(this)) {
            application.getAPIInstance().searchCommunity(Config.X_API_KEY, requestSearchMedia).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject mCommunityObj = response.body();
                    // Retrofit gives a null body for a non-2xx or unreadable response; that case,
                    // like a non-zero "error" value, falls to the warning branch below.
                    if (mCommunityObj != null && mCommunityObj.get("error").getAsInt() == 0) {

                        Gson gson = new Gson();
                        new TypeToken<List<SongDetail>>() {
                        }.getType();

                        if (mCommunityObj.get("respon") != null) {

                            // An empty "respon" array goes to the branch further down that tells
                            // "no more rows" apart from "nothing at all".
                            if (mCommunityObj.get("respon").getAsJsonArray().size() > 0) {

                                mTxtWarn.setVisibility(View.GONE);
                                mListCommunity.setVisibility(View.VISIBLE);
                                // Offset 0 replaces the shown list with a fresh adapter. Any other
                                // offset shows the held rows plus the new page in a fresh adapter.
                                if (offset == 0) {

                                    // Gson maps the whole body onto GetSerachedCommunity, and
                                    // getRespon gives its rows.
                                    GetSerachedCommunity mGetCommunityResponse = gson.fromJson(mCommunityObj, GetSerachedCommunity.class);


                                    mGetCommunityResponseData = mGetCommunityResponse.getRespon();

                                    List<GetSearchedCommunityData> mGetList = new ArrayList<>();
                                    // Copies each row into a new object, field by field, skipping
                                    // rows whose parent user id, as a string, equals userID
                                    // ignoring case. A null parent id becomes the string "null"
                                    // and is compared like any other.
                                    for (int i = 0; i < mGetCommunityResponseData.size(); i++) {

                                        if(!userID.equalsIgnoreCase(String.valueOf(mGetCommunityResponseData.get(i).getParentUserId())))
                                        {
                                            GetSearchedCommunityData mData = new GetSearchedCommunityData();

                                            mData.setName(mGetCommunityResponseData.get(i).getName());
                                            mData.setCreatedAt(mGetCommunityResponseData.get(i).getCreatedAt());
                                            mData.setId(mGetCommunityResponseData.get(i).getId());
                                            mData.setImageUrl(mGetCommunityResponseData.get(i).getImageUrl());
                                            mData.setParentUserId(mGetCommunityResponseData.get(i).getParentUserId());
                                            mData.setLongInfo(mGetCommunityResponseData.get(i).getLongInfo());
                                            mData.setShortInfo(mGetCommunityResponseData.get(i).getShortInfo());

                                            mGetList.add(mData);
                                        }
                                    }
                                    // Stops the spinner from either pull direction before the grid
                                    // is rebuilt.
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    mGetCommunityResponseData = mGetList;

                                    getList(mGetList);
                                    // Worked case: offset 0, the server sends 25 rows, 2 match
                                    // userID, so 23 are shown and currentPage becomes 25, the next
                                    // offset the server expects.
                                    currentPage = offset + mCommunityObj.get("respon").getAsJsonArray().size();


                                } else {
                                    GetSerachedCommunity mGetCommunityResponse = gson.fromJson(mCommunityObj, GetSerachedCommunity.class);
                                    List<GetSearchedCommunityData> mGetCommunityResponseData_new = mGetCommunityResponse.getRespon();


                                    List<GetSearchedCommunityData> mGetList = new ArrayList<>();
                                    // Rebuilds the held browse rows with the same filter before
                                    // appending the new page. Worked case: 23 rows held,
                                    // currentPage 25, the server sends 5 rows from offset 25, 1 is
                                    // filtered out, so 27 rows are shown and currentPage becomes
                                    // 30.
                                    for (int i = 0; i < mGetCommunityResponseData.size(); i++) {

                                        if(!userID.equalsIgnoreCase(String.valueOf(mGetCommunityResponseData.get(i).getParentUserId())))
                                        {
                                            GetSearchedCommunityData mData = new GetSearchedCommunityData();

                                            mData.setName(mGetCommunityResponseData.get(i).getName());
                                            mData.setCreatedAt(mGetCommunityResponseData.get(i).getCreatedAt());
                                            mData.setId(mGetCommunityResponseData.get(i).getId());
                                            mData.setImageUrl(mGetCommunityResponseData.get(i).getImageUrl());
                                            mData.setParentUserId(mGetCommunityResponseData.get(i).getParentUserId());
                                            mData.setLongInfo(mGetCommunityResponseData.get(i).getLongInfo());
                                            mData.setShortInfo(mGetCommunityResponseData.get(i).getShortInfo());

                                            mGetList.add(mData);
                                        }
                                    }
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    // Assigned before the append loop, so the held list and the
                                    // shown list are the same object, and the appended rows end up
                                    // in the held list for the next page.
                                    mGetCommunityResponseData = mGetList;

                                    // New rows are added as parsed, not copied, but pass the same
                                    // parent-id filter.
                                    for (GetSearchedCommunityData mNew : mGetCommunityResponseData_new) {
                                        if (!userID.equalsIgnoreCase(String.valueOf(mNew.getParentUserId()))) {
                                            mGetList.add(mNew);
                                        }
                                    }
                                    getList(mGetList);
                                    currentPage = offset + mCommunityObj.get("respon").getAsJsonArray().size();

                                }

                                if (mGetCommunityResponseData != null && mGetCommunityResponseData.size() < 0) {

                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mListCommunity.setVisibility(View.GONE);
                                }
                            } else {
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                // An empty page after earlier rows keeps the grid and only reports
                                // that there are no more. With no rows held it shows the warning
                                // instead.
                                if (mGetCommunityResponseData != null && mGetCommunityResponseData.size() > 0) {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mListCommunity.setVisibility(View.VISIBLE);
                                    Toast.makeText(SearchCommunityActivity.this, "No more communities", Toast.LENGTH_SHORT).show();

                                } else {
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mListCommunity.setVisibility(View.GONE);
                                }
                            }
                        }

                    } else {
                        // Error flag set or no body: the grid is hidden behind the warning text,
                        // even if rows were shown before.
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mListCommunity.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion failure gets the same warning view as an error
                    // response.
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mListCommunity.setVisibility(View.GONE);
                }
            });
        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the term with offset 0 and limit 10000 and shows the filtered rows in a fresh adapter.
     * It leaves currentPage and the held browse list alone, so browsing later continues from where
     * it stopped.
     */
    public void getSearchCommunity(String search) {

        // An empty term, including one that was all spaces before trimming, returns pulls to
        // browse mode.
        if(search.equalsIgnoreCase(""))
        {
            isSearching = false;
        }
        MyApplication application = new MyApplication();
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setLimit("10000");
        // Always offset 0: a search is fetched whole each time, never paged.
        requestSearchMedia.setOffset("0");
        requestSearchMedia.setSearchterm(search);

        if (Utility.getSharedInstance().isConnectedToInternet(this)) {
            application.getAPIInstance().searchCommunity(Config.X_API_KEY, requestSearchMedia).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject mCommunityObj = response.body();
                    if (mCommunityObj != null && mCommunityObj.get("error").getAsInt() == 0) {

                        Gson gson = new Gson();
                        new TypeToken<List<SongDetail>>() {
                        }.getType();

                        if (mCommunityObj.get("respon") != null) {

                            if (mCommunityObj.get("respon").getAsJsonArray().size() > 0) {

                                mTxtWarn.setVisibility(View.GONE);
                                mListCommunity.setVisibility(View.VISIBLE);

                                // The spinner is stopped before parsing; the empty-array and error
                                // branches stop it too.
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                GetSerachedCommunity mGetCommunityResponse = gson.fromJson(mCommunityObj, GetSerachedCommunity.class);
                                // This local list shadows the static field of the same name, so
                                // search rows never reach the held browse list.
                                List<GetSearchedCommunityData> mGetCommunityResponseData = mGetCommunityResponse.getRespon();

                                List<GetSearchedCommunityData> mGetList = new ArrayList<>();
                                for (int i = 0; i < mGetCommunityResponseData.size(); i++) {

                                    // Same copy-and-filter rule as in firstTimeCallCommunity.
                                    if(!userID.equalsIgnoreCase(String.valueOf(mGetCommunityResponseData.get(i).getParentUserId())))
                                    {
                                        GetSearchedCommunityData mData = new GetSearchedCommunityData();

                                        mData.setName(mGetCommunityResponseData.get(i).getName());
                                        mData.setCreatedAt(mGetCommunityResponseData.get(i).getCreatedAt());
                                        mData.setId(mGetCommunityResponseData.get(i).getId());
                                        mData.setImageUrl(mGetCommunityResponseData.get(i).getImageUrl());
                                        mData.setParentUserId(mGetCommunityResponseData.get(i).getParentUserId());
                                        mData.setLongInfo(mGetCommunityResponseData.get(i).getLongInfo());
                                        mData.setShortInfo(mGetCommunityResponseData.get(i).getShortInfo());

                                        mGetList.add(mData);
                                    }
                                }



                                // The new adapter gets only the filtered rows; the grid was made
                                // visible above.
                                communityAdapter = new GetSeaechCommunityAdapter(SearchCommunityActivity.this, mGetList);
                                mListCommunity.setAdapter(communityAdapter);

                            } else {
                                // No matches hides the grid and shows the warning text.
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mListCommunity.setVisibility(View.GONE);

                            }
                        }

                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mListCommunity.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mListCommunity.setVisibility(View.GONE);
                }
            });
        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new confirm dialog for one community and stores it in mCommunityDialog. The yes
     * button passes parentUserId and communityId on to addMemberToCommunity; communityType is used
     * only in the message text.
     */
    public void showMembersDialog(String parentUserId, String communityId, String communityType) {

        mCommunityDialog = new Dialog(this);
        mCommunityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the layout named dialog_confrim_delete; its butYes, butNo, txtMsg and
        // txtDialogTitle views are filled below.
        mCommunityDialog.setContentView(R.layout.dialog_confrim_delete);

        // Full-width window with a transparent background, so only the layout's own drawing shows.
        mCommunityDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        mCommunityDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        mCommunityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        mCommunityDialog.show();

        Button mButYes = (Button) mCommunityDialog.findViewById(R.id.butYes);
        Button mButNo = (Button) mCommunityDialog.findViewById(R.id.butNo);
        TextView mTxtMsg = (TextView) mCommunityDialog.findViewById(R.id.txtMsg);
        // Worked case: a communityType of "group" gives "Are you sure you want to join this group
        // ?".
        mTxtMsg.setText("Are you sure you want to join this " + communityType + " ?");
        TextView mTxtDialogTitle = (TextView) mCommunityDialog.findViewById(R.id.txtDialogTitle);
        mTxtDialogTitle.setText("Join Community");
        mButNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommunityDialog.dismiss();
            }
        });

        mButYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; it closes only when the join response reports
                // success.
                addMemberToCommunity(parentUserId, communityId);
            }
        });
    }

    /**
     * Posts a join request for the current user to the given community. It shows a progress dialog
     * while the request runs, and each callback path dismisses it and shows a toast.
     */
    public void addMemberToCommunity(String parentUserId, String communityId) {

        MyApplication application = new MyApplication();

        if (Utility.getSharedInstance().isConnectedToInternet(this)) {

            // Unlike userID, a missing id is read as "none" here and sent as the user id.
            String currentUserId = SharedPreferenceManager.getInstance().readString("id", "none");
            // Shown only once connected, so the offline branch below has no progress dialog to
            // dismiss.
            Utility.getSharedInstance().showProgressDialog(this);
            RequestToAddMember mRequestStartBetCommunity = new RequestToAddMember();
            mRequestStartBetCommunity.setRequest("2");
            mRequestStartBetCommunity.setCommunityId(communityId);
            mRequestStartBetCommunity.setParentUserId(parentUserId);
            mRequestStartBetCommunity.setUserId(currentUserId);

            application.getAPIInstance().addMemberToComm(Config.X_API_KEY, mRequestStartBetCommunity).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    JsonObject mAddMember = response.body();
                    if (mAddMember != null) {
                        // Success is a "status" member whose string value equals "true" ignoring
                        // case. Only then is the confirm dialog closed, and in both cases the
                        // server's "message" is shown.
                        if (mAddMember.get("status").getAsString().equalsIgnoreCase("true")) {

                            mCommunityDialog.dismiss();
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(SearchCommunityActivity.this, "" + mAddMember.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Failure status leaves the confirm dialog open, so the user can press
                            // yes again or dismiss it.
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(SearchCommunityActivity.this, "" + mAddMember.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-2xx or unreadable response,
                        // shows a fixed message instead of a server message.
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(SearchCommunityActivity.this, "Api issue", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion failure also leaves the confirm dialog open.
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(SearchCommunityActivity.this, "Api failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: no request is sent and the confirm dialog stays open.
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition is called after finish so the custom animations apply to this
        // activity's exit.
        finish();
        overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
    }
}
