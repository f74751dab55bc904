/*
 * Shows a community's accepted members, with a second tab for pending requests, a user search, a
 * bottom pull-to-refresh and swipe-to-remove for the owner. onResume, a refresh and the Members
 * tab all call getAllMembers. It fetches the list, keeps only entries whose action is "2", stores
 * them in responseGetCommunityMemDataLis and hands them to getMembersList, which builds
 * communityMembersAdapter. A left swipe on a member row calls onSwiped, which reads that same
 * field by adapter position, so the field and the adapter's list must hold the same rows in the
 * same order. Confirming the removal calls deletMembers and drops the row from the adapter.
 * Identity comes from the shared-preference keys "id", "own_Com" and "comm_id".
 */
package com.welrinia.bhagwan.front_end_layer.activities.community_members;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.CommunityMembersAdapter;
import com.welrinia.bhagwan.adapter.SerachMemberAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestToAcceptCommunity;
import com.welrinia.bhagwan.models.RequestModel.DeleteMember.RequestDeleteMember;
import com.welrinia.bhagwan.models.RequestModel.GetCommunityRequest.GetRequestSentbyCommunity;
import com.welrinia.bhagwan.models.RequestModel.GetCommunityRequest.GetRequestSentbyCommunityData;
import com.welrinia.bhagwan.models.RequestModel.SerachUsers.RequestToSearchUser;
import com.welrinia.bhagwan.models.ResponseModel.GetMembersofCommunity.ResponseGetCommunityMem;
import com.welrinia.bhagwan.models.ResponseModel.GetMembersofCommunity.ResponseGetCommunityMemData;
import com.welrinia.bhagwan.models.ResponseModel.GetSeacrchedMembers.GetSearchMemberResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetSeacrchedMembers.GetSearchMemberResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.SwipeForMembers;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for both tab layouts and as the SwipeForMembers callback, so tab
 * switching and swipe removal both arrive as calls on this activity.
 */
public class CommunityMembersActivity extends AppCompatActivity implements View.OnClickListener, SwipeForMembers.RecyclerItemTouchHelperListener {
    private LinearLayout mLayMainBar, mLayMembers, mLayRequest;
    private TextView mTxtMember, mTxtRequest, mTxtWarn;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    private RecyclerView mListMembers, mListSeacrList;
    private EditText mEditSearch;
    private CommunityMembersAdapter communityMembersAdapter;
    /**
     * Holds the filtered member rows behind the current adapter; onSwiped looks up the swiped user
     * here, and the field stays null until a fetch with a non-null result object succeeds.
     */
    private List<ResponseGetCommunityMemData> responseGetCommunityMemDataLis;
    /**
     * Both are filled in initView from preferences; userID is later passed to getRequetstData when
     * the Requests tab is clicked.
     */
    private String userID, CommParentID;
    /**
     * Created anew on every swipe and kept in a field so deletMembers' callback can close it once
     * the server confirms the removal.
     */
    private Dialog confrimDeleteDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_members);
        // initView must run first, because firstColor and onClick use the views it looks up and
        // would get null fields otherwise.
        initView();
        firstColor();
        onClick();
    }

    /**
     * Marks the Members tab as selected with the same four colors as the layMember case in
     * onClick; getAllMembers calls it again after each successful load.
     */
    private void firstColor() {
        mTxtRequest.setTextColor(getResources().getColor(R.color.white));
        mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
        mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
    }

    /**
     * A null or empty list shows the warning text in place of the list; otherwise a new adapter
     * replaces the old one, so communityMembersAdapter always wraps the latest list.
     */
    private void getMembersList(List<ResponseGetCommunityMemData> results) {

         if(results!=null&&results.size()>0)
         {
             mTxtWarn.setVisibility(View.GONE);
             mListMembers.setVisibility(View.VISIBLE);
             communityMembersAdapter =
                     new CommunityMembersAdapter(this, results);
             mListMembers.setAdapter(communityMembersAdapter);

         }else
         {
             mTxtWarn.setVisibility(View.VISIBLE);
             mListMembers.setVisibility(View.GONE);
         }
    }

    private void initView() {
        mLayMainBar = (LinearLayout) findViewById(R.id.menuLayBar);
        mLayMembers = (LinearLayout) findViewById(R.id.layMember);
        mLayRequest = (LinearLayout) findViewById(R.id.layRequest);
        mTxtMember = (TextView) findViewById(R.id.txtMembers);
        mTxtRequest = (TextView) findViewById(R.id.txtRequest);

        // The toolbar views are used only here, so they stay locals rather than fields.
        TextView mTxtTitle=(TextView)findViewById(R.id.txtTitleToolbar);
        LinearLayout linTitle=(LinearLayout)findViewById(R.id.toolLayout);
        linTitle.setBackgroundColor(Color.parseColor("#050505"));
        mTxtTitle.setText("Friends");
        mTxtWarn = (TextView) findViewById(R.id.txtWarn);


        mEditSearch = (EditText) findViewById(R.id.editSearch);
        // The warning starts hidden; the loaders show it when a fetch fails or returns nothing.
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection = (SwipyRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Restricts the refresh gesture to pulling up from the bottom edge of the list.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        ImageView imgPlus = (ImageView) findViewById(R.id.img_notification);
        // Clears the image before setting the followers icon in its place.
        imgPlus.setImageResource(0);
        imgPlus.setImageResource(R.drawable.ic_action_followers);
        userID = SharedPreferenceManager.getInstance().readString("id", "");
        // The two defaults differ ("" and "none"), so when neither key is stored the comparison
        // below fails and the user is treated as a non-owner.
        CommParentID = SharedPreferenceManager.getInstance().readString("own_Com", "none");
        // Only the community owner sees the add button and the menu bar
         if (userID.equalsIgnoreCase(CommParentID)) {
             imgPlus.setVisibility(View.VISIBLE);
             mLayMainBar.setVisibility(View.VISIBLE);
         } else {
             imgPlus.setVisibility(View.GONE);
             mLayMainBar.setVisibility(View.GONE);
         }

        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads own_Com again at click time; a stored value of "0" stops navigation with a
                // toast, and any other value opens AddMemberActivity with a slide transition.
                String comID = SharedPreferenceManager.getInstance().readString("own_Com", "none");
                if (comID.equalsIgnoreCase("0")) {
                   Toast.makeText(CommunityMembersActivity.this, "Your not owner for this community", Toast.LENGTH_SHORT).show();
                } else {
                    Intent in = new Intent(CommunityMembersActivity.this, AddMemberActivity.class);
                    startActivity(in);
                    overridePendingTransition(R.anim.left, R.anim.right);
                }

            }
        });
        mListMembers = (RecyclerView) findViewById(R.id.listViewMembers);

        mListSeacrList = (RecyclerView) findViewById(R.id.listViewSearchMembers);

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListMembers.setLayoutManager(mLayoutManager);
        mListMembers.setItemAnimator(new DefaultItemAnimator());

        mListSeacrList = (RecyclerView) findViewById(R.id.listViewSearchMembers);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        mListSeacrList.setLayoutManager(mLayoutManager2);
        mListSeacrList.setItemAnimator(new DefaultItemAnimator());



        // Repeats the ownership test with the keys in the other order and the defaults "none" and
        // "noe", so absent values never match and non-owners get no swipe handling.
        String usrID=SharedPreferenceManager.getInstance().readString("own_Com", "none");
        String parentID=SharedPreferenceManager.getInstance().readString("id", "noe");
        if(usrID.equalsIgnoreCase(parentID))
        {
            // Drag directions 0 with swipe direction LEFT: rows cannot be reordered and can only
            // be swiped leftwards, which ends in onSwiped.
            ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new SwipeForMembers( 0, ItemTouchHelper.LEFT, this);

            //attaching the touch helper to recycler view
            new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(mListMembers);
        }

        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A bottom pull re-runs the full member fetch; getAllMembers itself stops the
                // spinner on every outcome.
                getAllMembers();
            }
        });


    }

    /**
     * Sends the action string with the community and target user ids. Success and failure both
     * just dismiss the progress dialog and toast the server's message; no list is reloaded here.
     */
    public void acceptOrRejectRequest(String commID, String action, String uID) {
        // A new MyApplication instance is made only to reach getAPIInstance for this one call.
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(this)) {
            Utility.getSharedInstance().showProgressDialog(this);
           String userID = SharedPreferenceManager.getInstance().readString("id", "");
            RequestToAcceptCommunity toAcceptCommunity = new RequestToAcceptCommunity();
            toAcceptCommunity.setAction(action);
            toAcceptCommunity.setCommunityId(commID);
            toAcceptCommunity.setUserId(uID);

            Call<JsonObject> call = myApplication.getAPIInstance().acceptOrRejectRequest(Config.X_API_KEY, toAcceptCommunity);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(CommunityMembersActivity.this, "Api failure", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(CommunityMembersActivity.this, "Api issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Here "status" is read as a JSON boolean, whereas getAllMembers and
                    // deletMembers compare its string form with "true".
                    if (jsonObject.get("status").getAsBoolean()) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(CommunityMembersActivity.this, "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();

                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(CommunityMembersActivity.this, "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } else {
            Toast.makeText(this, "No Internet coonection", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Removes userID from the community stored under "comm_id", sending the current user's "id" as
     * the parent user id.
     */
    public void deletMembers(String userID) {
        MyApplication myApplication = new MyApplication();
        // The progress dialog is shown before the connectivity check, so the offline branch below
        // has to dismiss it as well.
        Utility.getSharedInstance().showProgressDialog(this);
        if (Utility.getSharedInstance().isConnectedToInternet(this)) {

            String parentUserID = SharedPreferenceManager.getInstance().readString("id", "");
            String commID=SharedPreferenceManager.getInstance().readString("comm_id", "");
            RequestDeleteMember member=new RequestDeleteMember();
            member.setCommunityId(commID);
            member.setParentUserId(parentUserID);
            member.setUserId(userID);

            Call<JsonObject> call = myApplication.getAPIInstance().deleteMembers(Config.X_API_KEY,member);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(CommunityMembersActivity.this, "Api failure", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {

                        // Comparing the string form lets both a JSON true and the text "true"
                        // count as success.
                        if (jsonObject.get("status").getAsString().equalsIgnoreCase("true")) {
                            // Only the success path closes the confirmation dialog opened in
                            // onSwiped.
                            confrimDeleteDialog.dismiss();
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(CommunityMembersActivity.this, "Removed from community", Toast.LENGTH_SHORT).show();

                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(CommunityMembersActivity.this, "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();

                        }
                         // Runs after either status outcome, redrawing the rows from whatever the
                         // adapter currently holds.
                         communityMembersAdapter.notifyDataSetChanged();

                    }else
                    {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(CommunityMembersActivity.this, "Api issue", Toast.LENGTH_SHORT).show();

                    }
                }
            });

        } else {
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(this, "Check internet connection", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Reloads the member list for the community in "comm_id". Every path, whether success, server
     * error, null body, call failure or no connection, ends by stopping the refresh spinner and
     * dismissing the progress dialog.
     */
    public void getAllMembers() {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(this)) {

            Utility.getSharedInstance().showProgressDialog(this);
            String commID = SharedPreferenceManager.getInstance().readString("comm_id", "");

            // The same fixed "10" and "0" arguments go with every call, so each reload asks for
            // the same slice of members.
            Call<JsonObject> call = myApplication.getAPIInstance().getallCommunityMembers(Config.X_API_KEY, commID, "10", "0");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On a failed call the previous warning text is kept; only the visibility
                    // switches to the warning.
                    Utility.getSharedInstance().dismissProgressDialog();
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mListMembers.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();

                    if (jsonObject != null) {

                        if (jsonObject.get("status").getAsString().equalsIgnoreCase("true")) {

                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            // Gson maps the whole response object onto ResponseGetCommunityMem,
                            // whose result object is the raw list of entries.
                            ResponseGetCommunityMem res = gson.fromJson(jsonObject, ResponseGetCommunityMem.class);
                            // The field holds the server list until the filtered list below
                            // replaces it, so onSwiped indexes the rows the adapter shows.
                            responseGetCommunityMemDataLis = res.getResultObject();
                            List<ResponseGetCommunityMemData> responseGetCommunityMemDataList;
                            responseGetCommunityMemDataList = new ArrayList<>();
                            // With a null result list neither the field's filtered list nor the
                            // adapter is rebuilt, so the rows already on screen stay.
                            if(responseGetCommunityMemDataLis!=null) {
                            for(int i=0;i<responseGetCommunityMemDataLis.size();i++)
                            {
                                ResponseGetCommunityMemData member=new ResponseGetCommunityMemData();
                                // Only entries with action "2" are copied into new objects; for
                                // example, server actions "1", "2", "3", "2" yield two member
                                // rows.
                                if(responseGetCommunityMemDataLis.get(i).getAction().equalsIgnoreCase("2")) {
                                    member.setAction(responseGetCommunityMemDataLis.get(i).getAction());
                                    member.setCommunityId(responseGetCommunityMemDataLis.get(i).getCommunityId());
                                    member.setCommunityName(responseGetCommunityMemDataLis.get(i).getCommunityName());
                                    member.setCreatedAt(responseGetCommunityMemDataLis.get(i).getCreatedAt());
                                    member.setId(responseGetCommunityMemDataLis.get(i).getId());
                                    member.setRequest(responseGetCommunityMemDataLis.get(i).getRequest());
                                    member.setUserId(responseGetCommunityMemDataLis.get(i).getUserId());
                                    member.setUsername(responseGetCommunityMemDataLis.get(i).getUsername());
                                    member.setStatus(responseGetCommunityMemDataLis.get(i).getStatus());

                                    responseGetCommunityMemDataList.add(member);
                                }
                            }
                            responseGetCommunityMemDataLis = responseGetCommunityMemDataList;
                            getMembersList(responseGetCommunityMemDataList);
                            }
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            // Resets the tab colors to Members even when this reload came from a
                            // pull-to-refresh.
                            firstColor();

                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            // Sets the text that later warning displays reuse, including those in
                            // searchMembers.
                            mTxtWarn.setText("No Friends found");
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mListMembers.setVisibility(View.GONE);

                        }

                    } else {
                        mTxtWarn.setText("No Friends found");
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mListMembers.setVisibility(View.GONE);
                    }

                }
            });


        } else {
            Utility.getSharedInstance().dismissProgressDialog();
            swipyRefreshLayoutDirection.setRefreshing(false);
            mTxtWarn.setVisibility(View.VISIBLE);
            mListMembers.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches pending requests for "comm_id" and keeps entries whose action is "1" or "3". The
     * size of that filtered list decides whether mListMembers or a "No request found" warning is
     * visible.
     */
    public void getRequetstData(String userID) {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(this)) {
            Utility.getSharedInstance().showProgressDialog(this);
            String commID = SharedPreferenceManager.getInstance().readString("comm_id", "");

            Call<JsonObject> call = myApplication.getAPIInstance().getCommunitySentRequest(Config.X_API_KEY, commID, "10", "0");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(CommunityMembersActivity.this, "API Issue", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // A null body and a false status both end in the same "No request found"
                    // toast.
                    if (jsonObject != null && jsonObject.get("status").getAsBoolean()) {

                        Gson gson = new Gson();
                         Utility.getSharedInstance().dismissProgressDialog();
                        GetRequestSentbyCommunity res = gson.fromJson(jsonObject, GetRequestSentbyCommunity.class);
                        List<GetRequestSentbyCommunityData> comData = res.getResultObject();

                        List<GetRequestSentbyCommunityData> comDataPass=new ArrayList<>();
                        if(comData!=null)
                            for(int i=0;i<comData.size();i++)
                            {
                                GetRequestSentbyCommunityData dataPass=new GetRequestSentbyCommunityData();
                                // For example, actions "1", "2", "3" keep the first and third
                                // entries and skip the "2".
                                if(comData.get(i).getAction().equalsIgnoreCase("1")||
                                        comData.get(i).getAction().equalsIgnoreCase("3"))
                                {
                                    dataPass.setAction(comData.get(i).getAction());

                                    dataPass.setRequest(comData.get(i).getRequest());
                                    dataPass.setCommunityId(comData.get(i).getCommunityId());
                                    dataPass.setCommunityName(comData.get(i).getCommunityName());
                                    dataPass.setCreatedAt(comData.get(i).getCreatedAt());
                                    dataPass.setId(comData.get(i).getId());
                                    dataPass.setUserId(comData.get(i).getUserId());
                                    dataPass.setUsername(comData.get(i).getUsername());
                                    dataPass.setStatus(comData.get(i).getStatus());

                                    comDataPass.add(dataPass);
                                }

                            }

                        if (comDataPass.size() > 0) {
                            mListMembers.setVisibility(View.VISIBLE);
                            mTxtWarn.setVisibility(View.GONE);

                        } else {
                            mTxtWarn.setText("No request found");
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mListMembers.setVisibility(View.GONE);
                        }


                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(CommunityMembersActivity.this, "No request found", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        } else {
            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires both tab layouts to this activity's onClick(View), the bottom refresh to
     * getAllMembers, and the back layout to onBackPressed.
     */
    private void onClick() {
        mLayRequest.setOnClickListener(this);
        mLayMembers.setOnClickListener(this);
        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getAllMembers();
            }
        });
        LinearLayout linearLayoutBack = (LinearLayout) findViewById(R.id.imgBackLayout);
        linearLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed after returning from AddMemberActivity
        // as well as on first display.
        getAllMembers();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layMember:

                getAllMembers();

                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                break;
            case R.id.layRequest:
                getRequetstData(userID);
                mTxtRequest.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, and the custom animation replaces the
        // default exit transition.
        finish();
        overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
    }

    /**
     * Posts the search term with fixed "10" and "0" values. Matches go to mListSeacrList in a new
     * SerachMemberAdapter, and the member list is hidden while they show.
     */
    public void searchMembers(String filter) {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(this)) {
            Utility.getSharedInstance().showProgressDialog(this);

            RequestToSearchUser getMembers = new RequestToSearchUser();
            getMembers.setLimit("10");
            getMembers.setOffset("0");
            getMembers.setSearchterm(filter);

            Call<JsonObject> call = myApplication.getAPIInstance().searchUsers(Config.X_API_KEY, getMembers);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(CommunityMembersActivity.this, "Api failure", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {


                        // Only a response body that carries a "respon" array changes the views.
                        if(jsonObject.get("respon")!=null) {
                            JsonArray jsonArray = jsonObject.get("respon").getAsJsonArray();
                            Gson gson = new Gson();

                            // An empty array hides both lists and shows the warning with whatever
                            // text it last held.
                            if (jsonArray.size() > 0) {
                                List<GetSearchMemberResponseData> searchMemberResponseData;
                                Utility.getSharedInstance().dismissProgressDialog();
                                mTxtWarn.setVisibility(View.GONE);
                                mListMembers.setVisibility(View.GONE);
                                mListSeacrList.setVisibility(View.VISIBLE);
                               GetSearchMemberResponse getSearchMemberResponse = gson.fromJson(jsonObject, GetSearchMemberResponse.class);
                               searchMemberResponseData = getSearchMemberResponse.getRespon();
                                SerachMemberAdapter serachMemberAdapter;
                                serachMemberAdapter = new SerachMemberAdapter(CommunityMembersActivity.this, searchMemberResponseData);
                                mListSeacrList.setAdapter(serachMemberAdapter);
                            } else {
                                Utility.getSharedInstance().dismissProgressDialog();
                                mListMembers.setVisibility(View.GONE);
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mListSeacrList.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(CommunityMembersActivity.this, "Api issue", Toast.LENGTH_SHORT).show();

                    }
                }
            });


        } else {
            Toast.makeText(this, "Check internet connection", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof CommunityMembersAdapter.HeaderHolder) {
            String name = responseGetCommunityMemDataLis.get(viewHolder.getAdapterPosition()).getUsername();

            // The item is captured before the dialog opens, so the Yes handler still has the user
            // id when it runs.
            final ResponseGetCommunityMemData deletedItem = responseGetCommunityMemDataLis.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            confrimDeleteDialog = new Dialog(this);
            confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confrimDeleteDialog.setContentView(R.layout.dialog_confrim_delete);
            // Stretches the dialog to the full window width and uses a transparent background so
            // only the layout's own shapes show.
            confrimDeleteDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            confrimDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            confrimDeleteDialog.show();
            // Non-cancelable, so back presses and outside touches cannot dismiss it; the user has
            // to choose Yes or No.
            confrimDeleteDialog.setCancelable(false);
            Button mButYes = (Button) confrimDeleteDialog.findViewById(R.id.butYes);
            Button mButNo = (Button) confrimDeleteDialog.findViewById(R.id.butNo);
            TextView txtMsg = (TextView) confrimDeleteDialog.findViewById(R.id.txtMsg);
            TextView txtTitle=(TextView)confrimDeleteDialog.findViewById(R.id.txtDialogTitle);
            txtMsg.setText("Are you sure you want to delete?");
            txtTitle.setText("Friends");

            mButNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confrimDeleteDialog.dismiss();
                    // restore the swiped row
                    communityMembersAdapter.notifyDataSetChanged();

                }
            });
            mButYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                //remove from server, then from the list

                 deletMembers(deletedItem.getUserId());
              // The row is removed from the adapter at once, without waiting for the server's
              // reply; the NO_POSITION check skips removal when the holder is no longer bound to a
              // row.
              if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                  communityMembersAdapter.removeItem(viewHolder.getAdapterPosition());
              }

                }
            });


        }
    }
}
