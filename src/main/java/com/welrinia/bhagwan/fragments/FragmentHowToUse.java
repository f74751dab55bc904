/*
 * Shows a scrollable carousel of tutorial images loaded from the server. onCreateView inflates the
 * layout, initView finds the DiscreteScrollView, and getImges then requests the images. The
 * callback parses the JSON into GetTuturialModelRespnse and binds its list to a HowToUseAdapter.
 * Every request outcome dismisses the shared progress dialog. Each time the view is created, a
 * full-screen ad is also requested and an IronSource interstitial is loaded.
 */
package com.welrinia.bhagwan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.HowToUseAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.about_us.FragmentAboutUs;
import com.welrinia.bhagwan.models.ResponseModel.GetTuturialModelRespnse;
import com.welrinia.bhagwan.models.ResponseModel.GetTuturialModelRespnseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHowToUse extends Fragment {

    /**
     * Bundle key under which newInstance(int) stores the tab number.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";
    private View myView;
    private DiscreteScrollView mRecycleView;
    /**
     * Replaced by the parsed list on each successful response and handed to the adapter.
     */
    private ArrayList<GetTuturialModelRespnseData> getTuturialModelRespnseData;
    private static Context context;

    /**
     * Must run before getImges, because the response callback writes to mRecycleView.
     */
    private void initView(View rootView) {
        rootView.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mRecycleView = rootView.findViewById(R.id.howTouseRecycleView);

    }

    public FragmentHowToUse() {

    }

    public static FragmentHowToUse newInstance(int tabNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tabNumber);
        FragmentHowToUse fragment = new FragmentHowToUse();
        fragment.setArguments(args);

        return fragment;
    }

    public void getImges() {
        // A new MyApplication is constructed here only to reach getAPIInstance.
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            SharedPreferenceManager.getInstance().readString("id", "");
            // The dialog is shown only on the connected path; the success, empty-body and failure
            // callbacks each dismiss it.
            Utility.getSharedInstance().showProgressDialog(getActivity());
            SharedPreferenceManager.getInstance().readString("category", "1");
            // The request always passes the same two literal arguments, whatever tab or
            // preferences are set.
            myApplication.getAPIInstance().getAllImages(Config.X_API_KEY, "16", "0").enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // Retrofit gives a null body for unsuccessful HTTP responses, and that case
                    // falls through to the else branch that only closes the dialog.
                    JsonObject object = response.body();
                    if (object != null) {
                        GetTuturialModelRespnse data = new Gson().fromJson(object, GetTuturialModelRespnse.class);
                        getTuturialModelRespnseData = data.getRespon();

                        HowToUseAdapter adapter = new HowToUseAdapter(getActivity(), getTuturialModelRespnseData);
                        mRecycleView.setAdapter(adapter);
                        // Passing the item count as the off-screen count lays out views for every
                        // tutorial item, not only those next to the visible one.
                        mRecycleView.setOffscreenItems(getTuturialModelRespnseData.size());

                        Utility.getSharedInstance().dismissProgressDialog();
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        } else {

            // Nothing was shown on the offline path, so this dismiss only guards against a dialog
            // left open by an earlier call; the toast tells the user why nothing loaded.
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: inflate, then initView to bind mRecycleView, then getImges, whose
        // callback relies on that view.
        myView = inflater.inflate(R.layout.fragment_how_to_use, container, false);
        initView(myView);
        getImges();
        Utility.getSharedInstance().showAdsFullScreen();
        // Runs on every onCreateView, so each time the view is rebuilt another interstitial is
        // loaded.
        IronSource.loadInterstitial();
        return myView;
    }

    public static FragmentAboutUs newInstance(Context activity) {
        FragmentAboutUs fragmentAboutUs = new FragmentAboutUs();
        context = activity.getApplicationContext();
        return fragmentAboutUs;
    }
}
