/*
 * Binds a list of SongDetail tracks to playlist-style rows on the meditation screen and connects
 * each row's controls to shared app state. onBindViewHolder sets the play state, uses
 * checkAvaiblity against the local TRACK_TABLE to pick the download icon, and passes play,
 * download and share taps to FragmentMeditation, the static DashBoardActivity members and
 * MediaController. Tapping a row body calls showDialog, which builds a dialog, stores its views in
 * adapter fields and calls getAllMyList. That callback shows the dialog once playlists arrive, and
 * a tap on a playlist calls savetoMyPlayList, which dismisses the same dialog. Both network
 * methods read those dialog fields, so showDialog must run before either of them.
 */
package com.welrinia.bhagwan.adapter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.meditation.FragmentMeditation;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.RequestModel.GetMyPlayList.RequestGetMyPlayList;
import com.welrinia.bhagwan.models.RequestModel.SaveToPlayList.RequestSaveToPlayList;
import com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList.GetMyPlayListResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList.GetMyPlayListResponseData;
import com.welrinia.bhagwan.models.RoomDb.DbTable;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.RecyclerItemClickListener;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediatationMoreAdapter extends RecyclerView.Adapter<MediatationMoreAdapter.ViewHolder> {

    private int lastPosition = -1;
    private Context context;
    /**
     * Receives playPoase calls from play taps and supplies the Context used to build the playlist
     * dialog.
     */
    private FragmentMeditation fragmentMeditation;
    private List<DbTable> dbTableList = new ArrayList<>();
    /**
     * Views of the most recent playlist dialog are assigned in showDialog and read by the network
     * callbacks, so they stay null until showDialog has run once.
     */
    private RecyclerView mMyPlayList;
    private TextView mTxtWarn;
    /**
     * Playlists from the last successful fetch. The dialog's item click indexes into this list by
     * row position, so it must match the adapter currently set on mMyPlayList.
     */
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;
    private MyPlayListAdapters myPlayListAdapter;
    /**
     * Shown only when at least one playlist arrives, and dismissed after any non-null save
     * response.
     */
    private Dialog myPlayListDialog;
    private SwipyRefreshLayout swipyRefreshLayout;
    private DisplayImageOptions options;

    /**
     * Backing list: its size is the row count, and getPlayStop on each element drives that row's
     * play or pause icon.
     */
    private ArrayList<SongDetail> mSongsList;
    /**
     * Full-turn rotation pivoting on the view's own center, at half its width and half its height.
     */
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);

    /**
     * Stores the list reference as given; the adapter itself never adds or removes songs.
     */
    public MediatationMoreAdapter(FragmentActivity activity, ArrayList<SongDetail> mSongsList, FragmentMeditation fragmentOshoByLanguageHindi) {
        this.context = activity;
        this.mSongsList = mSongsList;
        this.fragmentMeditation=fragmentOshoByLanguageHindi;
    }

    @Override
    public MediatationMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates list_item_playlist without attaching it, and leaves attachment to the
        // RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist, parent, false);
        MediatationMoreAdapter.ViewHolder vh = new MediatationMoreAdapter.ViewHolder(v);
        return vh;

    }

    /**
     * Looks up the row's views once per inflated row, so binding needs no further lookups. Share
     * and row-body taps attach to the two LinearLayouts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView playButton, downloadButton, playlistImage, playlistGifImage;
        TextView playlistNameText, typeText;
        private LinearLayout btn_song_share, mLinearLaypout;

        ProgressBar loadingProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            btn_song_share=itemView.findViewById(R.id.btn_share);

            playlistNameText = (TextView) itemView.findViewById(R.id.txtPlayListName);
            typeText = (TextView) itemView.findViewById(R.id.txtTypeSOng);
            playButton = itemView.findViewById(R.id.btn_play);
            downloadButton = itemView.findViewById(R.id.btnDownload);
            playlistImage = itemView.findViewById(R.id.playlsitImage);
            loadingProgress = itemView.findViewById(R.id.loadingSong);
            playlistGifImage = itemView.findViewById(R.id.playlistGifImage);
            mLinearLaypout = itemView.findViewById(R.id.playListLayout);

        }
    }

    /**
     * Returns true when no TRACK_TABLE row has this track's key, meaning the track is not stored
     * locally, and false when such a row exists. The key is built from the id together with the
     * media type id when that is non-null, and from the id alone otherwise. Any database exception
     * is swallowed and leaves the result true, so the row then shows the plain download icon.
     */
    private boolean checkAvaiblity(SongDetail songDetail) {
        String track_id;
        if (songDetail.getMedia_type_id() != null) {
            track_id = songDetail.getId() + songDetail.getMedia_type_id();
        } else {
            track_id = String.valueOf(songDetail.getId());
        }
        boolean istrue = true;
        try {
            DataSQLHelper dataSQLHelper = new DataSQLHelper(context);
            SQLiteDatabase dbs = dataSQLHelper.getWritableDatabase();
            Cursor rs = dbs.rawQuery
                    ("SELECT * FROM TRACK_TABLE WHERE id=?", new String[]{track_id});
            if (rs.getCount() > 0) {
                istrue = false;
            }
            rs.close();
            dataSQLHelper.close();
        } catch (Exception e) {

        }
        return istrue;
    }

    /**
     * Fetches the user's playlists, keyed by the stored "id" preference, into the dialog built by
     * showDialog. On error 0 with a non-empty "respon" array, it shows the dialog, parses the body
     * into GetMyPlayListResponse and installs a new MyPlayListAdapters. An empty array gives a
     * toast and the warning text. A null body, a non-zero error, a network failure or no
     * connection each show the warning text and hide the list.
     */
    public void getAllMyList(final Context activityContext) {
        // A new MyApplication instance is used here only to obtain the API interface.
        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(activityContext);
        if (Utility.getSharedInstance().isConnectedToInternet(activityContext)) {
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            RequestGetMyPlayList requestGetMyPlayList = new RequestGetMyPlayList();
            requestGetMyPlayList.setUserId(userId);
            requestGetMyPlayList.setxAPIKEY(Config.X_API_KEY);
            Call<JsonObject> call = myApplication.getAPIInstance().getMyPlayList(requestGetMyPlayList);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // An error value of 0 means success. The null checks keep a missing body or a
                    // missing "error" key from throwing before the branch is chosen.
                    if (jsonObject != null && jsonObject.get("error") != null && jsonObject.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                // This is the only place the dialog is made visible, so a user
                                // with no playlists sees a toast and never sees the dialog.
                                myPlayListDialog.show();
                                mTxtWarn.setVisibility(View.GONE);
                                mMyPlayList.setVisibility(View.VISIBLE);
                                swipyRefreshLayout.setRefreshing(false);
                                GetMyPlayListResponse getMyPlayListResponses = gson.fromJson(jsonObject, GetMyPlayListResponse.class);
                                // Replaces the list that showDialog's item click indexes, which
                                // keeps tap positions aligned with the newly installed adapter.
                                getMyPlayListResponseData = getMyPlayListResponses.getRespon();
                                myPlayListAdapter = new MyPlayListAdapters(activityContext, getMyPlayListResponseData);
                                mMyPlayList.setAdapter(myPlayListAdapter);
                            } else {
                                Toast.makeText(activityContext, "You do not have playlists", Toast.LENGTH_SHORT).show();
                                swipyRefreshLayout.setRefreshing(false);
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mMyPlayList.setVisibility(View.GONE);
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        }
                    } else {
                        swipyRefreshLayout.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMyPlayList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMyPlayList.setVisibility(View.GONE);
                    swipyRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            Utility.getSharedInstance().dismissProgressDialog();
            mTxtWarn.setVisibility(View.VISIBLE);
            mMyPlayList.setVisibility(View.GONE);
            swipyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getItemCount() {
        return mSongsList.size();
    }

    /**
     * Adds trackId to playlist myPlaylistId with track type "2". That is the same type written to
     * preferences for these tracks on play and share. A response error of 1 is reported as already
     * added and any other value as added; both close the playlist dialog. A null body or a failed
     * call only dismisses the progress spinner and leaves the dialog open.
     */
    public void savetoMyPlayList(String trackId, final String myPlaylistId) {
        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(context);
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {
            SharedPreferenceManager.getInstance().readString("id", "");
            RequestSaveToPlayList requestSaveToPlayList = new RequestSaveToPlayList();
            requestSaveToPlayList.setPlaylistId(myPlaylistId);
            requestSaveToPlayList.setTrackId(trackId);
            requestSaveToPlayList.setTrack_type("2");
            Call<JsonObject> call = myApplication.getAPIInstance().saveToPlayList(Config.X_API_KEY, requestSaveToPlayList);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        try {
                            if (jsonObject.get("error").getAsInt() == 1) {
                                Toast.makeText(context, "Already added", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(context, "Added successfully", Toast.LENGTH_SHORT).show();
                            }
                            myPlayListDialog.dismiss();
                            Utility.getSharedInstance().dismissProgressDialog();
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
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
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a fresh dialog on every call, replacing the fields left by any earlier one. The
     * dialog is full-width with a transparent background and PauseDialogAnimation, and its swipe
     * direction is set to BOTTOM. The list gets a vertical LinearLayoutManager before getAllMyList
     * fills it. The item listener passes songId and the tapped playlist's id to savetoMyPlayList,
     * reading getMyPlayListResponseData at tap time so it sees the latest fetch.
     */
    public void showDialog(final String songId) {
        myPlayListDialog = new Dialog(fragmentMeditation.getContext());
        myPlayListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myPlayListDialog.setContentView(R.layout.dialog_add_songto_playlist);
        myPlayListDialog.getWindow().getAttributes().width = ActionBar.LayoutParams.MATCH_PARENT;
        myPlayListDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        myPlayListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTxtWarn = myPlayListDialog.findViewById(R.id.txtWarn);
        mMyPlayList = myPlayListDialog.findViewById(R.id.listViewAlbum);
        swipyRefreshLayout = myPlayListDialog.findViewById(R.id.swipe_refresh_layout);
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        mTxtWarn.setVisibility(View.GONE);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mMyPlayList.setLayoutManager(mLayoutManager);
        mMyPlayList.setItemAnimator(new DefaultItemAnimator());
        getAllMyList(fragmentMeditation.getContext());
        mMyPlayList.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                savetoMyPlayList(songId, getMyPlayListResponseData.get(position).getId());
            }
        }));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SharedPreferenceManager.getInstance().writeString("mode","meditation");
        final SongDetail songDetail = mSongsList.get(position);
        DashBoardActivity.ForDOWNLOadSongDetail = mSongsList.get(position);
        // When getPlayStop is true, the pause icon and the animated GIF replace the cover image;
        // otherwise the row shows the play icon and the cover.
        if (mSongsList.get(position).getPlayStop()) {
            holder.playButton.setImageResource(R.drawable.ic_pause);
            holder.playlistGifImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.gif_music_).into(holder.playlistGifImage);
            holder.playlistImage.setVisibility(View.GONE);
        } else {
            holder.playButton.setImageResource(R.drawable.play);
            holder.playlistGifImage.setVisibility(View.GONE);
            holder.playlistImage.setVisibility(View.VISIBLE);
        }
        // The icon follows checkAvaiblity: ic_new_download when the track is not stored and
        // ic_new_downloaded when it is.
        if (DashBoardActivity.ForDOWNLOadSongDetail!= null) {
            if (checkAvaiblity(DashBoardActivity.ForDOWNLOadSongDetail)) {
                holder.downloadButton.setImageResource(R.drawable.ic_new_download);
            } else {
                holder.downloadButton.setImageResource(R.drawable.ic_new_downloaded);
            }
        }
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashBoardActivity.ForDOWNLOadSongDetail = mSongsList.get(position);
                DashBoardActivity.context.downloadfromOtherFragment();
            }
        });
        holder.playlistNameText.setText(songDetail.getName());
        holder.typeText.setText("Meditation");
        // The cover URL is PIC_URL plus "cover/" plus the URI-encoded cover name, so spaces or
        // slashes in the name stay inside one path segment. default_music is used both while
        // loading and on failure.
        Picasso.with(context).load(Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover())).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(holder.playlistImage);
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // playPoase runs first and getPlayStop is read afterwards, so the branch below
                // follows the flag as playPoase left it.
                fragmentMeditation.playPoase(position);
                // When the flag is set, the dashboard player state is updated and preferences
                // record track type "2" and this id. The song and the full list go to the
                // dashboard, and Config.addSong records the track. A song already playing and not
                // paused is then paused; otherwise any audio is stopped and this song starts.
                if (mSongsList.get(position).getPlayStop()) {
                    DashBoardActivity.context.setStatus(true);
                    DashBoardActivity.context.setPlayer(false);
                    DashBoardActivity.context.onResume();
                    SharedPreferenceManager.getInstance().writeString("track_type", "2");
                    SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(songDetail.getId()));
                    SharedPreferenceManager.getInstance().writeString("mode","meditation");
                    songDetail.setQa(false);
                    DashBoardActivity.context.loadSongsDetails(songDetail);
                    DashBoardActivity.context.loadSongsDetails(mSongsList,position);
                    Config.addSong(String.valueOf(songDetail.getId()), "2");
                    if (MediaController.getInstance().isPlayingAudio(songDetail) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(songDetail);
                        DashBoardActivity.stop_rotateImage();
                    } else {
                        MediaController.getInstance().stopAudio();
                        MediaController.getInstance().playMUSIC(songDetail);
                    }
                } else {
                    DashBoardActivity.context.setPlayer(true);
                    DashBoardActivity.context.setStatus(false);
                    if (MediaController.getInstance().isPlayingAudio(songDetail) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(songDetail);
                        DashBoardActivity.stop_rotateImage();
                    } else {
                        MediaController.getInstance().stopAudio();
                        MediaController.getInstance().pauseAudio(songDetail);
                    }
                }
            }
        });
        // Tapping the row body opens the add-to-playlist dialog for this song's id.
        holder.mLinearLaypout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(String.valueOf(songDetail.getId()));
            }
        });
        // Writes track type "2" and this track id to preferences, then calls showCommDialog on a
        // newly constructed DashBoardActivity, passing this adapter's context.
        holder.btn_song_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceManager.getInstance().writeString("track_type", "2");
                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(songDetail.getId()));
                DashBoardActivity dashBoardActivity = new DashBoardActivity();
                dashBoardActivity.showCommDialog(context);
            }
        });
    }
}
