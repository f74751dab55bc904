/*
 * Shows news articles in a vertical list. initView starts with the list hidden and the warning
 * shown, then calls getNews. getNews posts a GetNewsModel with an empty search term, limit 10000
 * and offset 0. When "error" is 0, the "respon" array is parsed into GetNewsModel items and bound
 * through SectionAdapterOfArticles. The shared progress dialog is shown before the request and
 * dismissed on every outcome.
 */
package com.welrinia.bhagwan.fragments.News;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.SectionAdapterOfArticles;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.ResponseModel.GetNewsModel;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentNews extends Fragment {
    private static final String ARG_KEY_NUMBER = "tab_number";
    private View myView;
    /**
     * Starts empty and is replaced by the parsed list on each successful response.
     */
    List<GetNewsModel> newsArticles = new ArrayList<>();
    private RecyclerView mRecycleView;
    private TextView mtxtWarn;

    private void initView(View rootView) {
        rootView.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mRecycleView = rootView.findViewById(R.id.newsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mtxtWarn = rootView.findViewById(R.id.txtWarn);
        // Default state before any data arrives: a slow, failed or null-body load leaves the
        // warning showing.
        mRecycleView.setVisibility(View.GONE);
        mtxtWarn.setVisibility(View.VISIBLE);
        getNews();
    }

    public FragmentNews() {

    }

    public static FragmentNews newInstance(int tabNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tabNumber);
        FragmentNews fragment = new FragmentNews();
        fragment.setArguments(args);
        return fragment;
    }

    public void getNews() {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            SharedPreferenceManager.getInstance().readString("id", "");
            Utility.getSharedInstance().showProgressDialog(getActivity());
            // The same GetNewsModel class is used both as the request body and as the element type
            // of the response list.
            GetNewsModel getNewsModel = new GetNewsModel();
            getNewsModel.setSearchterm("");
            // Limit and offset are strings; this always requests from offset 0 with a limit of
            // 10000 and never fetches a later page.
            getNewsModel.setLimit("10000");
            getNewsModel.setOffset("0");
            SharedPreferenceManager.getInstance().readString("category", "1");
            myApplication.getAPIInstance().getNes(Config.X_API_KEY,getNewsModel).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject object = response.body();
                    if (object != null) {
                        if (object.get("error").getAsInt() == 0) {
                            object.get("respon").getAsJsonArray();
                            // The TypeToken preserves List<GetNewsModel> so Gson can build typed
                            // elements despite erasure.
                            Type userType = new TypeToken<List<GetNewsModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            newsArticles = gson.fromJson(object.get("respon"), userType);
                            // The adapter is set even for an empty list, and the literal "1" is
                            // passed through to it as given.
                            SectionAdapterOfArticles sectionAdapterOfArticles = new SectionAdapterOfArticles(getActivity(), newsArticles, "1");
                            mRecycleView.setAdapter(sectionAdapterOfArticles);
                            // With 0 parsed articles the list stays hidden and the warning shows;
                            // with 3 articles the list is shown and the warning hidden.
                            if (newsArticles.size() > 0) {
                                mRecycleView.setVisibility(View.VISIBLE);
                                mtxtWarn.setVisibility(View.GONE);
                            } else {
                                mRecycleView.setVisibility(View.GONE);
                                mtxtWarn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mRecycleView.setVisibility(View.GONE);
                            mtxtWarn.setVisibility(View.VISIBLE);
                        }
                        // One dismiss covers both the success branch and the server-error branch.
                        Utility.getSharedInstance().dismissProgressDialog();
                    } else {
                        // A null body only closes the dialog, so the visibility set by initView or
                        // by an earlier load stays as it is.
                        Utility.getSharedInstance().dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    mRecycleView.setVisibility(View.GONE);
                    mtxtWarn.setVisibility(View.VISIBLE);

                }
            });
        } else {
            // No dialog was shown on the offline path, so this only closes one left open by an
            // earlier call.
            Utility.getSharedInstance().dismissProgressDialog();
            mRecycleView.setVisibility(View.GONE);
            mtxtWarn.setVisibility(View.VISIBLE);

            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_news, container, false);
        // initView starts getNews before the view is returned, so the callback can find
        // mRecycleView and mtxtWarn already bound.
        initView(myView);

        return myView;
    }
}
