/*
 * Shows the episodes of one discourse, chosen by the discourse name and language id saved in
 * shared preferences, with a header holding its name and cover and a vertical list below.
 * onCreateView resets the offset and calls initView. initView wires the views and runs
 * firstTimeAPICALL, whose callback parses the response into the static mSongss list. That list is
 * then read by the adapter, by the play toggle and by the download-all action. Downloads are
 * handed off through DashBoardActivity's static series list and its static context. The current
 * instance is also kept in a public static field.
 */
package com.welrinia.bhagwan.fragments.discourses;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.DiscouserSongsAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAudioDiscourses extends Fragment {

    /**
     * Static, so the list outlives the fragment and is shared by every instance. A first load
     * replaces it wholesale; later loads append to it.
     */
    public static ArrayList<SongDetail> mSongss = new ArrayList<>();

    private TextView mTxtWarn;
    private static final String ARG_KEY_NUMBER = "tab_number";
    private ImageView imgOpenDrawer;
    private TextView mTxtLang;
    private TextView mtxtDisCousName;
    private TextView DownloadAll;
    private TextView txtDescription;
    private DiscouserSongsAdapter shortSongsAdapter;
    /**
     * Points at the instance whose view was built most recently.
     */
    public static FragmentAudioDiscourses fragmentAudioDiscourses;
    private ImageView imgDisc;
    private static Context context;
    /**
     * Grows by 10 for each response handled and is reset to 0 whenever the view is built. Only a
     * zero value makes a response replace the list instead of appending. The request itself always
     * sends offset "0".
     */
    int loadOffset = 0;
    private RecyclerView mMySongsListView;
    private View myView;


    /**
     * Clears the dashboard's series list, copies the whole current list into it, then starts a
     * download of only the first item through the dashboard. With an empty list nothing happens,
     * and the series list keeps its old contents.
     */
    private void DownloadAllADO(){

        if (mSongss != null && mSongss.size() >0){
            DashBoardActivity.mSongssSeries.clear();
            for (int  i=0 ; i< mSongss.size() ; i++){
                DashBoardActivity.mSongssSeries.add(mSongss.get(i));

            }


            if (DashBoardActivity.mSongssSeries != null && DashBoardActivity.mSongssSeries.size() > 0){
                DashBoardActivity.context.downloadfromOtherFragmentSerise(DashBoardActivity.mSongssSeries.get(0));
            }



        }
    }
    private void initView(View view) {
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));

        mTxtLang = (TextView) view.findViewById(R.id.txtLang);
        DownloadAll = (TextView) view.findViewById(R.id.DownloadAll);
        txtDescription = (TextView) view.findViewById(R.id.txtDescription);

        mMySongsListView = (RecyclerView) view.findViewById(R.id.FragmentAudioCommon);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());


        mMySongsListView.setLayoutManager(llm);
        mMySongsListView.setItemAnimator(new DefaultItemAnimator());

        // Looks up the same view again. Both the description text and this button start the same
        // download-all.
        DownloadAll = (Button) view.findViewById(R.id.DownloadAll);






        txtDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadAllADO();
            }
        });
        DownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadAllADO();
            }
        });


        imgDisc = (ImageView) view.findViewById(R.id.disImg);
        mtxtDisCousName = (TextView) view.findViewById(R.id.txtDiscousename);
        mTxtWarn = (TextView) view.findViewById(R.id.txtWarn);


        // Runs after the header views and the warning text are found, because the response
        // callback writes to them.
        thread();


        imgOpenDrawer = (ImageView) view.findViewById(R.id.imgOpenDrawer);
        // The click handler casts the host to DashBoardActivity, so this fragment must sit in that
        // activity.
        imgOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((DashBoardActivity) getActivity()).openDrawerTab();

            }
        });



    }


    /**
     * The header takes its name and cover from the first song, so the list must not be empty; the
     * only caller passes it after checking that the response array has items. The cover URL is
     * PIC_URL plus "cover/" plus the URL-encoded file name, so for example "a b.jpg" becomes
     * "a%20b.jpg".
     */
    private void getMusicList(final ArrayList<SongDetail> mSongs) {
        mMySongsListView.setVisibility(View.VISIBLE);
        mTxtWarn.setVisibility(View.GONE);


        mtxtDisCousName.setText("" + mSongs.get(0).getName());


        Picasso.with(context)

                .load(Config.PIC_URL + "cover/" + Uri.encode(mSongs.get(0).getCover()))
                .placeholder(R.drawable.default_music)   // optional
                .error(R.drawable.default_music)      // optional
                .into(imgDisc);


        // The adapter gets the list object itself, so entries later appended to that same list
        // show up after notifyDataSetChanged.
        shortSongsAdapter = new DiscouserSongsAdapter(getActivity(), mSongs, this);
        mMySongsListView.setAdapter(shortSongsAdapter);


        if (shortSongsAdapter != null)
            shortSongsAdapter.notifyDataSetChanged();


        loadOffset += 10;

    }

    /**
     * Called after new songs are appended to mSongss. The new rows appear only because the adapter
     * still holds that same list object.
     */
    private void getUpdatedList() {

        if (shortSongsAdapter != null) {
            shortSongsAdapter.notifyDataSetChanged();

        }

        loadOffset += 10;


    }

    public static FragmentAudioDiscourses newInstance(int tabNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tabNumber);
        FragmentAudioDiscourses fragmentAudioCommon = new FragmentAudioDiscourses();
        fragmentAudioCommon.setArguments(args);
        return fragmentAudioCommon;
    }

    private void thread() {
        // On the main thread runOnUiThread runs the action at once, so the request starts inside
        // initView. getActivity must not be null at this point.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                firstTimeAPICALL();
            }
        });
    }


    public void firstTimeAPICALL() {


        MyApplication myApplication = new MyApplication();

        // The language id, with a default of "1", is sent as the album id, and the saved discourse
        // name is sent as the search term. Up to 200 entries are asked for in one call.
        String langID = SharedPreferenceManager.getInstance().readString("langID", "1");
        RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
        requestSearchMedia.setLimit("200");
        requestSearchMedia.setAlbum_id(langID);
        requestSearchMedia.setOffset("0");
        requestSearchMedia.setQuedisc(2);
        requestSearchMedia.setShould_orderby_name(false);

        requestSearchMedia.setSearchterm(SharedPreferenceManager.getInstance().readString("discorseName"));


        SharedPreferenceManager.getInstance().readString("category", "0");


        // When offline nothing happens: no dialog is shown and the list and warning stay as they
        // were.
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {

            Utility.getSharedInstance().showProgressDialog(getActivity());
            Call<JsonObject> call = myApplication.getAPIInstance().searchAudioQA(Config.X_API_KEY, requestSearchMedia);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    JsonObject jsonArray = response.body();
                    if (jsonArray != null) {
                        // An "error" value of 0 means success. The dialog is dismissed before
                        // "respon" is checked, so a response without that key leaves the list and
                        // views unchanged.
                        if (jsonArray.get("error").getAsInt() == 0) {
                            Gson gson = new Gson();
                            Utility.getSharedInstance().dismissProgressDialog();
                            Type type = new TypeToken<List<SongDetail>>() {
                            }.getType();
                            if (jsonArray.get("respon") != null) {
                                if (jsonArray.get("respon").getAsJsonArray().size() > 0) {
                                    mTxtWarn.setVisibility(View.GONE);
                                    mMySongsListView.setVisibility(View.VISIBLE);
                                    // The first response after the view is built replaces the
                                    // list; a later call on the same view appends. Example: a
                                    // first response of 30 songs gives 30 entries and offset 10,
                                    // and a second response of 30 songs gives 60 entries and
                                    // offset 20.
                                    if (loadOffset == 0) {
                                        mSongss = gson.fromJson(jsonArray.get("respon"), type);

                                        getMusicList(mSongss);
                                    } else {
                                        ArrayList<SongDetail> songs = gson.fromJson(jsonArray.get("respon"), type);
                                        // Inserting at the current size adds the new songs at the
                                        // end of the list.
                                        mSongss.addAll(mSongss.size(), songs);
                                        getUpdatedList();
                                    }
                                    if (mSongss != null && mSongss.size() < 0) {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The toast is shown only while the fragment is attached,
                                    // because getActivity returns null after it is detached.
                                    if (getActivity() != null)
                                        Toast.makeText(FragmentAudioDiscourses.this.getActivity(), "No episodes found for selected language", Toast.LENGTH_SHORT).show();

                                    mTxtWarn.setVisibility(View.VISIBLE);
                                    mMySongsListView.setVisibility(View.GONE);
                                    if (mSongss != null && mSongss.size() == 0) {
                                        mTxtWarn.setVisibility(View.VISIBLE);
                                        mMySongsListView.setVisibility(View.GONE);
                                    }

                                    Utility.getSharedInstance().dismissProgressDialog();
                                }

                            }
                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMySongsListView.setVisibility(View.GONE);
                        }

                    } else {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        myView = inflater.inflate(R.layout.fragment_discoures, container, false);
        context = inflater.getContext().getApplicationContext();

        fragmentAudioDiscourses = this;

        loadOffset = 0;
        initView(myView);

        Utility.getSharedInstance().showAdsFullScreen();
        IronSource.loadInterstitial();
        return myView;
    }


    /**
     * Records the position in the dashboard, clears the play flag on every other song, then
     * toggles the flag on the chosen one, so at most one song is marked. Example: with song 1
     * playing, tapping song 2 marks only song 2, and tapping song 2 again leaves none marked. A
     * position out of range throws; the exception is caught and printed after the other flags have
     * already been cleared.
     */
    public void playPoase(int position) {
        DashBoardActivity.PostionOfPlay = position;

        try {

            //play / pause request
            if (mSongss != null) {
                for (int i = 0; i < mSongss.size(); i++) {
                    if (i != position) {

                        mSongss.get(i).setPlayStop(false);
                    }
                }
            }


            if (mSongss.get(position).getPlayStop()) {
                mSongss.get(position).setPlayStop(false);
            } else {
                mSongss.get(position).setPlayStop(true);
            }


            // The whole list is refreshed because two rows may change at once: the one switched
            // off and the one toggled.
            if (shortSongsAdapter != null) {
                shortSongsAdapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
