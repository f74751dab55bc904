/*
 * Shows the songs of one playlist with refresh from the bottom edge only. The playlist id comes
 * from the "play_list_id" preference, which FragmentPlayList writes when a playlist is tapped.
 * getAllMySongs stores the songs in a public static list of lists and builds a new adapter over it
 * on each non-empty reply. Each inner list's first element carries that row's play flag, which
 * Poase and playPoase update by position before redrawing. The live instance is exposed through a
 * public static field.
 */
package com.welrinia.bhagwan.fragments.playlistSongs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.PlayListMySongsAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.about_us.FragmentAboutUs;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.ResponseModel.GetPlayListSongs.GetPlayListSongsList;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPlayListSongs extends Fragment {
    private MyApplication myApplication = new MyApplication();

    private static final String ARG_KEY_NUMBER = "tab_number";
    /**
     * Assigned in onCreateView, so it points at the instance whose view was built most recently.
     */
    public static FragmentPlayListSongs FragmentPlayListSongss;
    private static Context context;
    private View myView;
    private RecyclerView mMyPlayList;
    private Dialog confrimDeleteDialog;
    /**
     * Being static, this keeps the last non-empty load across instances; rows are indexed by
     * position, and only element 0 of each inner list is read or written here.
     */
    public static List<List<SongDetail>> getMyPlayListResponseDataPlayList;
    private PlayListMySongsAdapter myPlayListAdapter;
    private SwipyRefreshLayout swipyRefreshLayoutDirection;
    private TextView mTxtWarn;
    /**
     * Read once in initView with "0" as the default; refreshes reuse it, so a newer id in the
     * preference takes effect only when the view is rebuilt.
     */
    private String playLisID = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_songs_playlist, container, false);
        initView(myView);
        FragmentPlayListSongss = this;
        return myView;
    }

    private void initView(View view) {
        playLisID = SharedPreferenceManager.getInstance().readString("play_list_id", "0");
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        mTxtWarn = (TextView) view.findViewById(R.id.txtWarn);
        swipyRefreshLayoutDirection = view.findViewById(R.id.swipe_refresh_layout);
        // BOTTOM allows refresh only from the bottom edge, and each refresh reloads the same
        // playlist.
        swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        mTxtWarn.setVisibility(View.GONE);
        // This later call replaces the orBLACK background set above.
        view.getRootView().setBackgroundColor(Color.BLACK);
        mMyPlayList = view.findViewById(R.id.listViewAlbum);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mMyPlayList.setLayoutManager(mLayoutManager);
        mMyPlayList.setItemAnimator(new DefaultItemAnimator());
        swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getAllMySongs(playLisID);
            }
        });
        getAllMySongs(playLisID);
    }

    public FragmentPlayListSongs() {

    }

    public static FragmentPlayListSongs newInstance(int result) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_KEY_NUMBER, result);
        FragmentPlayListSongs fragment = new FragmentPlayListSongs();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a FragmentAboutUs and keeps the argument's application context in the static context
     * field, which nothing else in this class reads.
     */
    public static FragmentAboutUs newInstance(Context result) {
        FragmentAboutUs f = new FragmentAboutUs();
        context = result.getApplicationContext();
        return f;
    }

    /**
     * Fetches the songs of plyListId, passing the API key and the id as two separate arguments;
     * the checks on "error" and "respon" match the playlist load.
     */
    public void getAllMySongs(String plyListId) {
        Utility.getSharedInstance().showProgressDialog(getActivity());
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            String userId = SharedPreferenceManager.getInstance().readString("id", "");

            myApplication.getAPIInstance().getMySongsFromPlayList(Config.X_API_KEY, plyListId).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null && jsonObject.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                mTxtWarn.setVisibility(View.GONE);
                                mMyPlayList.setVisibility(View.VISIBLE);
                                swipyRefreshLayoutDirection.setRefreshing(false);

                                GetPlayListSongsList getPlayListSongsList = gson.fromJson(jsonObject, GetPlayListSongsList.class);
                                // Overwrites the static list, so play flags from the previous load
                                // do not carry over.
                                getMyPlayListResponseDataPlayList = getPlayListSongsList.getRespon();
                                myPlayListAdapter = new PlayListMySongsAdapter(getActivity(), getMyPlayListResponseDataPlayList);
                                mMyPlayList.setAdapter(myPlayListAdapter);
                            } else {
                                swipyRefreshLayoutDirection.setRefreshing(false);
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mMyPlayList.setVisibility(View.GONE);
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        } else {
                            swipyRefreshLayoutDirection.setRefreshing(false);
                            mTxtWarn.setVisibility(View.VISIBLE);
                            mMyPlayList.setVisibility(View.GONE);
                        }
                    } else {
                        swipyRefreshLayoutDirection.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMyPlayList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    swipyRefreshLayoutDirection.setRefreshing(false);
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMyPlayList.setVisibility(View.GONE);
                }
            });
        } else {
            swipyRefreshLayoutDirection.setRefreshing(false);
            Utility.getSharedInstance().dismissProgressDialog();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the play position, then clears the flag on every row: other rows in the loop, and row
     * pos in the try when it was set. Unlike playPoase, it never sets a flag; for example,
     * [false,true] with pos 1 becomes [false,false].
     */
    public void Poase(int pos) {
        DashBoardActivity.PostionOfPlay = pos;
        if (getMyPlayListResponseDataPlayList != null) {
            for (int i = 0; i < getMyPlayListResponseDataPlayList.size(); i++) {
                {
                    if (i != pos) {
                        getMyPlayListResponseDataPlayList.get(i).get(0).setPlayStop(false);
                    }
                }

            }
        }

        try {
            // An out-of-range pos or a null list throws here and is caught, and the redraw below
            // still runs.
            if (getMyPlayListResponseDataPlayList.get(pos).get(0).getPlayStop()) {
                getMyPlayListResponseDataPlayList.get(pos).get(0).setPlayStop(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter stays null until the first non-empty load, so earlier calls change only the
        // flags.
        if (myPlayListAdapter != null)
            myPlayListAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every other row's flag and toggles row pos, so afterwards at most one row is marked.
     * For example, [true,false] with pos 1 becomes [false,true], and a second call with pos 1
     * gives [false,false].
     */
    public void playPoase(int pos) {
        DashBoardActivity.PostionOfPlay = pos;
        if (getMyPlayListResponseDataPlayList != null) {
            for (int i = 0; i < getMyPlayListResponseDataPlayList.size(); i++) {
                {
                    if (i != pos) {
                        getMyPlayListResponseDataPlayList.get(i).get(0).setPlayStop(false);
                    }
                }

            }
        }

        try {
            if (getMyPlayListResponseDataPlayList.get(pos).get(0).getPlayStop()) {
                getMyPlayListResponseDataPlayList.get(pos).get(0).setPlayStop(false);
            } else {
                getMyPlayListResponseDataPlayList.get(pos).get(0).setPlayStop(true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Guarded because no adapter exists until a non-empty load has arrived.
        if (myPlayListAdapter != null)
            myPlayListAdapter.notifyDataSetChanged();
    }
}
