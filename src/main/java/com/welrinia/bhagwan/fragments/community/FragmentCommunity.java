/*
 * Lists the signed-in user's communities in a two-column grid, with pull-to-refresh at both edges
 * and buttons that open the add and search screens. onCreateView builds the view, and initView
 * finds the widgets, reads the stored user id and wires the listeners. getAllCommunity is then
 * called from onResume and from every refresh. Its callback filters the server list and either
 * sets a fresh adapter or shows the warning text. Every branch, including the offline one,
 * dismisses the progress dialog and clears the refresh spinner.
 */
package com.welrinia.bhagwan.fragments.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.CommunityAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.SearchCommunityActivity;
import com.welrinia.bhagwan.front_end_layer.activities.add_community.AddCommunityActivity;
import com.welrinia.bhagwan.models.Community_DAO;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetCommunityResponse;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetCommunityResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCommunity extends Fragment {

    /**
     * Static, so it is shared by every instance; only the context factory sets it.
     */
    private static Context context;
    /**
     * Stored id of the signed-in user, or "none" when none is saved. The filter in getAllCommunity
     * compares each community's parent user id against it.
     */
    private String userID;
    private static final String ARG_KEY_NUMBER = "tab_number";
    private View myView;
    private Message messageobj;
    private TextView mTxtWarn;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    private RecyclerView mGridAlbumview;
    CommunityAdapter communityAdapter;
    MyApplication app;
    /**
     * getAllCommunity declares a local list with this same name, so its results go into that local
     * list and never into this field.
     */
    List<Community_DAO> communities;

    private void initView(View view) {
        // Read once per view creation. If the stored id changes later, the filter keeps using this
        // value until the view is rebuilt.
        userID = SharedPreferenceManager.getInstance().readString("id", "none");
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mTxtWarn = (TextView) view.findViewById(R.id.txtWarn);
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection = (SwipyRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // BOTH lets a pull from either the top or the bottom edge fire the same listener. There is
        // no paging: each refresh fetches the whole list again.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mGridAlbumview = view.findViewById(R.id.listViewAlbum);
        // Two columns, so for example five communities fill three rows, with the last row half
        // empty.
        mGridAlbumview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mGridAlbumview.setItemAnimator(new DefaultItemAnimator());
        communities = new ArrayList<>();
        mGridAlbumview.invalidate();

        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getAllCommunity();
            }
        });
        // The list reloads on resume, so a community created or asked for there shows on return.
        view.findViewById(R.id.btnAddCommunity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddCommunityActivity.class));
            }
        });
        view.findViewById(R.id.btnSearchCommunity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchCommunityActivity.class));
            }
        });
    }


    public static FragmentCommunity newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, i);
        FragmentCommunity frag = new FragmentCommunity();
        frag.setArguments(args);
        return frag;
    }


    public void getAllCommunity() {

        // The dialog is shown before the connectivity check, so the offline branch below has to
        // dismiss it too.
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {

            // The fallback here is an empty string, unlike "none" in initView, so with no stored
            // id the request carries an empty user id.
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            Call<JsonObject> call = app.getAPIInstance().allcombyusrid(userId, Config.X_API_KEY);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonArray = response.body();
                    Gson gson = new Gson();
                    if (jsonArray != null) {
                        new TypeToken<List<Community_DAO>>() {
                        }.getType();

                        // The status is compared as text, ignoring case, so both a JSON true and
                        // the string "TRUE" count as success.
                        if (jsonArray.get("status").getAsString().equalsIgnoreCase("true")) {
                            Utility.getSharedInstance().dismissProgressDialog();
                            GetCommunityResponse obj = gson.fromJson(jsonArray, GetCommunityResponse.class);
                            List<GetCommunityResponseData> communities1 = obj.getResultObject();
                            List<GetCommunityResponseData> communities = new ArrayList<>();

                            // Keeps every community whose action is "1" or "2". A community with
                            // any other action is kept only when its parent user id, as a string,
                            // equals userID ignoring case. Example: action "0" with parentUserId
                            // 42 is kept when userID is "42" and dropped when it is "7".
                            for (int i = 0; i < communities1.size(); i++) {

                                if (communities1.get(i).getAction().equalsIgnoreCase("1") || communities1.get(i).getAction().equalsIgnoreCase("2")) {
                                    // Each kept entry is rebuilt field by field. The copy carries
                                    // only the ten fields set below, and nothing else from the
                                    // parsed object.
                                    GetCommunityResponseData getCommunityResponseData = new GetCommunityResponseData();
                                    getCommunityResponseData.setAction(communities1.get(i).getAction());
                                    getCommunityResponseData.setCommunityName(communities1.get(i).getCommunityName());
                                    getCommunityResponseData.setCreatedAt(communities1.get(i).getCreatedAt());
                                    getCommunityResponseData.setId(communities1.get(i).getId());
                                    getCommunityResponseData.setImageUrl(communities1.get(i).getImageUrl());
                                    getCommunityResponseData.setParentUserId(communities1.get(i).getParentUserId());
                                    getCommunityResponseData.setLongInfo(communities1.get(i).getLongInfo());
                                    getCommunityResponseData.setShortInfo(communities1.get(i).getShortInfo());
                                    getCommunityResponseData.setUsername(communities1.get(i).getUsername());
                                    getCommunityResponseData.setUserId(communities1.get(i).getUserId());

                                    communities.add(getCommunityResponseData);
                                } else {
                                    if (userID.equalsIgnoreCase(String.valueOf(communities1.get(i).getParentUserId()))) {
                                        GetCommunityResponseData getCommunityResponseData = new GetCommunityResponseData();
                                        getCommunityResponseData.setAction(communities1.get(i).getAction());
                                        getCommunityResponseData.setCommunityName(communities1.get(i).getCommunityName());
                                        getCommunityResponseData.setCreatedAt(communities1.get(i).getCreatedAt());
                                        getCommunityResponseData.setId(communities1.get(i).getId());
                                        getCommunityResponseData.setImageUrl(communities1.get(i).getImageUrl());
                                        getCommunityResponseData.setParentUserId(communities1.get(i).getParentUserId());
                                        getCommunityResponseData.setLongInfo(communities1.get(i).getLongInfo());
                                        getCommunityResponseData.setShortInfo(communities1.get(i).getShortInfo());
                                        getCommunityResponseData.setUsername(communities1.get(i).getUsername());
                                        getCommunityResponseData.setUserId(communities1.get(i).getUserId());

                                        communities.add(getCommunityResponseData);

                                    }
                                }
                            }

                            // A new adapter is created on every fetch, replacing the old one. An
                            // empty filtered list hides the grid and shows the warning instead.
                            if (communities.size() > 0) {
                                communityAdapter = new CommunityAdapter(getActivity(), communities);
                                mGridAlbumview.setAdapter(communityAdapter);
                                mTxtWarn.setVisibility(View.GONE);
                                mGridAlbumview.setVisibility(View.VISIBLE);
                            } else {
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mGridAlbumview.setVisibility(View.GONE);
                            }


                            // The spinner stops only after the grid or the warning has been put in
                            // place for this response.
                            swipyRefreshLayoutDirection.setRefreshing(false);
                        } else {
                            // A status other than "true" is shown the same way as an empty result.
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mGridAlbumview.setVisibility(View.GONE);
                            Utility.getSharedInstance().dismissProgressDialog();
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mGridAlbumview.setVisibility(View.GONE);
                        Utility.getSharedInstance().dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mGridAlbumview.setVisibility(View.GONE);
                }
            });
        } else {
            // Only this branch changes the warning text. The other branches show whatever text the
            // layout holds, or this message if an earlier offline pass set it.
            mTxtWarn.setText("Opps no internet connection");
            swipyRefreshLayoutDirection.setRefreshing(false);
            Utility.getSharedInstance().dismissProgressDialog();
            mTxtWarn.setVisibility(View.VISIBLE);
            mGridAlbumview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        myView = inflater.inflate(R.layout.fragment_connection, container, false);
        // Used only to obtain the API instance in getAllCommunity; a new one is made each time the
        // view is built.
        app = new MyApplication();
        initView(myView);
        // An ad is requested on every view creation, including when the user returns to this tab.
        Utility.getSharedInstance().showAdsFullScreen();
        IronSource.loadInterstitial();
        return myView;
    }

    @Override
    public void onResume() {
        // onResume comes after onCreateView, so the first fetch starts here, once initView has
        // found the views and read userID.
        super.onResume();

        getAllCommunity();
    }

    public static FragmentCommunity newInstance(Context context) {


        FragmentCommunity com = new FragmentCommunity();
        // Unlike the about-us factory, this one needs a non-null context, because
        // getApplicationContext is called on it directly.
        com.context = context.getApplicationContext();
        return com;
    }
}
