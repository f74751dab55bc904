/*
 * Runs a community screen in which one RecyclerView, mListMembers, takes turns showing three kinds
 * of content: pages of community posts, the comment chat and the member list. mTxtWarn serves as
 * their empty-state text, and a second RecyclerView holds user search results. onCreateView first
 * calls initView, which binds the views and compares the "id" and "own_Com" preferences to decide
 * whether the owner-only tab and icon appear. It then calls onClicks, which wires the tab bar and
 * loads the first page of posts. Most requests read the community id from the "comm_id" preference
 * and answer through Retrofit callbacks that swap adapters and visibility. currentPage carries the
 * posts offset between loads, swipeBoleaan decides whether a swipe refresh does anything, and
 * refreshHandler re-runs the comment load every refreshDelay milliseconds while a chat tab is
 * open.
 */
package com.welrinia.bhagwan.fragments.community;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.CommentsAdapter;
import com.welrinia.bhagwan.adapter.CommunityMembersAdapter;
import com.welrinia.bhagwan.adapter.CommunityPostAdapter;
import com.welrinia.bhagwan.adapter.SerachMemberAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestShareCommunityPost;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestToAcceptCommunity;
import com.welrinia.bhagwan.models.RequestModel.DeleteMember.RequestDeleteMember;
import com.welrinia.bhagwan.models.RequestModel.GetCommunityRequest.GetRequestSentbyCommunity;
import com.welrinia.bhagwan.models.RequestModel.GetCommunityRequest.GetRequestSentbyCommunityData;
import com.welrinia.bhagwan.models.RequestModel.SerachUsers.RequestToSearchUser;
import com.welrinia.bhagwan.models.ResponseModel.GetComments.GetCommentsModel;
import com.welrinia.bhagwan.models.ResponseModel.GetComments.GetCommentsModelData;
import com.welrinia.bhagwan.models.ResponseModel.GetMembersofCommunity.ResponseGetCommunityMem;
import com.welrinia.bhagwan.models.ResponseModel.GetMembersofCommunity.ResponseGetCommunityMemData;
import com.welrinia.bhagwan.models.ResponseModel.GetSeacrchedMembers.GetSearchMemberResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetSeacrchedMembers.GetSearchMemberResponseData;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.SwipeForMembers;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles taps on the post button and the three tab layouts through View.OnClickListener, and
 * receives row swipes through SwipeForMembers.RecyclerItemTouchHelperListener, which open the
 * member delete dialog.
 */
public class FragmentCommunityDetails extends Fragment implements View.OnClickListener, SwipeForMembers.RecyclerItemTouchHelperListener {
    /**
     * Static, so it is shared by every instance. Only newInstance(Context) sets it, and it stores
     * the application context rather than an activity.
     */
    private static Context context;
    private LinearLayout mButPost;
    private EditText mEditPostComment;
    private LinearLayout mLayMainBar, toolLayout, layoutComments;
    private LinearLayout mLayMembers, mLayRequest, mLayPost;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    private TextView mTxtMember, mTxtRequest, mTxtPost;
    private CommunityPostAdapter communityPostAdapter;
    private TextView mTxtWarn, txtTitleToolbar;
    private RecyclerView mListMembers, mListSeacrList;
    private EditText mEditSearch;
    private View myView;
    private MyApplication myApplication;
    private CommunityMembersAdapter communityMembersAdapter;
    /**
     * Holds the value read from the "own_Com" preference. initView compares it case-insensitively
     * with userID, and a match marks the user as the owner who sees every tab.
     */
    private String CommParentID;
    /**
     * Set to this in onCreateView, so it refers to whichever instance most recently built its
     * view.
     */
    public static FragmentCommunityDetails fragmentCommunityDetails;
    private String userID;
    /**
     * Holds the loaded posts. A load at offset 0 replaces this list. Later pages are appended to
     * the same list object, which getMusicList handed to CommunityPostAdapter, and getUpdatedList
     * then only notifies that adapter. Poase and playPoase flip play flags on its items by
     * position.
     */
    public ArrayList<SongDetail> mSongss;
    /**
     * After getAllMembers this holds the filtered list, the same object given to
     * CommunityMembersAdapter. Its indexes therefore match adapter positions, which onSwiped and
     * deletMembers depend on.
     */
    private List<ResponseGetCommunityMemData> responseGetCommunityMemDataLis;
    /**
     * Kept as a field so the deletMembers callback can dismiss the dialog that onSwiped opened
     * once the server reports success.
     */
    private Dialog confrimDeleteDialog;
    /**
     * Bundle key under which newInstance(int) stores the tab number.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";
    /**
     * Handler() with no arguments binds to the looper of the thread that creates the fragment. The
     * comment-polling runnables posted from onClick run on that looper.
     */
    Handler refreshHandler = new Handler();
    /**
     * Delay in milliseconds between comment reloads. The chat tabs set it to 1000, and the
     * layMember tab puts this starting value back. Because each runnable re-reads it when it
     * reposts itself, a change applies from the next tick.
     */
    int refreshDelay = 800000000;
    /**
     * Holds the runnable that is currently polling, so the runnable can post itself again by
     * reference.
     */
    Runnable refreshCommentsTask;
    /**
     * Gates the swipe-to-refresh listener. getCommunityPost and the layMember tab set it to true.
     * getAllComments and both chat tabs set it to false, so swipes are ignored while comments are
     * showing.
     */
    private boolean swipeBoleaan = true;

    /**
     * Set by onClick to record which tab was opened last: postTabActive for layPost,
     * requestTabActive for layRequest. The layMember tab clears both.
     */
    boolean postTabActive = false, requestTabActive = false;

    private String[] name = {"Jack DJ", "Sandy DJ", "Pigo Rock n Roll", "Jackson Vintage", "Johnson Blaster",
            "Jorge Dance"};

    /**
     * Marks the layMember tab as selected, with red text on colorPrimary, and greys the other two.
     * getCommunityPost's success path and the layMember click apply the same colours inline.
     */
    private void firstColor() {
        mTxtRequest.setTextColor(getResources().getColor(R.color.white));
        mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
        mTxtPost.setTextColor(getResources().getColor(R.color.white));
        mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
    }

    /**
     * Shows comments in mListMembers, not in mListSeacrList, which is hidden here. It builds a new
     * CommentsAdapter on every call, so each polling tick rebuilds the list and jumps back to its
     * end.
     */
    private void getCommenstList(final ArrayList<GetCommentsModelData> list) {
        layoutComments.setVisibility(View.VISIBLE);
        // Comments take the place of the posts view, so any spinner left running by a swipe is
        // stopped here.
        swipyRefreshLayoutDirection.setRefreshing(false);
        if (list.size() > 0) {
            // This gives mListSeacrList a fresh LinearLayoutManager, separate from the one
            // mListMembers received in initView, because a LayoutManager can belong to only one
            // RecyclerView.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mListSeacrList.setLayoutManager(mLayoutManager);
            mListSeacrList.setItemAnimator(new DefaultItemAnimator());
            mListMembers.setVisibility(View.VISIBLE);
            mListSeacrList.setVisibility(View.GONE);
            mTxtWarn.setVisibility(View.GONE);
            CommentsAdapter adapter = new CommentsAdapter(getActivity(), list);
            mListMembers.setAdapter(adapter);

            if (list.size() > 0) {
                // Scrolls to the last index. With 12 comments that is position 11, so the end of
                // the list is visible after each refresh.
                mListMembers.scrollToPosition(list.size() - 1);
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty list hides both RecyclerViews and shows mTxtWarn, keeping whatever text a
            // previous load set on it.
            mListSeacrList.setVisibility(View.GONE);
            mListMembers.setVisibility(View.GONE);
            mTxtWarn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty list shows the warning. Otherwise a new CommunityMembersAdapter replaces
     * whatever adapter mListMembers held.
     */
    private void getMembersList(List<ResponseGetCommunityMemData> list) {
        if (list != null && list.size() > 0) {
            mTxtWarn.setVisibility(View.GONE);
            mListMembers.setVisibility(View.VISIBLE);
            // Stored in a field because deletMembers removes rows through it and the No button in
            // onSwiped calls notifyDataSetChanged on it.
            communityMembersAdapter = new CommunityMembersAdapter(getActivity(), list);
            mListMembers.setAdapter(communityMembersAdapter);

        } else {
            mTxtWarn.setVisibility(View.VISIBLE);
            mListMembers.setVisibility(View.GONE);
        }
    }

    /**
     * Used for the first posts page. It passes this fragment to CommunityPostAdapter as its third
     * argument.
     */
    private void getMusicList(List<SongDetail> mSongs) {
        communityPostAdapter = new CommunityPostAdapter(getActivity(), mSongs, this);
        mListMembers.setAdapter(communityPostAdapter);
        mListMembers.setVisibility(View.VISIBLE);

        if (communityPostAdapter != null) {
            communityPostAdapter.notifyDataSetChanged();
        }
        // The step of 10 matches the limit "10" that getCommunityPost sends. After the first page,
        // currentPage goes from 0 to 10, so the next bottom swipe asks for offset 10, and after
        // that 20.
        currentPage = currentPage + 10;
    }

    /**
     * Used for later posts pages. No new adapter is created; the existing one is told that the
     * shared list grew.
     */
    private void getUpdatedList() {
        mListMembers.setVisibility(View.VISIBLE);
        if (communityPostAdapter != null) {
            communityPostAdapter.notifyDataSetChanged();
        }

        // Adds 10 whatever the page size was. A page of 4 posts still moves the offset from 10 to
        // 20.
        currentPage = currentPage + 10;
    }

    /**
     * Binds every view the rest of the class uses and sets the owner or member tab layout. It must
     * run before onClicks, which attaches listeners to these views and starts a load whose
     * callback writes to them.
     */
    private void initView(View view) {
        // This value is replaced by the second read of "id" further down before anything compares
        // it.
        userID = SharedPreferenceManager.getInstance().readString("id", "none");
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));

        mButPost = view.findViewById(R.id.butPost);
        mEditPostComment = view.findViewById(R.id.editComment);
        mLayMainBar = view.findViewById(R.id.menuLayBar);
        mLayMembers = view.findViewById(R.id.layMember);
        mLayRequest = view.findViewById(R.id.layRequest);
        layoutComments = view.findViewById(R.id.layoutComments);
        layoutComments.setVisibility(View.GONE);
        mLayPost = view.findViewById(R.id.layPost);
        mTxtMember = view.findViewById(R.id.txtMembers);
        mTxtRequest = view.findViewById(R.id.txtRequest);
        mTxtPost = view.findViewById(R.id.txtPost);
        txtTitleToolbar = view.findViewById(R.id.txtTitleToolbar);
        toolLayout = view.findViewById(R.id.toolLayout);
        toolLayout.setBackgroundColor(Color.parseColor("#050505"));
        txtTitleToolbar.setText("Friends");
        mTxtWarn = view.findViewById(R.id.txtWarn);
        mEditSearch = view.findViewById(R.id.editSearch);
        mTxtWarn.setVisibility(View.GONE);
        // BOTH lets the user pull from the top or the bottom. The listener in onClicks treats TOP
        // as a reload from offset 0 and the bottom as the next page.
        swipyRefreshLayoutDirection = view.findViewById(R.id.swipe_refresh_layout);
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);


        userID = SharedPreferenceManager.getInstance().readString("id", "");
        CommParentID = SharedPreferenceManager.getInstance().readString("own_Com", "none");

        // The owner sees the Members, Request and Post tabs. Anyone else gets the bar without
        // layRequest. The weight sum is 2 in both branches.
        if (userID.equalsIgnoreCase(CommParentID)) {
            mLayMainBar.setVisibility(View.VISIBLE);
            mLayPost.setVisibility(View.VISIBLE);
            mLayMembers.setVisibility(View.VISIBLE);
            mLayRequest.setVisibility(View.VISIBLE);
            mLayMainBar.setWeightSum(2);
        } else {
            mLayMainBar.setWeightSum(2);
            mLayMainBar.setVisibility(View.VISIBLE);
            mLayPost.setVisibility(View.VISIBLE);
            mLayMembers.setVisibility(View.VISIBLE);
            mLayRequest.setVisibility(View.GONE);
        }
        // The owner's icon opens the friends and join requests of this community.
        ImageView imgMembers = view.findViewById(R.id.img_notification);
        imgMembers.setImageResource(R.drawable.ic_action_followers);
        // Uses the same case-insensitive owner test as the tab bar, so only the owner sees this
        // icon.
        imgMembers.setVisibility(userID.equalsIgnoreCase(CommParentID) ? View.VISIBLE : View.GONE);
        imgMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashBoardActivity) getActivity()).openCommunityMembers();
            }
        });


        mListMembers = view.findViewById(R.id.listViewMembers);
        mListSeacrList = view.findViewById(R.id.listViewSearchMembers);
        // Each RecyclerView gets its own LayoutManager instance, because one LayoutManager cannot
        // be attached to two RecyclerViews.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mListMembers.setLayoutManager(mLayoutManager);
        mListMembers.setItemAnimator(new DefaultItemAnimator());

        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        mListSeacrList.setLayoutManager(mLayoutManager1);
        mListSeacrList.setItemAnimator(new DefaultItemAnimator());

        SharedPreferenceManager.getInstance().readString("own_Com", "none");
        SharedPreferenceManager.getInstance().readString("id", "noe");
    }

    /**
     * Passes the tab number through setArguments, the Fragment mechanism that keeps the Bundle
     * when the system recreates the fragment.
     */
    public static FragmentCommunityDetails newInstance(int tabNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tabNumber);
        FragmentCommunityDetails fragment = new FragmentCommunityDetails();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onCreateView after initView. Besides wiring the listeners it resets currentPage
     * and starts the first posts load at offset 0.
     */
    private void onClicks() {
        mButPost.setOnClickListener(this);
        mLayRequest.setOnClickListener(this);
        mLayMembers.setOnClickListener(this);
        mLayPost.setOnClickListener(this);
        mLayMainBar.setVisibility(View.VISIBLE);
        currentPage = 0;
        getCommunityPost(currentPage);
        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // While comments are showing swipeBoleaan is false, so a pull is ignored here. The
                // spinner is then stopped by getCommenstList on the next comment load.
                if (swipeBoleaan) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        // The assignment runs before the call, so currentPage becomes 0 and 0 is
                        // also the offset sent.
                        getCommunityPost(currentPage = 0);
                    } else {
                        // currentPage already points past the pages loaded so far, so this
                        // requests the next page. After two pages it is 20.
                        getCommunityPost(currentPage);
                    }
                    // Stops the spinner right after the request is queued. The callbacks in
                    // getCommunityPost also clear it when the response arrives.
                    swipyRefreshLayoutDirection.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Sends the trimmed text of mEditPostComment with ownComID and the logged-in user id. When
     * status is true it clears the box and reloads every comment from offset 0. When status is
     * false it shows the server's message, and a failed call shows nothing. The empty-text check
     * happens in onClick before this is called.
     */
    private void postCommunity(String ownComID) {
        MyApplication application = new MyApplication();
        // Offline, only a toast appears and the typed text stays in the box.
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            String user_id = SharedPreferenceManager.getInstance().readString("id", "");
            RequestShareCommunityPost requestToGetAllPosts = new RequestShareCommunityPost();
            requestToGetAllPosts.setCommunityId(ownComID);
            requestToGetAllPosts.setComment(mEditPostComment.getText().toString().trim());
            requestToGetAllPosts.setUserId(user_id);
            application.getAPIInstance().postComments(Config.X_API_KEY, requestToGetAllPosts).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        // A body without "status" makes get return null, and calling getAsBoolean
                        // on it throws.
                        if (jsonObject.get("status").getAsBoolean()) {
                            mEditPostComment.setText("");
                            getAllComments(0);
                        } else {
                            Toast.makeText(getActivity(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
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

    /**
     * Sets DashBoardActivity.PostionOfPlay and clears the play flag on every other post. The
     * chosen post can only be switched off here, never on; playPoase toggles instead. With 5 posts
     * and position 2, items 0, 1, 3 and 4 become false, and item 2 becomes false only if it was
     * true.
     */
    public void Poase(int position) {
        DashBoardActivity.PostionOfPlay = position;
        try {
            if (mSongss != null) {
                for (int songNumber = 0; songNumber < mSongss.size(); songNumber++) {
                    if (songNumber != position)
                        mSongss.get(songNumber).setPlayStop(false);
                }
            }
            if (mSongss.get(position).getPlayStop()) {
                mSongss.get(position).setPlayStop(false);
            }
            communityPostAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the action string with commuID and requestID to the accept-or-reject endpoint.
     * requestID is placed in the request's user id, not the logged-in user's id. Both status
     * outcomes dismiss the progress dialog and show the server's message, and no list is reloaded
     * afterwards.
     */
    public void acceptOrRejectRequest(String commuID, String action, String requestID) {
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            String userID = SharedPreferenceManager.getInstance().readString("id", "");
            RequestToAcceptCommunity requestToAcceptCommunity = new RequestToAcceptCommunity();
            requestToAcceptCommunity.setAction(action);
            requestToAcceptCommunity.setCommunityId(commuID);
            requestToAcceptCommunity.setUserId(requestID);
            application.getAPIInstance().acceptOrRejectRequest(Config.X_API_KEY, requestToAcceptCommunity).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // A null body, for example from a non-2xx response, still has to dismiss the
                    // progress dialog shown before the call, so it does that before returning.
                    if (jsonObject == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "Api issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (jsonObject.get("status").getAsBoolean()) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(getActivity(), "Api failure", Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Asks the server to remove deleteUserID from the "comm_id" community, with the logged-in user
     * as parent. The progress dialog is shown before the connectivity check, so the offline branch
     * also has to dismiss it. The method expects onSwiped to have set confrimDeleteDialog, because
     * the success path dismisses it.
     */
    public void deletMembers(String deleteUserID)
    {
        MyApplication application = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            String userID = SharedPreferenceManager.getInstance().readString("id", "");
            String commiuntiId = SharedPreferenceManager.getInstance().readString("comm_id", "");
            RequestDeleteMember requestDeleteMember = new RequestDeleteMember();
            requestDeleteMember.setCommunityId(commiuntiId);
            requestDeleteMember.setParentUserId(userID);
            requestDeleteMember.setUserId(deleteUserID);

            application.getAPIInstance().deleteMembers(Config.X_API_KEY, requestDeleteMember).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        // Here status is read as a string and compared with "true", while other
                        // methods read it with getAsBoolean.
                        if (jsonObject.get("status").getAsString().equalsIgnoreCase("true")) {
                            confrimDeleteDialog.dismiss();
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(getActivity(), "Removed from community", Toast.LENGTH_SHORT).show();
                            // Removes only the first member whose user id matches, at index i.
                            // Because this list is the one the adapter was built from, i is also
                            // the adapter position. If no id matches, nothing is removed.
                            for (int i = 0; i < responseGetCommunityMemDataLis.size(); i++) {
                                if (deleteUserID.equals(responseGetCommunityMemDataLis.get(i).getUserId())) {
                                    communityMembersAdapter.removeItem(i);
                                    break;
                                }
                            }
                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(getActivity(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after both status branches, so the row the swipe moved away is
                        // redrawn even when the server refused the delete.
                        communityMembersAdapter.notifyDataSetChanged();

                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "Api issue", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(getActivity(), "Api failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(getActivity(), "Check internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads the community's comments in one request. The offset argument does not reach the
     * request, which is sent with offset "0" and the fixed limit string whatever value is passed.
     * Setting swipeBoleaan to false first makes swipes do nothing while comments are on screen.
     */
    public void getAllComments(int offset) {
        swipeBoleaan = false;
        MyApplication app = new MyApplication();
        String commId = SharedPreferenceManager.getInstance().readString("comm_id", "");
        String limit = "10000000000000";
        String offSet = String.valueOf(0);
        app.getAPIInstance().getallComments(Config.X_API_KEY, commId, limit, offSet).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (jsonObject != null) {
                    // Dismisses the progress dialog on any non-null body, although this method
                    // never shows one itself.
                    Utility.getSharedInstance().dismissProgressDialog();
                    if (jsonObject.get("status").getAsBoolean()) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        // If "resultObject" is present, the whole body is parsed into
                        // GetCommentsModel and shown through getCommenstList. If it is missing,
                        // both lists are hidden and the warning appears.
                        if (jsonObject.get("resultObject") != null) {
                            JsonArray songsArray = jsonObject.get("resultObject").getAsJsonArray();
                            GetCommentsModel model = gson.fromJson(jsonObject, GetCommentsModel.class);
                            ArrayList<GetCommentsModelData> commentList = model.getResultObject();
                            getCommenstList(commentList);
                        } else {
                            mListSeacrList.setVisibility(View.GONE);
                            mListMembers.setVisibility(View.GONE);
                            mTxtWarn.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });


    }

    /**
     * Fetches the first 10 membership rows of the "comm_id" community and keeps only those with
     * action "2". The kept rows are copied into new objects, stored in
     * responseGetCommunityMemDataLis and shown. A false status, a null body, a failure or no
     * connection all end with the warning and no list.
     */
    public void getAllMembers() {
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            String community_ID = SharedPreferenceManager.getInstance().readString("comm_id", "");
            String limit = "10";
            String offSet = "0";
            application.getAPIInstance().getallCommunityMembers(Config.X_API_KEY, community_ID, limit, offSet).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // Setting the text first means every later warning branch in this callback
                    // reads "No Friends found".
                    mTxtWarn.setText("No Friends found");
                    if (jsonObject != null) {

                        if (jsonObject.get("status").getAsString().equalsIgnoreCase("true")) {
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            ResponseGetCommunityMem responseGetData = gson.fromJson(jsonObject, ResponseGetCommunityMem.class);
                            // If the parsed "resultObject" is absent this field becomes null, the
                            // filtering block is skipped, and the visible list is left as it was.
                            responseGetCommunityMemDataLis = responseGetData.getResultObject();
                            List<ResponseGetCommunityMemData> filteredList = new ArrayList<>();
                            if (responseGetCommunityMemDataLis != null) {
                                for (int i = 0; i < responseGetCommunityMemDataLis.size(); i++) {
                                    ResponseGetCommunityMemData getCommunityMemData = new ResponseGetCommunityMemData();
                                    // For rows with actions "1", "2" and "3", only the "2" row is
                                    // copied into filteredList. Each copy is built field by field
                                    // into a new object.
                                    if (responseGetCommunityMemDataLis.get(i).getAction().equalsIgnoreCase("2")) {
                                        getCommunityMemData.setAction(responseGetCommunityMemDataLis.get(i).getAction());
                                        getCommunityMemData.setCommunityId(responseGetCommunityMemDataLis.get(i).getCommunityId());
                                        getCommunityMemData.setCommunityName(responseGetCommunityMemDataLis.get(i).getCommunityName());
                                        getCommunityMemData.setCreatedAt(responseGetCommunityMemDataLis.get(i).getCreatedAt());
                                        getCommunityMemData.setId(responseGetCommunityMemDataLis.get(i).getId());
                                        getCommunityMemData.setRequest(responseGetCommunityMemDataLis.get(i).getRequest());
                                        getCommunityMemData.setUserId(responseGetCommunityMemDataLis.get(i).getUserId());
                                        getCommunityMemData.setUsername(responseGetCommunityMemDataLis.get(i).getUsername());
                                        getCommunityMemData.setStatus(responseGetCommunityMemDataLis.get(i).getStatus());
                                        filteredList.add(getCommunityMemData);
                                    }
                                }
                                // From here the field and the adapter share one list object, which
                                // keeps swipe positions and delete indexes aligned.
                                responseGetCommunityMemDataLis = filteredList;
                                if (filteredList.size() > 0) {
                                    getMembersList(filteredList);

                                } else {
                                    mTxtWarn.setText("No Friends found");
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mListMembers.setVisibility(View.GONE);
                                }
                            }


                            swipyRefreshLayoutDirection.setRefreshing(false);
                            // Restores the layMember highlight after a successful member load.
                            firstColor();
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setText("No Friends found");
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

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mListMembers.setVisibility(View.GONE);
                }
            });

        } else {
            // Offline, this dismisses a dialog that was never shown, because showProgressDialog is
            // inside the connected branch.
            Utility.getSharedInstance().dismissProgressDialog();
            mTxtWarn.setVisibility(View.VISIBLE);
            mListMembers.setVisibility(View.GONE);
        }
    }

    /**
     * Offset of the next posts page. getMusicList and getUpdatedList add 10 per loaded page, and a
     * top swipe or the layMember tab sets it back to 0.
     */
    private int currentPage = 0;

    /**
     * Loads 10 posts from offSet for the "comm_id" community. Offset 0 replaces mSongss and builds
     * a new adapter; any other offset appends to mSongss. An empty page keeps the posts already
     * shown and toasts "No more posts", or shows the warning if nothing was loaded before. A false
     * status shows the warning, and a null body or a failure only toasts.
     */
    public void getCommunityPost(int offSet) {
        swipeBoleaan = true;
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            String commID = SharedPreferenceManager.getInstance().readString("comm_id", "");
            String limit = "10";
            application.getAPIInstance().getCommunityPost(Config.X_API_KEY, commID, limit, String.valueOf(offSet)).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject responseTracks = response.body();
                    if (responseTracks != null) {
                        // Set before the branches so any warning shown later in this callback
                        // reads "No posts found".
                        mTxtWarn.setText("No posts found");
                        if (responseTracks.get("status").getAsBoolean()) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if (responseTracks.get("resultObject") != null) {
                                if (responseTracks.get("resultObject").getAsJsonArray().size() > 0) {
                                    layoutComments.setVisibility(View.GONE);
                                    // Moves the highlight back to the layMember tab and hides the
                                    // comment box whenever a non-empty posts page arrives.
                                    mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                                    mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
                                    mTxtPost.setTextColor(getResources().getColor(R.color.white));
                                    mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                                    mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                    mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));


                                    mTxtWarn.setVisibility(View.GONE);
                                    mListMembers.setVisibility(View.VISIBLE);
                                    // The first request, at offset 0, replaces the list. A bottom
                                    // swipe at offset 10 parses the new page into mTracks1 and
                                    // adds it after the last existing post.
                                    if (offSet == 0) {
                                        mSongss = gson.fromJson(responseTracks.get("resultObject"), listType);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        getMusicList(mSongss);
                                    } else {
                                        ArrayList<SongDetail> mTracks1 = gson.fromJson(responseTracks.get("resultObject"), listType);
                                        mSongss.addAll(mSongss.size(), mTracks1);
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        getUpdatedList();
                                    }
                                    if (mSongss != null) {
                                        if (mSongss.size() < 0) {
                                            swipyRefreshLayoutDirection.setRefreshing(false);
                                            mTxtWarn.setVisibility(View.VISIBLE);
                                            mListMembers.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    // A page with no items after posts were already loaded keeps
                                    // the current list visible and only reports that no more posts
                                    // exist.
                                    if (mSongss != null && mSongss.size() > 0) {
                                        mTxtWarn.setVisibility(View.GONE);
                                        mListMembers.setVisibility(View.VISIBLE);
                                        if (mSongss.size() < 0) {
                                            mTxtWarn.setVisibility(View.VISIBLE);
                                            mListMembers.setVisibility(View.GONE);
                                        }
                                        Toast.makeText(getActivity(), "No more posts", Toast.LENGTH_SHORT).show();
                                    } else {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mListMembers.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mListMembers.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Toast.makeText(getActivity(), "No posts found", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    // Uses the static DashBoardActivity.context for the toast rather than
                    // getActivity().
                    Toast.makeText(DashBoardActivity.context, "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Toast.makeText(DashBoardActivity.context, "No internet connection ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the first 10 request rows of the "comm_id" community and keeps those whose action is
     * "1" or "3". It then shows mListMembers if any rows remain, or the "No request found" warning
     * if none do.
     */
    public void getRequetstData(String requestID) {
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            String commId = SharedPreferenceManager.getInstance().readString("comm_id", "");
            String limit = "10";
            String offSet = "0";
            application.getAPIInstance().getCommunitySentRequest(Config.X_API_KEY, commId, limit, offSet).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "API Issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (jsonObject.get("status").getAsBoolean()) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        GetRequestSentbyCommunity responseGetData = gson.fromJson(jsonObject, GetRequestSentbyCommunity.class);
                        List<GetRequestSentbyCommunityData> getRequestSentbyCommunityData = responseGetData.getResultObject();
                        List<GetRequestSentbyCommunityData> filteredList = new ArrayList<>();
                        if (getRequestSentbyCommunityData != null) {
                            for (int i = 0; i < getRequestSentbyCommunityData.size(); i++) {
                                GetRequestSentbyCommunityData getCommunityMemData = new GetRequestSentbyCommunityData();
                                // From rows with actions "1", "2" and "3", the "1" and "3" rows
                                // are copied; the "2" row is dropped.
                                if (getRequestSentbyCommunityData.get(i).getAction().equalsIgnoreCase("1") || getRequestSentbyCommunityData.get(i).getAction().equalsIgnoreCase("3")) {
                                    getCommunityMemData.setAction(getRequestSentbyCommunityData.get(i).getAction());
                                    getCommunityMemData.setRequest(getRequestSentbyCommunityData.get(i).getRequest());
                                    getCommunityMemData.setCommunityId(getRequestSentbyCommunityData.get(i).getCommunityId());
                                    getCommunityMemData.setCommunityName(getRequestSentbyCommunityData.get(i).getCommunityName());
                                    getCommunityMemData.setCreatedAt(getRequestSentbyCommunityData.get(i).getCreatedAt());
                                    getCommunityMemData.setId(getRequestSentbyCommunityData.get(i).getId());
                                    getCommunityMemData.setUserId(getRequestSentbyCommunityData.get(i).getUserId());
                                    getCommunityMemData.setUsername(getRequestSentbyCommunityData.get(i).getUsername());
                                    getCommunityMemData.setStatus(getRequestSentbyCommunityData.get(i).getStatus());
                                    filteredList.add(getCommunityMemData);
                                }
                            }
                        }
                        if (filteredList.size() > 0) {
                            mListMembers.setVisibility(View.VISIBLE);
                            mTxtWarn.setVisibility(View.GONE);
                        } else {
                            mTxtWarn.setText("No request found");
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mListMembers.setVisibility(View.GONE);
                        }
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "No request found", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(getActivity(), "API Issue", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // No progress dialog was shown on this path, so there is nothing to dismiss.
            Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        String CommID;
        switch (view.getId()) {
            case R.id.butPost:
                // Text that is empty after trimming, such as three spaces, is rejected with a
                // toast, and no request is sent.
                if (mEditPostComment.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Enter Something to post!", Toast.LENGTH_SHORT).show();
                } else {
                    CommID = SharedPreferenceManager.getInstance().readString("comm_id", "");
                    postCommunity(CommID);
                }
                break;
            case R.id.layMember:
                // Stops any comment-polling chain before switching back to posts, so no leftover
                // getAllComments call can replace the posts adapter with comments.
                refreshHandler.removeCallbacksAndMessages(null);
                swipeBoleaan = true;
                refreshDelay = 800000000;
                // Resets currentPage to 0 and loads the first posts page. That load also sets
                // swipeBoleaan back to true.
                getCommunityPost(currentPage = 0);
                layoutComments.setVisibility(View.GONE);
                postTabActive = false;
                requestTabActive = false;
                postTabActive = false;
                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                break;
            case R.id.layPost:
                // Loads the comments right away. Removing pending callbacks before posting means a
                // second tap on this tab restarts the chain instead of adding another one beside
                // it.
                getAllComments(0);
                refreshDelay = 1000; // refresh delay 1 seconds
                refreshHandler.removeCallbacksAndMessages(null);
                swipeBoleaan = false;
                requestTabActive = false;
                // reload the comments from the api every refreshDelay milliseconds
                refreshHandler.postDelayed(refreshCommentsTask = new Runnable() {
                    public void run() {
                        getAllComments(0);
                        // The runnable reposts itself through the refreshCommentsTask field, which
                        // is why that field is assigned inside the postDelayed call. The chain
                        // repeats every refreshDelay milliseconds until the layMember click or the
                        // end of the view calls removeCallbacksAndMessages(null). refreshDelay is
                        // read again at each repost, so changing it takes effect from the next tick.
                        refreshHandler.postDelayed(refreshCommentsTask, refreshDelay);
                    }
                }, refreshDelay);
                layoutComments.setVisibility(View.VISIBLE);
                postTabActive = true;
                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.red_color_primary));

                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.layRequest:
                // This tab also shows the comment chat. It clears any running chain before
                // starting a new 1000 ms one, and loads immediately below so the first view does
                // not wait for the first tick.
                refreshDelay = 1000;
                refreshHandler.removeCallbacksAndMessages(null);
                // reload the comments from the api every refreshDelay milliseconds
                refreshHandler.postDelayed(refreshCommentsTask = new Runnable() {
                    public void run() {
                        getAllComments(0);
                        refreshHandler.postDelayed(refreshCommentsTask, refreshDelay);
                    }
                }, refreshDelay);
                swipeBoleaan = false;
                postTabActive = false;
                requestTabActive = true;

                layoutComments.setVisibility(View.VISIBLE);
                // The immediate load fills the chat before the first delayed tick fires.
                getAllComments(0);
                mTxtRequest.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and records this instance in the static field. initView must run before
     * onClicks, because onClicks attaches listeners to views that initView binds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.activity_community_members, container, false);
        myApplication = new MyApplication();
        fragmentCommunityDetails = this;
        initView(myView);
        onClicks();
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The posted runnables hold this fragment and call getAllComments, whose callbacks write to
     * views, so clearing the handler queue here stops those writes once the view is gone.
     */
    @Override
    public void onDestroyView() {
        // The chat reload chains end with the screen.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    /**
     * Stores the application context of the given context in the static field shared by every
     * instance. The fragment is created without an arguments Bundle.
     */
    public static FragmentCommunityDetails newInstance(Context context) {
        FragmentCommunityDetails fragmentCommunityDetails = new FragmentCommunityDetails();
        FragmentCommunityDetails.context = context.getApplicationContext();
        return fragmentCommunityDetails;
    }

    /**
     * Acts only on CommunityMembersAdapter.HeaderHolder rows. It opens a full-width dialog that
     * cannot be cancelled: No dismisses it and redraws the list, and Yes calls deletMembers. After
     * a failed delete the dialog stays open.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof CommunityMembersAdapter.HeaderHolder) {

            // getAdapterPosition indexes responseGetCommunityMemDataLis directly, which works
            // because the adapter was built from that same list.
            String name = responseGetCommunityMemDataLis.get(viewHolder.getAdapterPosition()).getUsername();
            ResponseGetCommunityMemData deletedItem = responseGetCommunityMemDataLis.get(viewHolder.getAdapterPosition());
            int deletedIndex = viewHolder.getAdapterPosition();
            confrimDeleteDialog = new Dialog(getActivity());
            confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confrimDeleteDialog.setContentView(R.layout.dialog_confrim_delete);
            confrimDeleteDialog.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
            confrimDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confrimDeleteDialog.show();
            confrimDeleteDialog.setCancelable(false);
            Button butYes = confrimDeleteDialog.findViewById(R.id.butYes);
            Button butNo = confrimDeleteDialog.findViewById(R.id.butNo);
            TextView txtMsg = confrimDeleteDialog.findViewById(R.id.txtMsg);
            txtMsg.setText("Are you sure you want to delete?");
            TextView txtDialogTitle = confrimDeleteDialog.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Member");
            butNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confrimDeleteDialog.dismiss();
                    // notifyDataSetChanged redraws the row the swipe moved aside, so a cancelled
                    // delete leaves the member in place.
                    communityMembersAdapter.notifyDataSetChanged();
                }
            });

            butYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed in deletMembers only once the server confirms the delete.
                    deletMembers(responseGetCommunityMemDataLis.get(viewHolder.getAdapterPosition()).getUserId());
                }
            });

        }
    }

    /**
     * Toggles the play flag of the post at position and clears it on every other post, so at most
     * one post is flagged at a time. With 3 posts and position 1 already playing, all three end up
     * false; if position 1 was stopped, only post 1 becomes true.
     */
    public void playPoase(int position) {
        DashBoardActivity.PostionOfPlay = position;
        try {
            if (mSongss != null) {
                for (int songNumber = 0; songNumber < mSongss.size(); songNumber++) {
                    if (songNumber != position)
                        mSongss.get(songNumber).setPlayStop(false);
                }
            }
            if (mSongss.get(position).getPlayStop()) {
                mSongss.get(position).setPlayStop(false);
            } else {
                mSongss.get(position).setPlayStop(true);
            }
            communityPostAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches users for searchTerm with limit "10" and offset "0". A non-empty "respon" array
     * hides the members list and shows the results in mListSeacrList through a new
     * SerachMemberAdapter. An empty array shows the warning. A missing "respon" only dismisses the
     * progress dialog.
     */
    public void searchMembers(String searchTerm) {
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            RequestToSearchUser requestToSearchUser = new RequestToSearchUser();
            requestToSearchUser.setLimit("10");
            requestToSearchUser.setOffset("0");
            requestToSearchUser.setSearchterm(searchTerm);
            application.getAPIInstance().searchUsers(Config.X_API_KEY, requestToSearchUser).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        if (jsonObject.get("respon") != null) {
                            JsonArray songsArray = jsonObject.get("respon").getAsJsonArray();
                            Gson gson = new Gson();
                            // The size check uses the raw JsonArray, so the body is parsed into
                            // GetSearchMemberResponse only when results exist.
                            if (songsArray.size() > 0) {
                                Utility.getSharedInstance().dismissProgressDialog();
                                mTxtWarn.setVisibility(View.GONE);
                                mListMembers.setVisibility(View.GONE);
                                mListSeacrList.setVisibility(View.VISIBLE);
                                GetSearchMemberResponse model = gson.fromJson(jsonObject, GetSearchMemberResponse.class);
                                List<GetSearchMemberResponseData> getSearchMemberResponseData = model.getRespon();
                                SerachMemberAdapter serachMemberAdapter = new SerachMemberAdapter(getActivity(), getSearchMemberResponseData);
                                mListSeacrList.setAdapter(serachMemberAdapter);
                            } else {
                                Utility.getSharedInstance().dismissProgressDialog();
                                mListMembers.setVisibility(View.GONE);
                                mTxtWarn.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                        }

                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "Api issue", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(getActivity(), "Api failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline, no progress dialog has been shown, so only the toast appears.
            Toast.makeText(getActivity(), "Check internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
