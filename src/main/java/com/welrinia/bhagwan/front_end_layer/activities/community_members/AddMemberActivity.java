/*
 * Lets the user browse or search other users and send a request to add one of them to a community.
 * Two loaders fill the same list and warning text. getAllMembers pages through all users ten at a
 * time into the static list mSongss, using currentPage as the next offset. searchMembers fetches
 * up to 200 matches for the typed term and installs its own adapter. onResume restarts paging at
 * offset 0. The swipe layout either reloads from the top or loads the next page from the bottom;
 * once typing has begun, both directions rerun the search instead. showMembersDialog asks for
 * confirmation and addMemberToCommunity posts the request with the user and community ids read in
 * initView.
 */
package com.welrinia.bhagwan.front_end_layer.activities.community_members;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.SerachMemberAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestToAddMember;
import com.welrinia.bhagwan.models.RequestModel.SerachUsers.RequestToSearchUser;
import com.welrinia.bhagwan.models.ResponseModel.GetSeacrchedMembers.GetSearchMemberResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetSeacrchedMembers.GetSearchMemberResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.RecyclerItemClickListener;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMemberActivity extends AppCompatActivity implements View.OnClickListener
{
    private RecyclerView mListSeacrList;
    private EditText mEditSearch;
    private TextView mTxtWarn;
    private Dialog addMemberDialog;
    /**
     * Both are read from shared preferences in initView, falling back to "none" when a key is
     * absent, and are sent unchanged as the parent user id and community id in
     * addMemberToCommunity.
     */
    private String userID,commId;
    /**
     * Offset for the next paged load. It grows by 10 after each non-empty page in getMusicList or
     * getUpdatedList and is reset to 0 on resume and on a top refresh. For example, after the
     * first page it is 10, so a bottom swipe requests offset 10, then 20.
     */
    private int currentPage = 0;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    /**
     * Holds the accumulated paged results. A page at offset 0 replaces it and later pages are
     * appended to it, while search results never go into it.
     */
    public static List<GetSearchMemberResponseData> mSongss; // member list getting from server
    private SerachMemberAdapter serachMemberAdapter;
    /**
     * Becomes true on the first text change, and nothing shown sets it back. From then on, both
     * swipe directions rerun the search instead of paging.
     */
    boolean isSearching =false;
    /**
     * The most recent search call. Both search callbacks compare their call against it and return
     * early when they differ, so a slow reply to older text cannot overwrite the results for newer
     * text.
     */
    private Call<JsonObject> searchCall;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_members);
        initView();
        onClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the reload keeps the counter in step with the offset 0 request, and
        // getMusicList then moves it to 10.
        currentPage = 0;
        getAllMembers(0);
    }

    private void initView()
    {
        TextView mTxtTitle = (TextView) findViewById(R.id.txtTitleToolbar);
        mTxtTitle.setText("Add Friends");
        TextView mTxtBack = (TextView) findViewById(R.id.txtTitleToolbar);
        /*Assign id values to the components*/
        LinearLayout mLinBack = (LinearLayout) findViewById(R.id.toolLayout);
        mTxtWarn = (TextView) findViewById(R.id.txtWarn);
        mEditSearch = (EditText) findViewById(R.id.editSearch);
        mTxtWarn.setVisibility(View.VISIBLE);
        mTxtWarn.setText("Search to add friends");
        swipyRefreshLayoutDirection = findViewById(R.id.swipe_refresh_layout);
        // BOTH lets pulls from the top and from the bottom each fire onRefresh, and the listener
        // tells them apart by direction.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mListSeacrList = (RecyclerView) findViewById(R.id.listViewSearchMembers);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListSeacrList.setLayoutManager(mLayoutManager);
        mListSeacrList.setItemAnimator(new DefaultItemAnimator());
        /*Getting the user id*/
        userID = SharedPreferenceManager.getInstance().readString("id", "none");
       // The "none" default is sent as the community id if no community was stored.
       commId= SharedPreferenceManager.getInstance().readString("comm_id", "none");
        currentPage = 0;
        // This runs before onClick attaches the TextWatcher, so clearing the field here does not
        // start a search.
        mEditSearch.setText("");
    }

    private void onClick()
    {
        /*Handling the onclick events from the xml*/
        LinearLayout mLinBackLayout = (LinearLayout) findViewById(R.id.imgBackLayout);
        mLinBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // From here on, refresh swipes repeat the search rather than paging through all
                // users.
                isSearching =true;
                // Every branch makes the same call, so each change to the text, including clearing
                // it to empty, starts a search with the trimmed text. An empty term is sent as ""
                // with limit 200 and offset 0.
                if (mEditSearch.getText().toString().length() == 0)
                {
                    searchMembers(mEditSearch.getText().toString().trim());
                }
                else if (mEditSearch.getText().toString().length()==1)
                {
                    searchMembers(mEditSearch.getText().toString().trim());
                }
                else if (mEditSearch.getText().toString().length()>0)
                {
                    searchMembers(mEditSearch.getText().toString().trim());
                }
                else if (mEditSearch.getText().toString().length()>1)
                {
                    searchMembers(mEditSearch.getText().toString().trim());
                }
                else if (mEditSearch.getText().toString().length()>2)
                {
                    searchMembers(mEditSearch.getText().toString().trim());
                }
                else if (mEditSearch.getText().toString().length()>3)
                {
                    searchMembers(mEditSearch.getText().toString().trim());
                }
                else if (mEditSearch.getText().toString().length()>4)
                {
                    searchMembers(mEditSearch.getText().toString().trim());
                }
                else if (mEditSearch.getText().toString().length()>5)
                {
                    searchMembers(mEditSearch.getText().toString().trim());
                }

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayout) {

                // A TOP pull reloads from the start. A pull from the bottom continues paging from
                // currentPage.
                if (swipyRefreshLayout == SwipyRefreshLayoutDirection.TOP) {
                    if (isSearching){
                        searchMembers(mEditSearch.getText().toString().trim());
                    }else {
                        getAllMembers(0);
                    }

                    // Retrofit delivers the callback later on the main thread, so this reset
                    // happens before getMusicList adds 10 for the reloaded first page.
                    currentPage = 0;
                } else {
                    if (isSearching){
                        searchMembers(mEditSearch.getText().toString().trim());
                    }else {
                        // Requests the page at the current offset, for example 20 after two pages
                        // have loaded.
                        getAllMembers(currentPage);
                    }

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applies the custom slide animations to the transition that finish() starts.
        overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
    }

    @Override
    public void onClick(View view)
    {

    }

    /*
Method Name: searchMembers
Description: Searches users matching the given term
Parameters: search
Return: void
*/
    public void searchMembers(String search)
    {
        /*Create handle for the RetrofitInstance interface*/
        MyApplication mMyApplication = new MyApplication();
        // Offline, no request is made. The list is hidden and the warning text is shown with a
        // toast.
        if (Utility.getSharedInstance().isConnectedToInternet(AddMemberActivity.this))
        {
            RequestToSearchUser mRequestToSearchUser = new RequestToSearchUser();
            // A single page of up to 200 results with no paging, so a swipe during a search reruns
            // the whole query from offset 0.
            mRequestToSearchUser.setLimit("200");
            mRequestToSearchUser.setOffset("0");
            mRequestToSearchUser.setSearchterm(search);
            Call<JsonObject> call = mMyApplication.getAPIInstance().searchUsers(Config.X_API_KEY, mRequestToSearchUser);
            // Recorded before enqueueing so that both callbacks can tell whether a newer search
            // has replaced this one.
            searchCall = call;
            call.enqueue(new Callback<JsonObject>()
            {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                {
                    if (call != searchCall) {
                        return;
                    }
                    JsonObject jsonElement = response.body();
                    if (jsonElement != null)
                    {
                        JsonObject jsonMainNode = jsonElement.getAsJsonObject();
                        // An empty "respon" array, a missing "respon" key and a null body all end
                        // with "Friends not found". Only the null body also shows a toast.
                        if (jsonMainNode.get("respon") != null)
                        {
                            JsonArray jsonArray = jsonMainNode.get("respon").getAsJsonArray();
                            Gson gson = new Gson();
                            if (jsonArray.size() > 0)
                            {
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                mTxtWarn.setVisibility(View.GONE);
                                mListSeacrList.setVisibility(View.VISIBLE);
                                // The whole node is parsed into the response model and its list
                                // goes to getMembersList, which sets a new adapter. mSongss and
                                // currentPage are left unchanged.
                                GetSearchMemberResponse mSignupResponse = gson.fromJson(jsonMainNode, GetSearchMemberResponse.class);
                                List<GetSearchMemberResponseData> mResponse = mSignupResponse.getRespon();
                                getMembersList(mResponse);
                            } else {
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                mListSeacrList.setVisibility(View.GONE);
                                mTxtWarn.setText("Friends not found");
                                mTxtWarn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mListSeacrList.setVisibility(View.GONE);
                            mTxtWarn.setText("Friends not found");
                            mTxtWarn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mListSeacrList.setVisibility(View.GONE);
                        mTxtWarn.setText("Friends not found");
                        mTxtWarn.setVisibility(View.VISIBLE);
                        Toast.makeText(AddMemberActivity.this, "Api issue", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t)
                {
                    if (call != searchCall) {
                        return;
                    }
                    // A failure is ignored unless it belongs to the latest search, for the same
                    // reason as in onResponse.
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    mListSeacrList.setVisibility(View.GONE);
                    mTxtWarn.setText("Friends not found");
                    mTxtWarn.setVisibility(View.VISIBLE);
                    Toast.makeText(AddMemberActivity.this, "Api failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            mListSeacrList.setVisibility(View.GONE);
            mTxtWarn.setText("Friends not found");
            mTxtWarn.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Check internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /*
  Method Name: getAllMembers
  Description: Loads a page of 10 users starting at the given offset
  Parameters: offset
  Return: void
  */
    public void getAllMembers(int offset)
    {
        /*Create handle for the RetrofitInstance interface*/
        MyApplication mMyApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(AddMemberActivity.this)) {
            // The progress dialog shown here is dismissed on every callback path and in the
            // offline branch.
            Utility.getSharedInstance().showProgressDialog(AddMemberActivity.this);
            RequestToSearchUser mRequestToSearchUser = new RequestToSearchUser();
            mRequestToSearchUser.setLimit("10");
            mRequestToSearchUser.setOffset(String.valueOf(offset));
            // An empty term with limit 10 pages through all users rather than filtering them.
            mRequestToSearchUser.setSearchterm("");
            Call<JsonObject> call = mMyApplication.getAPIInstance().searchUsers(Config.X_API_KEY, mRequestToSearchUser);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonElement = response.body();
                    if (jsonElement !=null)
                    {
                        JsonObject jsonMainNode = jsonElement.getAsJsonObject();
                        Utility.getSharedInstance().dismissProgressDialog();
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        if (jsonMainNode.get("respon") != null)
                        {
                            Utility.getSharedInstance().dismissProgressDialog();
                            JsonArray jsonArray = jsonMainNode.get("respon").getAsJsonArray();
                            Gson gson = new Gson();
                            if (jsonArray.size() > 0)
                            {
                                mTxtWarn.setVisibility(View.GONE);
                                mListSeacrList.setVisibility(View.VISIBLE);
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                // Offset 0 replaces mSongss and builds a new adapter. Any other
                                // offset appends to mSongss, and getUpdatedList only notifies the
                                // current adapter without passing it the new rows.
                                if (offset == 0) {
                                    GetSearchMemberResponse mSignupResponse = gson.fromJson(jsonMainNode, GetSearchMemberResponse.class);
                                    mSongss = mSignupResponse.getRespon();
                                    getMusicList(mSongss);
                                } else {
                                    GetSearchMemberResponse mSignupResponse = gson.fromJson(jsonMainNode, GetSearchMemberResponse.class);
                                    List<GetSearchMemberResponseData> mSongss1 = mSignupResponse.getRespon();
                                    // Inserting at index size() appends the new page after the
                                    // existing rows.
                                    mSongss.addAll(mSongss.size(), mSongss1);
                                    getUpdatedList();
                                }
                                if (mSongss != null) {
                                    if (mSongss.size() < 0) {
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mListSeacrList.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                Utility.getSharedInstance().dismissProgressDialog();
                                if (mSongss != null && mSongss.size() > 0) {
                                    mListSeacrList.setVisibility(View.VISIBLE);
                                    mTxtWarn.setVisibility(View.GONE);
                                    Toast.makeText(AddMemberActivity.this, "No more friends", Toast.LENGTH_SHORT).show();
                                } else {
                                    mListSeacrList.setVisibility(View.GONE);
                                    mTxtWarn.setText("Friends not found");
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mListSeacrList.setVisibility(View.GONE);
                        mTxtWarn.setText("Friends not found");
                        mTxtWarn.setVisibility(View.VISIBLE);
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(AddMemberActivity.this, "Api issue", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network failures hide the list and show the warning, but show no toast,
                    // unlike the search failure path.
                    Utility.getSharedInstance().dismissProgressDialog();
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    mListSeacrList.setVisibility(View.GONE);
                    mTxtWarn.setText("Friends not found");
                    mTxtWarn.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Offline, the list and warning are left as they are. Only the spinner and dialog are
            // cleared.
            Utility.getSharedInstance().dismissProgressDialog();
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(this, "Check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /*displaying to ui*/
    private void getMusicList(List<GetSearchMemberResponseData> mResponse) {
        // A new adapter is built over the first page and the counter moves forward by 10 whatever
        // the row count. For example, 4 returned rows still leave currentPage at 10.
        serachMemberAdapter = new SerachMemberAdapter(AddMemberActivity.this, mResponse);
        mListSeacrList.setAdapter(serachMemberAdapter);
        if (serachMemberAdapter != null) {
            serachMemberAdapter.notifyDataSetChanged();
        }
        currentPage += 10;
    }
    /**
     * Refreshes the existing adapter after rows are appended to mSongss and moves the offset
     * forward by a full page.
     */
    private void getUpdatedList() {
        if (serachMemberAdapter != null) {
            serachMemberAdapter.notifyDataSetChanged();
        }
        currentPage += 10;
    }

    /*displaying to ui*/
    private void getMembersList(List<GetSearchMemberResponseData> mResponse)
    {
        // A local adapter is used here, so the field serachMemberAdapter keeps referring to the
        // adapter last built by getMusicList.
        SerachMemberAdapter serachMemberAdapter = new SerachMemberAdapter(AddMemberActivity.this,mResponse);
        mListSeacrList.setAdapter(serachMemberAdapter);
        mListSeacrList.addOnItemTouchListener(new RecyclerItemClickListener(AddMemberActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));
    }
    /**
     * Builds a confirmation dialog from the dialog_confrim_delete layout. Its yes button sends the
     * add request and its no button only dismisses it. The dialog is kept in a field so the
     * request's success callback can close it.
     */
    public void showMembersDialog(String name,String id){
        addMemberDialog = new Dialog(this);
        addMemberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addMemberDialog.setContentView(R.layout.dialog_confrim_delete);
        // Set the width and animation of the dialog
        addMemberDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        addMemberDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Make the background transparent
        addMemberDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Show the dialog
        addMemberDialog.show();
        // Despite its name, removeAccountBtn is the yes button (butYes) and triggers the add.
        // reportAccountBtn is the no button (butNo).
        Button removeAccountBtn = (Button) addMemberDialog.findViewById(R.id.butYes);
        Button reportAccountBtn = (Button) addMemberDialog.findViewById(R.id.butNo);
        TextView txtMsg = (TextView) addMemberDialog.findViewById(R.id.txtMsg);
        // The name is inserted directly into the message, so an empty name produces "add  ?".
        txtMsg.setText("Are you sure you want to add "+name+" ?");
        TextView txtTitle = (TextView) addMemberDialog.findViewById(R.id.txtDialogTitle);
        txtTitle.setText("Add Friend");
        reportAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMemberDialog.dismiss();
            }
        });
        removeAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the request runs. Only a response whose status is
                // "true" closes it, so a rejected or failed request leaves it up for another try.
                addMemberToCommunity(id);
            }
        });
    }
    /*
        Method Name: addMemberToCommunity
        Description: Sends a request to add the given user to the community
        Parameters: id
        Return:void
        */
    public void addMemberToCommunity(String id){
        /*Create handle for the RetrofitInstance interface*/
        MyApplication mMyApplication = new MyApplication();
        // Offline, no request is sent and the confirmation dialog stays open.
        if (Utility.getSharedInstance().isConnectedToInternet(AddMemberActivity.this))
        {
            Utility.getSharedInstance().showProgressDialog(AddMemberActivity.this);
            RequestToAddMember requestToAddMember = new RequestToAddMember();
            // The community and parent user come from preferences read in initView. The chosen
            // user's id is passed in by showMembersDialog.
            requestToAddMember.setCommunityId(commId);
            requestToAddMember.setParentUserId(userID);
            requestToAddMember.setUserId(id);
            requestToAddMember.setRequest("1");
            Call<JsonObject> call = mMyApplication.getAPIInstance().addMemberToComm(Config.X_API_KEY,requestToAddMember);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    JsonObject jsonElement = response.body();
                    if (jsonElement!=null)
                    {
                        String status = jsonElement.get("status").getAsString();
                        // The status is compared case-insensitively with "true". Both outcomes
                        // show the server's message, but only success dismisses the confirmation
                        // dialog.
                        if (status.equalsIgnoreCase("true")){
                            addMemberDialog.dismiss();
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(AddMemberActivity.this, ""+jsonElement.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(AddMemberActivity.this, ""+jsonElement.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // A null body, as for a non-success HTTP status, clears the spinner and
                        // shows a generic toast. The dialog stays open.
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(AddMemberActivity.this, "Api issue", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(AddMemberActivity.this, "Api failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // This offline path also hides the result list and shows the warning text behind the
            // dialog, so results reappear only after a new search or refresh.
            mListSeacrList.setVisibility(View.GONE);
            mTxtWarn.setText("Friends not found");
            mTxtWarn.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Check internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
