/*
 * Shows a list of jokes as playable rows, each with play/pause, download, share and
 * add-to-playlist controls. Binding reads each SongDetail's play state to pick icons, and looks
 * the item up in the local TRACK_TABLE to show whether it is already downloaded. Play taps go
 * through the fragment's playPoase, then drive the shared MediaController and DashBoardActivity
 * state. The add-to-playlist flow depends on call order: showDialog builds the dialog and its
 * views, getAllMyList fills them from the network, and a tap on a playlist row calls
 * savetoMyPlayList, which dismisses that same dialog.
 */
package com.welrinia.bhagwan.adapter;

import android.annotation.SuppressLint;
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
import android.widget.Button;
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
import com.welrinia.bhagwan.fragments.jokes.FragmentJokes;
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

/**
 * Adapter over the caller's SongDetail list; the playlist-dialog fields below are only set once
 * showDialog runs and are reused by the two network callbacks.
 */
public class JokesAdapter extends RecyclerView.Adapter<JokesAdapter.ViewHolder> {


    private Context context;
    private RecyclerView mMyPlayList;
    private TextView mTxtWarn;
    private SwipyRefreshLayout swipyRefreshLayout;
    private Dialog myPlayListDialog;
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;
    private ArrayList<SongDetail> mSongsList;
    private MyPlayListAdapters myPlayListAdapter;
    private DisplayImageOptions options;
    private FragmentJokes fragmentMySongs;
    private int lastPosition = -1;
    private List<DbTable> dbTableList = new ArrayList<>();
    /**
     * One full turn (0 to 360 degrees) pivoting on the view's own centre, since both pivot values
     * are RELATIVE_TO_SELF at 0.5.
     */
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360,  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF , 0.5f);

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the fragment makes to
     * it (such as play/stop flags) show up on the next bind.
     */
    public JokesAdapter(FragmentActivity context, ArrayList<SongDetail> mSongsList, FragmentJokes fragmentMySongs) {

        this.context = context;
        this.mSongsList = mSongsList;
        this.fragmentMySongs = fragmentMySongs;


    }


    /**
     * Returns false when a row with the built key already exists in TRACK_TABLE, meaning the item
     * is stored locally, and true otherwise. The key is getId() joined with getMedia_type_id()
     * when the latter is non-null, else getId() alone as text. If opening the database or querying
     * throws, checkFlag keeps its initial true, so the row shows as not downloaded.
     */
    private boolean checkAvaiblity(SongDetail songDetail) {
        boolean checkFlag = true;
        String id = "";
        if (songDetail.getMedia_type_id() != null) {
            id = songDetail.getId() + songDetail.getMedia_type_id();
        } else {
            id = songDetail.getId() + "";
        }

        try {
            DataSQLHelper mDbHelper = new DataSQLHelper(context);
            SQLiteDatabase mDb = mDbHelper.getWritableDatabase();
            // The key is passed as a bound "?" argument rather than pasted into the SQL text.
            Cursor c = mDb.rawQuery("SELECT * FROM " + "TRACK_TABLE" + " WHERE " + "id" + "=?", new String[]{id});
            if (c.getCount() > 0) {

                checkFlag = false;
            } else {
                checkFlag = true;

            }
            c.close();
            mDbHelper.close();
        } catch (Exception e) {
        }
        return checkFlag;
    }


    /**
     * Asks where to share a joke. "Social Media" calls the sharing API with the joke's id and the
     * fixed arguments 4 and 1; "Community" opens the community dialog. position is not read here.
     */
    private void selectShareMethod(Context context, int position, SongDetail songDetail) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_version_update);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Not cancelable, so back presses and outside taps do nothing and only the two buttons
        // close it.
        dialog.setCancelable(false);
        TextView txtDialogMessage = dialog.findViewById(R.id.txtDialogMessage);
        TextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
        LinearLayout layLINE = dialog.findViewById(R.id.layLINE);
        txtDialogMessage.setText("Share On ?");
        txtDialogTitle.setText("Ask Bhagwan");
        // Title and divider are hidden, leaving only the question and the two choices.
        txtDialogTitle.setVisibility(View.GONE);
        layLINE.setVisibility(View.GONE);
        Button butYes = dialog.findViewById(R.id.butYes);
        Button butNo = dialog.findViewById(R.id.butNo);
        butYes.setText("Social Media");
        butNo.setText("Community");
        butNo.setVisibility(View.VISIBLE);
        butYes.setOnClickListener(new View.OnClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                new DashBoardActivity().callSharingingAPI(songDetail.getId(), 4, 1, context);
                dialog.dismiss();

            }
        });
        butNo.setOnClickListener(new View.OnClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                new DashBoardActivity().showCommDialog(context);

                dialog.dismiss();
            }
        });

    }


    /**
     * Loads the user's playlists into the views that showDialog has already set. Call showDialog
     * first: every branch here touches mTxtWarn, mMyPlayList and swipyRefreshLayout, and the
     * success path shows myPlayListDialog. The progress dialog is shown up front and dismissed on
     * each path that finishes the request.
     */
    public void getAllMyList(Context context) {
        final MyApplication myApp = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(context);
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {

            // The user id comes from shared preferences under "id", with an empty string when
            // nothing is stored.
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            RequestGetMyPlayList request = new RequestGetMyPlayList();
            request.setUserId(userId);
            request.setxAPIKEY(Config.X_API_KEY);
            myApp.getAPIInstance().getMyPlayList(request).enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                    JsonObject songObject = response.body();
                    // A null body or a nonzero "error" value both fall to the else branch, which
                    // shows the warning text instead of the list.
                    if (songObject != null && songObject.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();

                        if (songObject.get("respon") != null) {
                            if (songObject.get("respon").getAsJsonArray().size() > 0) {

                                // The dialog only becomes visible once at least one playlist
                                // exists. An empty "respon" array shows a toast instead, so the
                                // user never sees an empty dialog.
                                myPlayListDialog.show();
                                mTxtWarn.setVisibility(View.GONE);
                                mMyPlayList.setVisibility(View.VISIBLE);
                                swipyRefreshLayout.setRefreshing(false);
                                GetMyPlayListResponse getMyPlayListResponse = gson.fromJson(songObject, GetMyPlayListResponse.class);
                                // Kept in a field because the row-click listener set up in
                                // showDialog maps the tapped position to a playlist id through
                                // this list.
                                getMyPlayListResponseData = getMyPlayListResponse.getRespon();
                                myPlayListAdapter = new MyPlayListAdapters(context, getMyPlayListResponseData);
                                mMyPlayList.setAdapter(myPlayListAdapter);
                            } else {
                                Toast.makeText(context, "You do not have playlists", Toast.LENGTH_SHORT).show();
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
     * Adds a track to one playlist, always tagged with track type "5". On any non-null reply the
     * playlist dialog is dismissed. An "error" of 1 is reported as "Already added", and any other
     * value as success.
     */
    public void savetoMyPlayList(String songId, String playlistId) {
        final MyApplication myApp = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(context);
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {

            SharedPreferenceManager.getInstance().readString("id", "");
            RequestSaveToPlayList request = new RequestSaveToPlayList();
            request.setPlaylistId(playlistId);
            request.setTrackId(songId);

            request.setTrack_type("5");

            myApp.getAPIInstance().saveToPlayList(Config.X_API_KEY, request).enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                    JsonObject result = response.body();
                    // The try catches a missing or non-numeric "error" field. That case skips the
                    // dismiss calls, so the playlist dialog and the progress dialog stay open.
                    try {
                        if (result != null) {
                            if (result.get("error").getAsInt() == 1) {
                                Toast.makeText(context, "Already added", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Added successfully", Toast.LENGTH_SHORT).show();
                            }


                            myPlayListDialog.dismiss();
                            Utility.getSharedInstance().dismissProgressDialog();
                        } else {

                            Utility.getSharedInstance().dismissProgressDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Builds a new playlist picker on each call and stores its views in the adapter's fields, then
     * starts the fetch that will show it. The dialog is only shown later, from getAllMyList's
     * success path.
     */
    public void showDialog(final String songId) {
        myPlayListDialog = new Dialog(fragmentMySongs.getContext());
        myPlayListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myPlayListDialog.setContentView(R.layout.dialog_add_songto_playlist);
        myPlayListDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        myPlayListDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        myPlayListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mTxtWarn = myPlayListDialog.findViewById(R.id.txtWarn);
        mMyPlayList = myPlayListDialog.findViewById(R.id.listViewAlbum);

        swipyRefreshLayout = (SwipyRefreshLayout) myPlayListDialog.findViewById(R.id.swipe_refresh_layout);
        // Pull gestures come from the bottom edge.
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        mTxtWarn.setVisibility(View.GONE);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mMyPlayList.setLayoutManager(linearLayoutManager);
        mMyPlayList.setItemAnimator(new DefaultItemAnimator());
        getAllMyList(fragmentMySongs.getContext());


        // Listens for taps on the playlist rows. The tapped position indexes
        // getMyPlayListResponseData, which holds the list that was last loaded into the adapter.
        mMyPlayList.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                savetoMyPlayList(songId, getMyPlayListResponseData.get(position).getId());
            }
        }));


    }


    /**
     * Each bind sets the shared "mode" preference to "music" and stores this row's item in the
     * static DashBoardActivity.ForDOWNLOadSongDetail. After a scroll, that field holds whichever
     * row was bound last.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        SharedPreferenceManager.getInstance().writeString("mode", "music");
        final SongDetail songDetail = mSongsList.get(position);
        DashBoardActivity.ForDOWNLOadSongDetail = mSongsList.get(position);
        // Playing rows show the pause icon and an animated GIF in place of the cover. Stopped rows
        // show the play icon and the cover image.
        if (mSongsList.get(position).getPlayStop()){
            holder.playButton.setImageResource(R.drawable.ic_pause);
            holder.playlistGifImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.gif_music_).into(holder.playlistGifImage);
            holder.playlistImage.setVisibility(View.GONE);
        }

        else {

            holder.playButton.setImageResource(R.drawable.play);
            holder.playlistGifImage.setVisibility(View.GONE);
            holder.playlistImage.setVisibility(View.VISIBLE);
        }
        // The download icon reflects checkAvaiblity: the plain icon when the item is not in
        // TRACK_TABLE, and the downloaded icon when it is.
        if (DashBoardActivity.ForDOWNLOadSongDetail!=null) {
            if (checkAvaiblity(DashBoardActivity.ForDOWNLOadSongDetail)) {
                holder.downloadButton.setImageResource(R.drawable.ic_new_download);
            } else {
                holder.downloadButton.setImageResource(R.drawable.ic_new_downloaded);
            }
        }

        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set again on tap, because later binds will have overwritten the static field
                // with another row.
                DashBoardActivity.ForDOWNLOadSongDetail = mSongsList.get(position);

                DashBoardActivity.context.downloadfromOtherFragment();

            }
        });
        holder.playlistNameText.setText(songDetail.getName());
        holder.songTypeText.setText("Jokes");

        // The cover file name is URL-encoded before it is appended to the "cover/" path, so names
        // with spaces or reserved characters still form a valid request. The default image covers
        // both loading and failure.
        Picasso.with(context).load(Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover()))
                .placeholder(R.drawable.default_music)
                .error(R.drawable.default_music) // in case of error
                .into(holder.playlistImage);

        holder.playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // playPoase runs first, and the branch below reads getPlayStop() afterwards, so it
                // acts on the state that call leaves behind.
                fragmentMySongs.playPoase(position);

                if (mSongsList.get(position).getPlayStop()) {

                    DashBoardActivity.context.setPlayer(false);
                    DashBoardActivity.context.setStatus(true);
                    DashBoardActivity.context.onResume();

                    // Records the current track for the dashboard as track type "7" in "joke"
                    // mode. Config.addSong is separately given type "5".
                    SharedPreferenceManager.getInstance().writeString("track_type", "7");
                    SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(songDetail.getId()));
                    SharedPreferenceManager.getInstance().writeString("mode", "joke");
                    songDetail.setQa(false);
                    DashBoardActivity.context.loadSongsDetails(songDetail);
                    DashBoardActivity.context.loadSongsDetails(mSongsList, position);
                    Config.addSong(String.valueOf(songDetail.getId()), "5");

                    // When this item is already playing and not paused, the tap pauses it and
                    // stops the dashboard's rotating image. Otherwise any current audio is stopped
                    // and this item starts from playMUSIC.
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

                    // In the stopped state, a playing item is paused. Anything else is stopped and
                    // then given a pause call.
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

        // Tapping the row body opens the add-to-playlist dialog for this joke's id.
        holder.mLinearLaypout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(String.valueOf(songDetail.getId()));
            }
        });

        holder.btn_song_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the same track preferences as playback before the share choice is shown.
                SharedPreferenceManager.getInstance().writeString("track_type", "7");
                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(songDetail.getId()));
                SharedPreferenceManager.getInstance().writeString("mode", "joke");
                DashBoardActivity dashBoardActivity = new DashBoardActivity();
                selectShareMethod(context, position, songDetail);
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        ViewHolder vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist, parent, false));
        return vh;
    }


    /**
     * Caches the row views of list_item_playlist; the share and playlist-tap targets are both
     * LinearLayouts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView playlistNameText;

        TextView songTypeText;

        ImageView playButton;

        ImageView downloadButton;

        ProgressBar loadingProgress;

        ImageView playlistImage;
        ImageView playlistGifImage;
        private LinearLayout mLinearLaypout,btn_song_share;


        public ViewHolder(View v) {
            super(v);
            btn_song_share = (LinearLayout) v.findViewById(R.id.btn_share);
            playlistNameText = (TextView) v.findViewById(R.id.txtPlayListName);
            songTypeText = (TextView) v.findViewById(R.id.txtTypeSOng);
            playButton = (ImageView) v.findViewById(R.id.btn_play);
            downloadButton = v.findViewById(R.id.btnDownload);
            playlistImage = (ImageView) v.findViewById(R.id.playlsitImage);

            loadingProgress = (ProgressBar) v.findViewById(R.id.loadingSong);
            playlistGifImage = (ImageView) v.findViewById(R.id.playlistGifImage);
            mLinearLaypout = (LinearLayout) v.findViewById(R.id.playListLayout);

        }

    }

}
