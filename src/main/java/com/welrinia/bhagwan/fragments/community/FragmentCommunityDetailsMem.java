/*
 * Shows one community's members, labelled "Friends", with tabs for pending requests and posts, and
 * loads each list from the API for the community id stored under "comm_id". onCreateView builds
 * the views, colours the tabs and wires the click and pull-to-refresh handlers; onResume then
 * loads members, and the flags postTabSelected and requestTabSelected decide what a refresh
 * reloads. When the stored "own_Com" matches the stored "id", members can be swiped left, which
 * opens a confirmation dialog and then sends a delete request whose success removes the row. The
 * filtered member list kept in responseGetCommunityMemDataLis is the same list handed to the
 * members adapter, so the delete flow can look members up in it by position or user id. Further
 * methods send request actions, page posts into the static mSongss and toggle their play state,
 * and search users into a second list.
 */
package com.welrinia.bhagwan.fragments.community;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.CommunityMembersAdapter;
import com.welrinia.bhagwan.adapter.CommunityPostAdapter;
import com.welrinia.bhagwan.adapter.CommunityRequestAdapter;
import com.welrinia.bhagwan.adapter.SerachMemberAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.community_members.AddMemberActivity;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestToAcceptCommunity;
import com.welrinia.bhagwan.models.RequestModel.DeleteMember.RequestDeleteMember;
import com.welrinia.bhagwan.models.RequestModel.GetCommunityRequest.GetRequestSentbyCommunity;
import com.welrinia.bhagwan.models.RequestModel.GetCommunityRequest.GetRequestSentbyCommunityData;
import com.welrinia.bhagwan.models.RequestModel.SerachUsers.RequestToSearchUser;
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
 * Listens for taps on the three tab layouts and, through SwipeForMembers, for left swipes on the
 * members list once the owner check has attached the touch helper.
 */
public class FragmentCommunityDetailsMem extends Fragment implements View.OnClickListener, SwipeForMembers.RecyclerItemTouchHelperListener {
    /**
     * Key under which newInstance(int) stores its number in the fragment arguments.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";

    /**
     * Set in onCreateView; the network methods each create their own local MyApplication instead
     * of using this field.
     */
    private MyApplication myApplication;

    private RecyclerView mListMembers, mListPost, mListSeacrList;
    private View myView;
    private TextView mTxtMember, mTxtPost, mTxtRequest;
    private TextView mTxtTotalCount, mTxtWarn;
    private LinearLayout mLayMainBar, mLayMembers, mLayRequest, mLayPost;
    /**
     * Both are filled in initView: userID ends as the stored "id" with an empty fallback, and
     * CommParentID as the stored "own_Com" with "none" as fallback. Several methods declare a
     * local userID that shadows this field.
     */
    private String CommParentID, userID;
    private EditText mEditSearch;
    /**
     * Recreated by getMembersList on each non-empty members load; the delete flow removes rows
     * through it and refreshes it.
     */
    private CommunityMembersAdapter communityMembersAdapter;
    /**
     * Created anew for each swipe in onSwiped and held in a field so that deletMembers can dismiss
     * it once the server reports success.
     */
    private Dialog confrimDeleteDialog;
    private CommunityPostAdapter communityPostAdapter;
    /**
     * Set only by newInstance(Context), which stores the application context so the value does not
     * tie the fragment to one activity.
     */
    private static Context context;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    /**
     * Posts loaded by getCommunityPost: page 0 replaces the list and later pages append to it.
     * Being static, it is shared by every instance of this fragment, and playPoase flips play
     * flags on its entries.
     */
    public static ArrayList<SongDetail> mSongss;

    /**
     * Offset for post paging, moved in steps of 10 to match the page size of 10 that
     * getCommunityPost requests. Each post load adds 10 and a top pull on the Post tab resets it
     * to 0; for example, loads at 0 and 10 leave it at 20.
     */
    private int currentPage = 0;
    /**
     * Both false means the Members tab. The onClick cases set them and the refresh listener reads
     * them to choose what to reload.
     */
    boolean postTabSelected = false;
    boolean requestTabSelected = false;




    /**
     * Returns a fragment with no arguments and stores the given context's application context in
     * the static field, so every instance sees the context from the most recent call.
     */
    public static FragmentCommunityDetailsMem newInstance(Context context) {
        FragmentCommunityDetailsMem f = new FragmentCommunityDetailsMem();
        FragmentCommunityDetailsMem.context = context.getApplicationContext();
        return f;
    }

    /**
     * Builds a fragment carrying i in its arguments under ARG_KEY_NUMBER; unlike the other factory
     * it leaves the static context as it was.
     */
    public static FragmentCommunityDetailsMem newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, i);
        FragmentCommunityDetailsMem fragmentReadyQuote = new FragmentCommunityDetailsMem();
        fragmentReadyQuote.setArguments(args);
        return fragmentReadyQuote;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private String[] name = {"Jack DJ", "Sandy DJ", "Pigo Rock n Roll", "Jackson Vintage", "Johnson Blaster", "Jorge Dance"};
    /**
     * Null until the first successful members load. After filtering it is the very list passed to
     * the adapter; onSwiped reads it by adapter position and deletMembers searches it by user id.
     */
    private List<ResponseGetCommunityMemData> responseGetCommunityMemDataLis;

    /**
     * Order matters here: initView must run first because firstColor and onClicks use the views it
     * looks up. Nothing is fetched in this method; the first members request comes from onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.activity_community_members, container, false);
        myApplication = new MyApplication();
        initView(myView);
        firstColor();
        onClicks();
        return myView;
    }

    /**
     * Attaches the left-swipe handler only when the stored "own_Com" equals the stored "id",
     * ignoring case. The two fallbacks differ ("none" and "noe"), so if neither key is stored the
     * check fails and no swipe is attached. A list that already has its handler (its only item
     * decoration) gets no second one. The method then colours the tabs with Members selected.
     */
    private void firstColor() {
        String own_Com = SharedPreferenceManager.getInstance().readString("own_Com", "none");
        String using_id = SharedPreferenceManager.getInstance().readString("id", "noe");
        if (own_Com.equalsIgnoreCase(using_id) && mListMembers.getItemDecorationCount() == 0) {

            ItemTouchHelper.SimpleCallback itemTouchHelperCallback =
                    new SwipeForMembers(0, ItemTouchHelper.LEFT, this);
            new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(mListMembers);

        }


        mTxtRequest.setTextColor(getResources().getColor(R.color.white));
        mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
        mTxtPost.setTextColor(getResources().getColor(R.color.white));
        mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));

    }

    /**
     * Shows the list under a new CommunityMembersAdapter when the given list is non-null and
     * non-empty, otherwise hides the list and shows the warning. Only the warning's visibility is
     * changed, so callers set its text beforehand.
     */
    private void getMembersList(List<ResponseGetCommunityMemData> responseCommunityMembersData) {
        if (responseCommunityMembersData != null && responseCommunityMembersData.size() > 0) {

            mTxtWarn.setVisibility(View.GONE);
            mListMembers.setVisibility(View.VISIBLE);
            communityMembersAdapter = new CommunityMembersAdapter(getActivity(), responseCommunityMembersData);
            mListMembers.setAdapter(communityMembersAdapter);

        } else {
            mTxtWarn.setVisibility(View.VISIBLE);
            mListMembers.setVisibility(View.GONE);
        }

    }


    /**
     * Refreshes the post adapter if one exists and advances currentPage by 10, the page size, so
     * that the next request starts after the posts just loaded. Called after page 0 has been
     * stored in mSongss.
     */
    private void getMusicList(List<SongDetail> dmSongses) {
        if (communityPostAdapter != null) {
            communityPostAdapter.notifyDataSetChanged();
        }
        currentPage = currentPage + 10;




    }
    /**
     * Same refresh-and-advance step, used after a later page has been appended to mSongss. For
     * example, after pages at offsets 0 and 10 have loaded, currentPage is 20.
     */
    private void getUpdatedList() {
        if (communityPostAdapter != null) {
            communityPostAdapter.notifyDataSetChanged();
        }
        currentPage = currentPage + 10;


    }


    /**
     * Looks up every view the fragment uses and decides owner mode. userID is read twice; the
     * second read, with an empty fallback, is the value kept. So with no stored "id" it is empty
     * and never equals own_Com's fallback "none".
     */
    private void initView(View v) {
        userID = SharedPreferenceManager.getInstance().readString("id", "none");
        v.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mLayMainBar = v.findViewById(R.id.menuLayBar);
        mLayMembers = v.findViewById(R.id.layMember);
        mLayRequest = v.findViewById(R.id.layRequest);
        mLayPost = v.findViewById(R.id.layPost);
        mTxtMember = v.findViewById(R.id.txtMembers);
        mTxtTotalCount = v.findViewById(R.id.txtToatlCount);
        mTxtRequest = v.findViewById(R.id.txtRequest);
        mTxtPost = v.findViewById(R.id.txtPost);
        mTxtMember.setText("Friends");
        mTxtRequest.setText("Request");
        mTxtPost.setText("Request");
        TextView mTitleToolbar = v.findViewById(R.id.txtTitleToolbar);
        LinearLayout mLayToolBar = v.findViewById(R.id.toolLayout);
        mLayToolBar.setBackgroundColor(Color.parseColor("#050505"));
        mTitleToolbar.setText("Friends");
        mTxtWarn = v.findViewById(R.id.txtWarn);
        mEditSearch = v.findViewById(R.id.editSearch);
        mTxtWarn.setVisibility(View.GONE);
        // BOTH allows pulls from the top and the bottom; the listener set in onClicks receives the
        // direction of each pull.
        swipyRefreshLayoutDirection = (SwipyRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        userID = SharedPreferenceManager.getInstance().readString("id", "");
        CommParentID = SharedPreferenceManager.getInstance().readString("own_Com", "none");
        String own_Com = SharedPreferenceManager.getInstance().readString("own_Com", "none");
        // Owner mode means the stored user id equals the stored community owner, ignoring case.
        // Non-owners get the tab bar and all three tabs hidden here, though onClicks shows the bar
        // again afterwards.
        if (userID.equalsIgnoreCase(own_Com)) {
            mLayMainBar.setWeightSum(2);
            mLayMainBar.setVisibility(View.VISIBLE);
        } else {
            mLayMainBar.setVisibility(View.GONE);
            mLayPost.setVisibility(View.GONE);
            mLayMembers.setVisibility(View.GONE);
            mLayRequest.setVisibility(View.GONE);
        }
        // The owner's icon opens AddMemberActivity to invite users to this community.
        ImageView imgPlus = v.findViewById(R.id.img_notification);
        imgPlus.setImageResource(R.drawable.ic_action_followers);
        imgPlus.setVisibility(userID.equalsIgnoreCase(own_Com) ? View.VISIBLE : View.GONE);
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AddMemberActivity.class));
                getActivity().overridePendingTransition(R.anim.left, R.anim.right);
            }
        });
        // The members list also hosts other content: getRequetstData puts its own adapter on it,
        // and getCommunityPost toggles its visibility.
        mListMembers = v.findViewById(R.id.listViewMembers);
        mListSeacrList = v.findViewById(R.id.listViewSearchMembers);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mListMembers.setLayoutManager(mLayoutManager);
        mListMembers.setItemAnimator(new DefaultItemAnimator());
        mListSeacrList = v.findViewById(R.id.listViewSearchMembers);
        // Search results go to a separate list with its own layout manager, and searchMembers
        // switches visibility between the two lists.
        LinearLayoutManager mLayoutManagerSearch = new LinearLayoutManager(getActivity());
        mListSeacrList.setLayoutManager(mLayoutManagerSearch);
        mListSeacrList.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Sends the tab taps to onClick and installs the pull-to-refresh handler. After initView's
     * owner check, it makes the tab bar visible and hides the Post tab for every user.
     */
    private void onClicks() {

        mLayRequest.setOnClickListener(this);
        mLayMembers.setOnClickListener(this);
        mLayPost.setOnClickListener(this);

        mLayMainBar.setVisibility(View.VISIBLE);
        mLayPost.setVisibility(View.GONE);
        mLayMainBar.setWeightSum(2);
        // A pull reloads the active tab. On the Post tab only a top pull does anything, and it
        // just resets currentPage to 0 without fetching. On Requests it reloads requests, and on
        // Members it reloads members.
        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (postTabSelected) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {

                        currentPage = 0;

                    }
                } else if (requestTabSelected) {
                    getRequetstData();
                } else {

                    getAllMembers();

                }


            }
        });


    }

    /**
     * Sends action for toUserID in communityID and shows the server's message as a toast. On a
     * true status it reloads members through getAllMembers, which puts a new members adapter on
     * the list in place of any request adapter. With no connection only a toast is shown and no
     * request is sent.
     */
    public void acceptOrRejectRequest(String communityID, String action, String toUserID) {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            String userID = SharedPreferenceManager.getInstance().readString("id", "");
            RequestToAcceptCommunity requestToAcceptCommunity = new RequestToAcceptCommunity();
            requestToAcceptCommunity.setAction(action);
            requestToAcceptCommunity.setCommunityId(communityID);
            requestToAcceptCommunity.setUserId(toUserID);

            myApplication.getAPIInstance().acceptOrRejectRequest(Config.X_API_KEY, requestToAcceptCommunity).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Retrofit gives a null body for an unsuccessful HTTP response, which ends
                    // with "Api issue". Otherwise "status" is read as a JSON boolean.
                    JsonObject jsonObject = response.body();
                    if (jsonObject == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "Api issue", Toast.LENGTH_SHORT).show();
                    } else if (jsonObject.get("status").getAsBoolean()) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        getAllMembers();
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
            Toast.makeText(getActivity(), "No Internet coonection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes toUserID from the community stored under "comm_id", sending the current user's "id"
     * as the parent user. The progress dialog opens before the connection check, which is why the
     * offline branch dismisses it. Only the success branch closes the confirmation dialog, and
     * both status branches refresh the members adapter afterwards.
     */
    public void deletMembers(String toUserID) {
        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            String userID = SharedPreferenceManager.getInstance().readString("id", "");
            String communityID = SharedPreferenceManager.getInstance().readString("comm_id", "");
            RequestDeleteMember requestDeleteMember = new RequestDeleteMember();
            requestDeleteMember.setCommunityId(communityID);
            requestDeleteMember.setParentUserId(userID);
            requestDeleteMember.setUserId(toUserID);

            myApplication.getAPIInstance().deleteMembers(Config.X_API_KEY, requestDeleteMember).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {

                        // Status is read as a string and compared with "true" ignoring case, so a
                        // JSON boolean true and the text "True" both count as success.
                        String status = jsonObject.get("status").getAsString();

                        if (status.equalsIgnoreCase("true")) {
                            confrimDeleteDialog.dismiss();
                            // Finds the first member whose user id equals toUserID and removes
                            // that position through the adapter. The break stops after one match,
                            // so for ids [a, b, b] and toUserID b only position 1 is removed.
                            for (int i = 0; i < responseGetCommunityMemDataLis.size(); i++) {
                                if (toUserID.equals(responseGetCommunityMemDataLis.get(i).getUserId())) {
                                    communityMembersAdapter.removeItem(i);
                                    break;
                                }
                            }
                            Utility.getSharedInstance().dismissProgressDialog();

                            Toast.makeText(getActivity(), "Removed from community", Toast.LENGTH_SHORT).show();

                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();

                            Toast.makeText(getActivity(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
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
     * Loads up to 2000 members from offset 0 in a single request for the stored "comm_id" and
     * keeps only entries whose action is "2", ignoring case. Every outcome stops the refresh
     * spinner and dismisses the progress dialog; a false status, null body, failure or lack of
     * connection hides the list and shows the warning.
     */
    public void getAllMembers() {

        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {

            Utility.getSharedInstance().showProgressDialog(getActivity());
            String communityID = SharedPreferenceManager.getInstance().readString("comm_id", "");
            // Limit and offset are sent as strings, so members past the first 2000 are never
            // fetched.
            Call<JsonObject> call = myApplication.getAPIInstance().getallCommunityMembers(Config.X_API_KEY, communityID, "2000", "0");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // The text is set before the branches because getMembersList only changes the
                    // warning's visibility.
                    mTxtWarn.setText("No Friends found");
                    if (jsonObject != null) {
                        String status = jsonObject.get("status").getAsString();
                        if (status.equalsIgnoreCase("true")) {
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            // Gson maps the whole body into ResponseGetCommunityMem. If it holds
                            // no "resultObject", the list stays null, and the list view and the
                            // count are left as they were.
                            ResponseGetCommunityMem responseGetCommunityMem = gson.fromJson(jsonObject, ResponseGetCommunityMem.class);
                            responseGetCommunityMemDataLis = responseGetCommunityMem.getResultObject();
                            List<ResponseGetCommunityMemData> list = new ArrayList<>();
                            if (responseGetCommunityMemDataLis != null) {

                                for (int i = 0; i < responseGetCommunityMemDataLis.size(); i++) {
                                    // Each kept entry is copied field by field into a new object.
                                    // The adapter gets those copies, and
                                    // responseGetCommunityMemDataLis is then pointed at the same
                                    // list, so a swiped row's position names that member.
                                    ResponseGetCommunityMemData responseGetCommunityMemData = new ResponseGetCommunityMemData();
                                    if (responseGetCommunityMemDataLis.get(i).getAction().equalsIgnoreCase("2")) {

                                        responseGetCommunityMemData.setAction(responseGetCommunityMemDataLis.get(i).getAction());
                                        responseGetCommunityMemData.setCommunityId(responseGetCommunityMemDataLis.get(i).getCommunityId());
                                        responseGetCommunityMemData.setCommunityName(responseGetCommunityMemDataLis.get(i).getCommunityName());
                                        responseGetCommunityMemData.setCreatedAt(responseGetCommunityMemDataLis.get(i).getCreatedAt());
                                        responseGetCommunityMemData.setId(responseGetCommunityMemDataLis.get(i).getId());
                                        responseGetCommunityMemData.setRequest(responseGetCommunityMemDataLis.get(i).getRequest());
                                        responseGetCommunityMemData.setProfilePhoto(responseGetCommunityMemDataLis.get(i).getProfilePhoto());
                                        responseGetCommunityMemData.setUserId(responseGetCommunityMemDataLis.get(i).getUserId());
                                        responseGetCommunityMemData.setUsername(responseGetCommunityMemDataLis.get(i).getUsername());
                                        responseGetCommunityMemData.setStatus(responseGetCommunityMemDataLis.get(i).getStatus());

                                        list.add(responseGetCommunityMemData);

                                    }

                                }
                                responseGetCommunityMemDataLis = list;
                                // For example, entries with actions "2", "1" and "2" leave two
                                // members and show "Total friends 2"; if none has action "2", the
                                // count is hidden and the warning is shown.
                                if (list.size() > 0) {
                                    getMembersList(list);
                                    mTxtTotalCount.setVisibility(View.VISIBLE);
                                    mTxtTotalCount.setText("Total friends " + list.size());
                                } else {
                                    mTxtTotalCount.setVisibility(View.GONE);
                                    mTxtWarn.setText("No Friends found");
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mListMembers.setVisibility(View.GONE);
                                }
                            }
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            // Re-applies the Members tab colours. For the owner it also attaches
                            // the swipe handler if the list has none yet.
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

                    swipyRefreshLayoutDirection.setRefreshing(false);
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mListMembers.setVisibility(View.GONE);
                }
            });

        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Utility.getSharedInstance().dismissProgressDialog();
            mTxtWarn.setVisibility(View.VISIBLE);
            mListMembers.setVisibility(View.GONE);
        }
    }

    /**
     * Requests 10 posts starting at offset page for the stored "comm_id". Page 0 replaces mSongss
     * and any other page appends to it, so a page 0 load must come first. The progress dialog
     * opens before the connection check, so the offline branch dismisses it.
     */
    public void getCommunityPost(final int page) {

        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            String communityID = SharedPreferenceManager.getInstance().readString("comm_id", "");
            Call<JsonObject> call = myApplication.getAPIInstance().getCommunityPost(Config.X_API_KEY, communityID, String.valueOf(10), String.valueOf(page));
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        mTxtWarn.setText("No post found");
                        Utility.getSharedInstance().dismissProgressDialog();
                        // Unlike deletMembers, this reads "status" as a JSON boolean.
                        Boolean status = jsonObject.get("status").getAsBoolean();
                        if (status) {
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            Type listType = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            // A body without "resultObject" leaves the posts unchanged; the
                            // progress dialog was already dismissed above.
                            if (jsonObject.get("resultObject") != null) {
                                if (jsonObject.get("resultObject").getAsJsonArray().size() > 0) {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mListMembers.setVisibility(View.VISIBLE);
                                    if (page == 0) {
                                        // Replacing the whole list on page 0 discards posts from
                                        // earlier pages, so a reload starts from a clean list.
                                        mSongss = gson.fromJson(jsonObject.get("resultObject"), listType);
                                        swipyRefreshLayoutDirection.setRefreshing(false);

                                        getMusicList(mSongss);

                                    } else {
                                        ArrayList<SongDetail> temp = gson.fromJson(jsonObject.get("resultObject"), listType);
                                        int countMusic = mSongss.size();
                                        // Appends after the existing items; for example, 10 stored
                                        // posts plus a page of 10 gives 20, and getUpdatedList
                                        // then moves currentPage on by 10.
                                        mSongss.addAll(countMusic, temp);
                                        swipyRefreshLayoutDirection.setRefreshing(false);

                                        getUpdatedList();
                                    }
                                } else {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    // An empty page keeps any posts already loaded; the warning
                                    // appears only when nothing has been loaded yet.
                                    if (mSongss == null) {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mListMembers.setVisibility(View.GONE);

                                    }
                                    Utility.getSharedInstance().dismissProgressDialog();

                                }
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);

                            Utility.getSharedInstance().dismissProgressDialog();

                            mTxtWarn.setVisibility(View.VISIBLE);
                            mListMembers.setVisibility(View.GONE);
                        }
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(getActivity(), "Null", Toast.LENGTH_SHORT).show();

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
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads up to 100 requests from offset 0 for the stored "comm_id" and keeps those whose action
     * is "1" or "3". A non-empty result replaces the members list's adapter with a
     * CommunityRequestAdapter that is given this fragment; an empty one shows "No request found".
     * A false status or a null body gives only a toast and leaves the list as it was.
     */
    public void getRequetstData() {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            String communityID = SharedPreferenceManager.getInstance().readString("comm_id", "");
            Call<JsonObject> call = myApplication.getAPIInstance().getCommunitySentRequest(Config.X_API_KEY, communityID, "100", "0");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // The null check runs first, so "status" is read only from a non-null body.
                    if (jsonObject != null && jsonObject.get("status").getAsBoolean()) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        GetRequestSentbyCommunity getRequestSentbyCommunity = gson.fromJson(jsonObject, GetRequestSentbyCommunity.class);
                        List<GetRequestSentbyCommunityData> getRequestSentbyCommunityDataList = getRequestSentbyCommunity.getResultObject();

                        List<GetRequestSentbyCommunityData> list = new ArrayList<>();
                        if (getRequestSentbyCommunityDataList != null) {
                            for (int i = 0; i < getRequestSentbyCommunityDataList.size(); i++) {
                                GetRequestSentbyCommunityData getRequestSentbyCommunityData = new GetRequestSentbyCommunityData();
                                // For example, entries with actions "1", "2" and "3" keep the
                                // first and the third.
                                if (getRequestSentbyCommunityDataList.get(i).getAction().equalsIgnoreCase("1") || getRequestSentbyCommunityDataList.get(i).getAction().equalsIgnoreCase("3")) {

                                    getRequestSentbyCommunityData.setAction(getRequestSentbyCommunityDataList.get(i).getAction());
                                    getRequestSentbyCommunityData.setRequest(getRequestSentbyCommunityDataList.get(i).getRequest());
                                    getRequestSentbyCommunityData.setCommunityId(getRequestSentbyCommunityDataList.get(i).getCommunityId());
                                    getRequestSentbyCommunityData.setCommunityName(getRequestSentbyCommunityDataList.get(i).getCommunityName());
                                    getRequestSentbyCommunityData.setCreatedAt(getRequestSentbyCommunityDataList.get(i).getCreatedAt());
                                    getRequestSentbyCommunityData.setId(getRequestSentbyCommunityDataList.get(i).getId());
                                    getRequestSentbyCommunityData.setProfilePhoto(getRequestSentbyCommunityDataList.get(i).getProfilePhoto());
                                    getRequestSentbyCommunityData.setUserId(getRequestSentbyCommunityDataList.get(i).getUserId());
                                    getRequestSentbyCommunityData.setUsername(getRequestSentbyCommunityDataList.get(i).getUsername());
                                    getRequestSentbyCommunityData.setStatus(getRequestSentbyCommunityDataList.get(i).getStatus());
                                    list.add(getRequestSentbyCommunityData);
                                }


                            }
                        }


                        swipyRefreshLayoutDirection.setRefreshing(false);

                        if (list.size() > 0) {
                            mListMembers.setVisibility(View.VISIBLE);
                            mTxtWarn.setVisibility(View.GONE);

                            CommunityRequestAdapter communityRequestsSentAdapter = new CommunityRequestAdapter(getActivity(), list, FragmentCommunityDetailsMem.this);
                            mListMembers.setAdapter(communityRequestsSentAdapter);
                        } else {
                            mTxtWarn.setText("No request found");
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mListMembers.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();

                        Toast.makeText(getActivity(), "No request found", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    swipyRefreshLayoutDirection.setRefreshing(false);

                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(getActivity(), "API Issue", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No progress dialog is open here, since it is shown only after the connection check
            // passes.
            swipyRefreshLayoutDirection.setRefreshing(false);

            Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Switches tabs by layout id. Each case sets the two tab flags that the refresh listener
     * reads, and recolours the three tabs with the chosen one highlighted. The Post case sets only
     * flags and colours and starts no request.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layRequest:
                postTabSelected = false;
                requestTabSelected = true;
                mTxtTotalCount.setVisibility(View.GONE);
                getRequetstData();

                mTxtRequest.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                break;

            case R.id.layMember:
                String own_Com = SharedPreferenceManager.getInstance().readString("own_Com", "none");
                String using_id = SharedPreferenceManager.getInstance().readString("id", "none");
                // For the owner, a tap on Members attaches the swipe handler if the list has none.
                if (own_Com.equalsIgnoreCase(using_id) && mListMembers.getItemDecorationCount() == 0) {
                    ItemTouchHelper.SimpleCallback itemTouchHelperCallback =
                            new SwipeForMembers(0, ItemTouchHelper.LEFT, this);
                    new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(mListMembers);

                }
                postTabSelected = false;
                requestTabSelected = false;
                // On success getAllMembers also calls firstColor, which repeats the colouring
                // applied just below.
                getAllMembers();

                postTabSelected = false;
                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.red_color_primary));
                mTxtPost.setTextColor(getResources().getColor(R.color.white));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));

                break;
            case R.id.layPost:
                requestTabSelected = false;
                postTabSelected = true;

                mTxtRequest.setTextColor(getResources().getColor(R.color.white));
                mTxtMember.setTextColor(getResources().getColor(R.color.white));
                mTxtPost.setTextColor(getResources().getColor(R.color.red_color_primary));
                mLayMembers.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayRequest.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                mLayPost.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


                break;

        }

    }


    /**
     * Runs after onCreateView too, so this is where the first members load happens. It also runs
     * when the fragment comes back from AddMemberActivity, so the list is reloaded then.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAllMembers();
    }

    /**
     * Handles only rows whose holder is a CommunityMembersAdapter.HeaderHolder. The dialog cannot
     * be cancelled, so it closes only through Yes or No.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {


        if (viewHolder instanceof CommunityMembersAdapter.HeaderHolder) {
            String name = responseGetCommunityMemDataLis.get(viewHolder.getAdapterPosition()).getUsername();
            final ResponseGetCommunityMemData deletedItem = responseGetCommunityMemDataLis.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();

            confrimDeleteDialog = new Dialog(getActivity());
            confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confrimDeleteDialog.setContentView(R.layout.dialog_confrim_delete);
            confrimDeleteDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            confrimDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confrimDeleteDialog.show();
            confrimDeleteDialog.setCancelable(false);
            Button butYes = confrimDeleteDialog.findViewById(R.id.butYes);
            Button butNo = confrimDeleteDialog.findViewById(R.id.butNo);
            TextView txtMessage = confrimDeleteDialog.findViewById(R.id.txtMsg);
            txtMessage.setText("Are you sure you want to remove this member?");
            TextView txtDialogTitle = confrimDeleteDialog.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Member");
            butNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    confrimDeleteDialog.dismiss();
                    // Nothing was deleted, so rebinding the adapter draws the swiped row back in
                    // place.
                    communityMembersAdapter.notifyDataSetChanged();

                }
            });

            butYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The position is read again when Yes is tapped instead of using
                        // deletedIndex. The delete request is sent, and the row is removed from
                        // the adapter only once the server confirms. Any exception thrown here is
                        // printed and swallowed.
                        deletMembers(responseGetCommunityMemDataLis.get(viewHolder.getAdapterPosition()).getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }


    /**
     * Stores postion in DashBoardActivity.PostionOfPlay, clears the play flag on every other post
     * and flips it on the chosen one, so at most that post is marked playing. For example, with
     * post 2 playing, playPoase(2) stops it, while playPoase(4) stops 2 and starts 4. A null
     * mSongss or adapter ends in an exception that is printed and swallowed; with a null adapter
     * the flags have already changed.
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

            communityPostAdapter.notifyDataSetChanged();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Searches users by s, asking for the first 10 results from offset 0. A non-empty "respon"
     * array shows the search list with a new SerachMemberAdapter in place of the members list. An
     * empty one hides both lists and shows the warning with whatever text it last held, and a body
     * without "respon" changes no views.
     */
    public void searchMembers(String s) {

        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            RequestToSearchUser requestToSearchUser = new RequestToSearchUser();
            requestToSearchUser.setLimit("10");
            requestToSearchUser.setOffset("0");
            requestToSearchUser.setSearchterm(s);
            myApplication.getAPIInstance().searchUsers(Config.X_API_KEY, requestToSearchUser).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        if (jsonObject.get("respon") != null) {
                            JsonArray jsonArrayRespon = jsonObject.get("respon").getAsJsonArray();
                            Gson gson = new Gson();
                            if (jsonArrayRespon.size() > 0) {
                                Utility.getSharedInstance().dismissProgressDialog();
                                mTxtWarn.setVisibility(View.GONE);
                                mListMembers.setVisibility(View.GONE);
                                mListSeacrList.setVisibility(View.VISIBLE);

                                GetSearchMemberResponse getSearchMemberResponse = gson.fromJson(jsonObject, GetSearchMemberResponse.class);
                                List<GetSearchMemberResponseData> getSearchMemberResponseDataList = getSearchMemberResponse.getRespon();
                                SerachMemberAdapter serachMemberAdapter = new SerachMemberAdapter(getActivity(), getSearchMemberResponseDataList);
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
            // No progress dialog is open on this path, since it is shown only after the connection
            // check passes.
            Toast.makeText(getActivity(), "Check internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
