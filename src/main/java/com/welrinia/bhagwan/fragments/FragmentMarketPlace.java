/*
 * Lists marketplace products in a vertical RecyclerView. initView binds the views and at once
 * calls getProducts with an empty search term. getProducts posts a RequestSearchMedia and checks
 * that "error" is 0 and the "respon" array is non-empty. It then parses that array into
 * MarketPlaceData and binds a new ProductAdapter. Other outcomes show the warning text and hide
 * the list. The fields bound in initView are shared with the asynchronous callback, so they must
 * be set before the request is made.
 */
package com.welrinia.bhagwan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.ProductAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.ResponseModel.MarketPlace.MarketPlaceData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMarketPlace extends Fragment {

    /**
     * Bundle key under which newInstance(int) stores the tab number.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";
    /**
     * Set to accept both directions but hidden in initView, and no refresh listener is attached in
     * this class, so the code here only ever calls setRefreshing(false) on it.
     */
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    private View myView;
    private TextView mTxtWarn;
    /**
     * Replaced by the parsed list each time a non-empty "respon" array arrives.
     */
    private List<MarketPlaceData> marketPlaceDataList;
    private static Context context;
    private RecyclerView mMySongsListView;
    private void initView(View rootView) {
        rootView.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));

        mTxtWarn = rootView.findViewById(R.id.txtWarn);
        // The warning starts hidden and is shown only by a failed or empty load.
        mTxtWarn.setVisibility(View.GONE);
        swipyRefreshLayoutDirection = rootView.findViewById(R.id.swipe_refresh_layout);
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyRefreshLayoutDirection.setVisibility(View.GONE);


        mMySongsListView = rootView.findViewById(R.id.listViewAlbum);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mMySongsListView.setLayoutManager(linearLayoutManager);
        mMySongsListView.setItemAnimator(new DefaultItemAnimator());

        // Loading starts from initView, so it runs on each onCreateView before the view is
        // returned.
        getProducts("");
    }

    public FragmentMarketPlace() {

    }

    public static FragmentMarketPlace newInstance(int tabNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tabNumber);
        FragmentMarketPlace fragment = new FragmentMarketPlace();
        fragment.setArguments(args);

        return fragment;
    }



    /**
     * The search argument goes into the request unchanged; initView passes an empty string.
     */
    public void getProducts(String search) {
        MyApplication myapplication = new MyApplication();
        RequestSearchMedia searchMediaSection = new RequestSearchMedia();

        // The paging values are sent as strings, and this method always sends limit 1200 and
        // offset 0 and never asks for a later page.
        searchMediaSection.setLimit("1200");
        searchMediaSection.setOffset("0");
        searchMediaSection.setSearchterm(search);


        SharedPreferenceManager.getInstance().readString("category", "0");
        // Connectivity is checked against getContext, so the fragment must be attached when this
        // runs.
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            myapplication.getAPIInstance().getProductsSearcg(Config.X_API_KEY, searchMediaSection).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        // Only an "error" value of 0 reaches parsing; any other number goes to the
                        // warning branch.
                        if (jsonObject.get("error").getAsInt() == 0) {
                            Gson gson = new Gson();
                            Type userType = new TypeToken<List<MarketPlaceData>>() {
                            }.getType();

                            // If "respon" is missing, nothing in the UI changes: the warning, list
                            // and refresh indicator keep their current state.
                            if (jsonObject.get("respon") != null) {
                                // An empty array, such as [], takes the else branch and shows the
                                // warning instead of an empty list.
                                if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                    // The TypeToken keeps the List<MarketPlaceData> element type,
                                    // which Gson needs because generic types are erased at
                                    // runtime.
                                    marketPlaceDataList = gson.fromJson(jsonObject.get("respon"), userType);
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    if(marketPlaceDataList!=null && marketPlaceDataList.size()<0){
                                        swipyRefreshLayoutDirection.setRefreshing(false);
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                    // A new adapter is built on each load and replaces any
                                    // previous one on the RecyclerView.
                                    ProductAdapter marketAdapter = new ProductAdapter(getActivity(),marketPlaceDataList);
                                    mMySongsListView.setAdapter(marketAdapter);


                                } else {
                                    swipyRefreshLayoutDirection.setRefreshing(false);
                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);

                                }
                            }
                        } else {
                            // Reached when the server reports a non-zero "error".
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);

                        }
                    } else {

                        // Reached when Retrofit returns a null body, for example on an
                        // unsuccessful HTTP status.
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // The network-failure path only swaps visibility and does not touch the
                    // refresh indicator.
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }
            });
        } else {
            // The offline path stops the refresh indicator and shows a toast, but leaves list and
            // warning visibility as they were.
            swipyRefreshLayoutDirection.setRefreshing(false);


            Toast.makeText(getActivity(), "No internet connection ", Toast.LENGTH_SHORT).show();
        }

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_market_place, container, false);
        initView(myView);
        // The full-screen ad is requested after initView has already started the product request.
        Utility.getSharedInstance().showAdsFullScreen();


        return myView;
    }

    /**
     * Stores the application context in the static field and returns an instance without an
     * arguments Bundle.
     */
    public static FragmentMarketPlace newInstance(Context activity) {
        FragmentMarketPlace fragmentAboutUs = new FragmentMarketPlace();
        context = activity.getApplicationContext();
        return fragmentAboutUs;
    }


}
