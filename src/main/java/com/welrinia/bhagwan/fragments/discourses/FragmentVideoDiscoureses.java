/*
 * Loads a list of discourse videos from a search API, shows them in a RecyclerView under a header
 * image and title, and hands downloads to DownloadService. On view creation, initView binds the
 * views and runs firstTimeCall; its Retrofit callback fills the static result list and builds the
 * adapter in getVideoList. The static list is the shared state: the bulk and single download
 * paths, the play-state methods and the search refresh all read or replace it. Bulk download
 * copies it into DashBoardActivity's shared queue, and downloadVDOSerise then works from the head
 * of that queue.
 */
package com.welrinia.bhagwan.fragments.discourses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.DisCourserVideoAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DownloadService;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.ResponseModel.GetAllVideos.GetVideoResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetAllVideos.GetVideoResponseData;
import com.welrinia.bhagwan.models.RoomDb.DatabaseClient;
import com.welrinia.bhagwan.models.RoomDb.DbTable;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.RecyclerItemClickListener;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class FragmentVideoDiscoureses extends Fragment {
    /**
     * Results of the most recent successful fetch. Each response replaces this list rather than
     * appending to it. Because it is static, it outlives any single fragment instance and is what
     * the download and play-state methods index into.
     */
    public static List<GetVideoResponseData> getEventResponseDataRespon = new ArrayList<>();
    /**
     * Set in onCreateView to the fragment whose view was created last, giving static access to
     * that instance.
     */
    public static FragmentVideoDiscoureses fragmentVideoDiscoureses;
    private static final String ARG_KEY_NUMBER = "tab_number";
    private TextView mTxtLang;
    private View myView;
    private DisCourserVideoAdapter disCourserVideoAdapter;
    private RecyclerView mMySongsListView;
    private TextView mTxtWarn, mtxtDisCousName, txtDescription;
    /**
     * Holds the application context taken in onCreateView; the database check, the Room insert and
     * Picasso all use it.
     */
    private static Context context;
    private ImageView imgOpenDrawer, imgDisc;
    private static final int PERMISSION_REQUEST_CODE = 1;
    TextView downloadAllButton;

    /**
     * Stores the tab number in the arguments bundle under "tab_number"; no shown code reads it
     * back.
     */
    public static FragmentVideoDiscoureses newInstance(int number) {
        FragmentVideoDiscoureses fragment = new FragmentVideoDiscoureses();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, number);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the application context rather than the inflater's own context, so the static field
        // holds the app-wide context.
        context = inflater.getContext().getApplicationContext();
        myView = inflater.inflate(R.layout.fragment_discoures, container, false);
        initView(myView);

        // Each time the view is created, a full-screen ad is shown and another IronSource
        // interstitial is loaded.
        Utility.getSharedInstance().showAdsFullScreen();
        IronSource.loadInterstitial();
        fragmentVideoDiscoureses = FragmentVideoDiscoureses.this;
        return myView;
    }
    int currentPage =0;
    private void initView(View view) {
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mTxtLang = view.findViewById(R.id.txtLang);
        mMySongsListView = view.findViewById(R.id.FragmentAudioCommon);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mMySongsListView.setLayoutManager(mLayoutManager);
        mMySongsListView.setItemAnimator(new DefaultItemAnimator());
        imgDisc = view.findViewById(R.id.disImg);
        mtxtDisCousName = view.findViewById(R.id.txtDiscousename);
        mTxtWarn = view.findViewById(R.id.txtWarn);
        downloadAllButton = view.findViewById(R.id.DownloadAll);

        txtDescription = view.findViewById(R.id.txtDescription);
        // The description text and the Download All button both start the same bulk download.
        txtDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadAllVDO();
            }
        });

        downloadAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadAllVDO();
            }
        });

            currentPage =0;
        // onCreateView runs on the main thread, so runOnUiThread runs firstTimeCall right away.
        // Its network result comes back later through the callback, by which time the list, header
        // and warning views are already bound.
        thread();
        imgOpenDrawer = view.findViewById(R.id.imgOpenDrawer);
        imgOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DashBoardActivity) getActivity()).openDrawerTab();
            }
        });
    }
    /**
     * Clears DashBoardActivity's shared queue, refills it from the current list and starts with
     * the head. For example, three videos give the queue [v0, v1, v2] and a call to
     * downloadVDOSerise(v0). A null or empty list leaves the queue untouched.
     */
    private void DownloadAllVDO() {
        if (getEventResponseDataRespon != null && getEventResponseDataRespon.size() > 0) {
            DashBoardActivity.getEventResponseDataResponQue.clear();
            for (int i = 0; i < getEventResponseDataRespon.size(); i++) {
                DashBoardActivity.getEventResponseDataResponQue.add(getEventResponseDataRespon.get(i));
            }

            downloadVDOSerise(DashBoardActivity.getEventResponseDataResponQue.get(0));

        }

    }
    /**
     * Works on the queue head. If the head is not yet stored, it starts DownloadService for it and
     * leaves the queue as it is. If the head is stored, it removes index 0 and recurses. For
     * example, with queue [a, b, c] where a and b are stored, it removes a, recurses on b, removes
     * b, recurses on c and starts the service for c. On an empty queue it does nothing.
     */
    public void downloadVDOSerise(GetVideoResponseData getVideoResponseData) {
        if (DashBoardActivity.getEventResponseDataResponQue != null && DashBoardActivity.getEventResponseDataResponQue.size() > 0) {
            if (checkAvaiblity(getVideoResponseData)) {
                Toast.makeText(getActivity(), "Saving Video Offline...", Toast.LENGTH_SHORT).show();
                // The URL-encoded file name is sent as the file name and is also appended to
                // BASE_VIDEO_URL to form the download URL.
                String url = Uri.encode(getVideoResponseData.getFile());
                Intent i = new Intent(getActivity(), DownloadService.class);
                String Download_URL = Config.BASE_VIDEO_URL + Uri.encode(getVideoResponseData.getFile());
                // The id with the "VDO" suffix is the same key checkAvaiblity looks up in
                // TRACK_TABLE, so the two must stay in step.
                i.putExtra("id", getVideoResponseData.getId() + "VDO");
                i.putExtra("File_Name", url);
                i.putExtra("Type", "mp3");
                i.putExtra("URL", Download_URL);
                i.putExtra("name", getVideoResponseData.getName());
                i.putExtra("Image", getVideoResponseData.getCover());
                i.putExtra("Image_URL", Config.BASE_VIDEO_URL_COVER + Uri.encode(getVideoResponseData.getCover()));
                i.putExtra("Image", getVideoResponseData.getCover());
                getActivity().startService(i);
            } else {
                // Already stored: drop it from the queue and continue with the next one
                if (DashBoardActivity.getEventResponseDataResponQue != null && DashBoardActivity.getEventResponseDataResponQue.size() > 0)
                    DashBoardActivity.getEventResponseDataResponQue.remove(0);

                if (DashBoardActivity.getEventResponseDataResponQue != null && DashBoardActivity.getEventResponseDataResponQue.size() > 0)
                    downloadVDOSerise(DashBoardActivity.getEventResponseDataResponQue.get(0));

            }
        }
    }
    // Returns false when the video is already in the local track table
    private boolean checkAvaiblity(GetVideoResponseData getVideoResponseData) {
        // Starts as true, and any exception while opening or querying the database is swallowed. A
        // failed lookup therefore counts as not stored, and the download goes ahead.
        boolean check = true;
        Cursor cursor;
        try {
            SQLiteDatabase sqLiteDatabase = new DataSQLHelper(context.getApplicationContext()).getWritableDatabase();

            // The id is passed as a bound argument; only a match on the suffixed id makes the
            // video count as already stored.
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM TRACK_TABLE WHERE id=?", new String[]{getVideoResponseData.getId() + "VDO"});

            if (cursor.getCount() > 0) {
                check = false;
            }
            cursor.close();
            sqLiteDatabase.close();

        } catch (Exception e) {

        }


        return check;
    }
    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

    }
    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is granted to the host activity.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    public void videoDataNew(String id) {

    }
    /**
     * Single-video path. Without permission it only raises the permission request and starts
     * nothing, so the user has to tap again. With permission, it skips videos already in
     * TRACK_TABLE; otherwise it records the video in Room and starts the service. Unlike the
     * series path, it never touches the shared queue.
     */
    public void downloadVDO(GetVideoResponseData getVideoResponseData){
        if (checkPermission()) {
            if (checkAvaiblity(getVideoResponseData)) {
                if(getVideoResponseData!=null)
                saveDb(getVideoResponseData);
                Toast.makeText(getActivity(), "Saving Video Offline...", Toast.LENGTH_SHORT).show();

                String url = Uri.encode(getVideoResponseData.getFile());
                Intent i = new Intent(getActivity(), DownloadService.class);
                String Download_URL = Config.BASE_VIDEO_URL + Uri.encode(getVideoResponseData.getFile());
                i.putExtra("id", getVideoResponseData.getId() + "VDO");
                i.putExtra("File_Name", url);
                i.putExtra("Type", "mp3");
                i.putExtra("URL", Download_URL);
                i.putExtra("name", getVideoResponseData.getName());
                i.putExtra("Image", getVideoResponseData.getCover());
                i.putExtra("Image_URL", Config.BASE_VIDEO_URL_COVER + Uri.encode(getVideoResponseData.getCover()));
                i.putExtra("Image", getVideoResponseData.getCover());
                getActivity().startService(i);

            } else {
                Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            requestPermission();
        }
    }
    /**
     * Inserts a DbTable row marked as downloaded. The file name is the video name, or file_name
     * when the name is null. Integer.parseInt runs on both the video id and the stored user id
     * (default "0"), so a non-numeric value throws inside doInBackground.
     */
    private void saveDb(GetVideoResponseData res) {
        @SuppressLint("StaticFieldLeak")
       class SaveTask extends AsyncTask<GetVideoResponseData, Void, Void> {

           @Override
           protected Void doInBackground(GetVideoResponseData... voids) {

                DbTable task = new DbTable();
                task.setDownloaded(true);
                if(res.getName()!=null) {
                      task.setFileName(res.getName());
                   }
                   else {
                     task.setFileName(res.getFile_name());
                   }

                   task.setSongId(Integer.parseInt(res.getId()));
                   task.setUserId(Integer.parseInt(SharedPreferenceManager.getInstance().readString("id", "0")));



               //adding to database
               DatabaseClient.getInstance(context).getAppDatabase()
                       .dbDao()
                       .insert(task);
               return null;
           }

           @RequiresApi(api = Build.VERSION_CODES.O)
           @Override
           protected void onPostExecute(Void aVoid) {
               super.onPostExecute(aVoid);

               // Runs on the main thread after the insert, so getTasks sees the new row; it is
               // called on a newly constructed DashBoardActivity with the static context.
               new DashBoardActivity().getTasks(context);
           }
       }

        SaveTask st = new SaveTask();
        st.execute();

    }

    /**
     * Wraps firstTimeCall in runOnUiThread. getActivity() must be non-null here, which holds while
     * initView runs inside onCreateView.
     */
    private void thread() {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                firstTimeCall();
            }
        });
    }
    /**
     * Records the position in DashBoardActivity.PostionOfPlay, clears the play flag on every other
     * item and clears the selected one as well, so the whole list ends up stopped. For example,
     * with four items and item 2 playing, all four become false. An out-of-range position, or a
     * null adapter before the first response, is caught and printed.
     */
    public void Poase(int postion) {
        DashBoardActivity.PostionOfPlay = postion;
        try {

            if (getEventResponseDataRespon != null) {
                for (int i = 0; i < getEventResponseDataRespon.size(); i++) {

                    if (i != postion) {
                        getEventResponseDataRespon.get(i).setPlayStop(false);
                    }

                }
            }
            if (getEventResponseDataRespon.get(postion).getPlayStop()) {
                getEventResponseDataRespon.get(postion).setPlayStop(false);
            }
            disCourserVideoAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }public void playPoase(int postion) {
        DashBoardActivity.PostionOfPlay = postion;
        try {

            if (getEventResponseDataRespon != null) {
                for (int i = 0; i < getEventResponseDataRespon.size(); i++) {

                    if (i != postion) {
                        getEventResponseDataRespon.get(i).setPlayStop(false);
                    }

                }
            }
            if (getEventResponseDataRespon.get(postion).getPlayStop()) {
                getEventResponseDataRespon.get(postion).setPlayStop(false);
            } else {
                getEventResponseDataRespon.get(postion).setPlayStop(true);
            }
            disCourserVideoAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the initial request: limit 200, offset 0, album id from the stored "langID" (default
     * "1"), quedisc 2, no ordering by name, and the stored "discorseName" as the search term. When
     * offline, no request is sent and the views keep their current state.
     */
    public void firstTimeCall() {
        MyApplication mMyAppConfig = new MyApplication();
        String LangCode = SharedPreferenceManager.getInstance().readString("langID", "1");
        RequestSearchMedia mRqSearchSong = new RequestSearchMedia();
        mRqSearchSong.setLimit("200");
        mRqSearchSong.setAlbum_id(LangCode);
        mRqSearchSong.setOffset("0");
        mRqSearchSong.setQuedisc(2);
        mRqSearchSong.setShould_orderby_name(false);
        mRqSearchSong.setSearchterm(SharedPreferenceManager.getInstance().readString("discorseName"));
        String artId = SharedPreferenceManager.getInstance().readString("category", "0");
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            mMyAppConfig.getAPIInstance().searchVideoQA(Config.X_API_KEY, mRqSearchSong).enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject mJrespon = response.body();
                    // Counts as success only when the body exists, has an "error" field and that
                    // field equals 0; anything else shows the warning and hides the list.
                    if (mJrespon != null && mJrespon.get("error") != null && mJrespon.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        // When "respon" is absent, neither branch runs, so the visibility of the
                        // list and the warning stays as it was.
                        if (mJrespon.get("respon") != null) {
                            JsonArray mJdataarray = mJrespon.get("respon").getAsJsonArray();
                            if (mJdataarray.size() > 0) {
                                // Deserializes the whole response object into GetVideoResponse and
                                // replaces the shared static list with its items.
                                GetVideoResponse getVideoResponse = gson.fromJson(mJrespon, GetVideoResponse.class);
                                getEventResponseDataRespon = getVideoResponse.getRespon();
                                getVideoList(getEventResponseDataRespon);
                                // The header takes the first item's name and cover; Picasso falls
                                // back to default_music while loading or on error.
                                mtxtDisCousName.setText(getEventResponseDataRespon.get(0).getName());
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                                Picasso.with(context).load(Config.BASE_VIDEO_URL_COVER + Uri.encode(getEventResponseDataRespon.get(0).getCover())).
                                        placeholder(R.drawable.default_music).error(R.drawable.default_music)
                                        .into(imgDisc);

                            } else {
                                // Shows the toast through DashBoardActivity's static context, then
                                // shows the warning in place of the list.
                                Toast.makeText(DashBoardActivity.context, "No episodes found for selected language", Toast.LENGTH_SHORT).show();
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mMySongsListView.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }
            });

        }
    }
    /**
     * Builds a fresh adapter over the given list and attaches it. Each call also registers another
     * RecyclerItemClickListener on the same RecyclerView, and its click handler does nothing.
     */
    private void getVideoList(List<GetVideoResponseData> results) {
         disCourserVideoAdapter = new DisCourserVideoAdapter(getActivity(),results);
        mMySongsListView.setAdapter(disCourserVideoAdapter);
        int SongsSize = results.size();
        mMySongsListView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));

    }
    /**
     * Search variant: limit 10, offset 0, quedisc 1. The album id is set from "langID" (default
     * "none") only when the query is empty; for a non-empty query it stays unset. A null query
     * throws on length(). Unlike firstTimeCall, success here does not update the header title or
     * image.
     */
    public void getSearchedVideos (String Query){
        MyApplication mMyAppConfig = new MyApplication();
        String LangOfPlayer = SharedPreferenceManager.getInstance().readString("langID", "none");
        RequestSearchMedia mRqSearchSong = new RequestSearchMedia();
        mRqSearchSong.setLimit("10");
        mRqSearchSong.setQuedisc(1);
        mRqSearchSong.setShould_orderby_name(false);
        if(Query.length()<=0) {
            mRqSearchSong.setAlbum_id(SharedPreferenceManager.getInstance().readString("langID", "none"));
        }
        mRqSearchSong.setOffset("0");
        mRqSearchSong.setSearchterm(Query);

        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            mMyAppConfig.getAPIInstance().searchVideoQA(Config.X_API_KEY, mRqSearchSong).enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMySongsListView.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject mJrespon = response.body();
                    if (mJrespon != null && mJrespon.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SongDetail>>() {
                        }.getType();
                        if (mJrespon.get("respon") != null) {
                            JsonArray mJdataarray = mJrespon.get("respon").getAsJsonArray();
                            if (mJdataarray.size() > 0) {
                                GetVideoResponse getVideoResponse = gson.fromJson(mJrespon, GetVideoResponse.class);
                                // Replaces the shared list with the search results, so later
                                // downloads and play toggles index into these results.
                                getEventResponseDataRespon = getVideoResponse.getRespon();
                                getVideoList(getEventResponseDataRespon);
                                mTxtWarn.setVisibility(View.GONE);
                                mMySongsListView.setVisibility(View.VISIBLE);
                            } else {
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mMySongsListView.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMySongsListView.setVisibility(View.GONE);
                    }
                }
            });

        }
    }


}
