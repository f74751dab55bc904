/*
 * Lists the songs saved on the device by reading every row of a local SQLite table, parsing each
 * row's JSON into a SongDetail and showing the results in a RecyclerView. onCreateView inflates
 * the layout, sets up the list in initView, publishes this instance through the static
 * fragmentDownloads field and calls getDownlodedSong. That call rebuilds the static
 * songDetailDownload list and attaches a new adapter over it. playPause and Pause take a row
 * index, record it in DashBoardActivity.PostionOfPlay, clear the play flag on every other row and
 * redraw the list. Because the list and the instance reference are static, outside readers see
 * whatever the latest load produced.
 */
package com.welrinia.bhagwan.fragments.downloads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.DownloadPlayListAdapter;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.utility.Utility;
import com.ironsource.mediationsdk.IronSource;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FragmentDownloads extends Fragment {

    DownloadPlayListAdapter playlistAdapter;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Points to the instance whose view was built most recently, so other classes can call
     * playPause or Pause on it. A new view replaces it and nothing resets it.
     */
    public static FragmentDownloads fragmentDownloads;
    ProgressBar loader;
    Boolean isLoading = false;
    /**
     * Each load assigns a fresh ArrayList rather than clearing this one, so a holder of the old
     * reference keeps the old contents.
     */
    public static List<SongDetail> songDetailDownload = new ArrayList<>();
    private static final String ARG_KEY_NUMBER = "tab_number";
    private TextView mTxtWarn;
    private RecyclerView mMySongsListView;
    private View myView;
    private static Context context;

    public static FragmentDownloads newInstance(int tab) {
        // Supply num input as an argument.
        final Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tab);
        final FragmentDownloads fragment = new FragmentDownloads();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        IronSource.showRewardedVideo();
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.fragment_downloads, container, false);

        initView(myView);
        fragmentDownloads = FragmentDownloads.this;
        songDetailDownload = new ArrayList<>();

        getDownlodedSong();
        Utility.getSharedInstance().showAdsFullScreen();
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here the ad is shown only after the availability check, while onCreateView calls
        // showRewardedVideo without it.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }

    private void initView(View view) {
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        loadingIndicator = view.findViewById(R.id.avi);
        mMySongsListView = view.findViewById(R.id.listViewAlbum);
        mTxtWarn = view.findViewById(R.id.txtWarn);
        loader = view.findViewById(R.id.loader);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mMySongsListView.setLayoutManager(mLayoutManager);
        mMySongsListView.setItemAnimator(new DefaultItemAnimator());

        // This adapter wraps the static list as it stood before onCreateView replaces it.
        // getDownlodedSong attaches a new adapter over the rebuilt list.
        playlistAdapter = new DownloadPlayListAdapter(getActivity(),songDetailDownload);
        // Both branches show the list and hide the warning, and only the first attaches the
        // adapter. Showing the warning is left to getDownlodedSong, which runs right after this
        // method.
        if (songDetailDownload.size() > 0) {
            mMySongsListView.setAdapter(playlistAdapter);
            mTxtWarn.setVisibility(View.GONE);
            mMySongsListView.setVisibility(View.VISIBLE);
        } else {
            mTxtWarn.setVisibility(View.GONE);
            mMySongsListView.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Records the position and leaves every row's play flag false: the loop clears all other rows
     * and the check below clears the chosen one. Example: with rows 0 to 2 and row 1 playing,
     * Pause(1) leaves all three false. An index outside the list throws at the get below after
     * PostionOfPlay is already set, and the catch prints it.
     */
    public void Pause(int Position) {

        try {
            DashBoardActivity.PostionOfPlay = Position;

            if (songDetailDownload != null) {

                for (int i = 0; i < songDetailDownload.size(); i++) {

                    if (i == Position) {


                    } else {
                        songDetailDownload.get(i).setPlayStop(false);
                    }

                }

            }
            if (songDetailDownload.get(Position).getPlayStop()) {
                songDetailDownload.get(Position).setPlayStop(false);
            }


            // A full data-set refresh redraws every row, so all the flags changed above are shown.
            playlistAdapter.notifyDataSetChanged();
            playlistAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Rebuilds the song list from every row of TRACK_TABLE and swaps in a new adapter over it. It
     * needs initView to have run first, because it uses mMySongsListView and mTxtWarn.
     */
    public void getDownlodedSong() {
        Utility.getSharedInstance().showVideoAd(getActivity());
        songDetailDownload = new ArrayList<SongDetail>();
        DataSQLHelper dataSQLHelper;
        dataSQLHelper = new DataSQLHelper(getContext());
        SQLiteDatabase db = dataSQLHelper.getWritableDatabase();

        String query = "SELECT "
                + "*"
                + " from " + "TRACK_TABLE";
        Cursor c = dataSQLHelper.getvalueWithQuery(db, query);
        while (c.moveToNext()) {
            String getJson = (c.getString(c.getColumnIndex("JSON_DATA")));
            System.out.println("get String json.." + getJson);
            JSONObject object = null;
            try {
                // A row whose JSON_DATA fails to parse, or lacks File_Name, lands in the empty
                // catch and is dropped, so the list can be shorter than the table. Image, Type,
                // name and id come through optString and default to empty strings.
                object = new JSONObject(getJson);
                SongDetail songDetail = new SongDetail();
                // File_Name serves both as the stored file name and as the title shown for the
                // song.
                songDetail.setFile(object.getString("File_Name"));
                songDetail.setTitle(object.getString("File_Name"));
                songDetail.setCover(object.optString("Image"));
                songDetail.setTypeOfSong(object.optString("Type"));
                songDetail.setName(object.optString("name"));
                songDetail.setId(object.optString("id"));
                // The file is looked up by name in the app's private files directory, and only its
                // absolute path is kept on the song.
                File path = new File(getActivity().getApplicationContext().getFilesDir(),
                        object.getString("File_Name"));
                songDetail.setPath(path.getAbsolutePath());

                songDetailDownload.add(songDetail);
            } catch (Exception ignored) {

            }
        }
        // The cursor is closed before the helper, so the query's resources are released ahead of
        // the database connection.
        c.close();
        dataSQLHelper.close();


        // The adapter is always swapped to the rebuilt list. When no rows were found the warning
        // text is shown.
        playlistAdapter = new DownloadPlayListAdapter(getActivity(), songDetailDownload);
        mMySongsListView.setAdapter(playlistAdapter);
        // The warning appears only when no row yielded a song, including when every row was
        // dropped by the catch.
        if (songDetailDownload.size() > 0) {
            mTxtWarn.setVisibility(View.GONE);
        } else {
            mTxtWarn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the chosen row and clears all others, so at most one row ends up flagged as playing.
     * Example: with rows 0 to 2 and row 0 playing, playPause(2) clears row 0 and sets row 2 true.
     * Calling playPause(2) again sets row 2 back to false. As in Pause, a bad index is caught and
     * printed after PostionOfPlay is updated.
     */
    public void playPause(int Position) {
        try {
            DashBoardActivity.PostionOfPlay = Position;
            if (songDetailDownload != null) {
                for (int i = 0; i < songDetailDownload.size(); i++) {
                    if (i == Position) {
                    } else {
                        songDetailDownload.get(i).setPlayStop(false);
                    }
                }

            }
            if (songDetailDownload.get(Position).getPlayStop()) {
                songDetailDownload.get(Position).setPlayStop(false);
            } else {
                songDetailDownload.get(Position).setPlayStop(true);
            }
            playlistAdapter.notifyDataSetChanged();
            playlistAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void startLoader() {
    }
}
