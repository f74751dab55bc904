/*
 * Shows the discourse track list held in the static FragmentAudioDiscourses.mSongss and wires each
 * row to playback, download and playlist actions. The item count and every bound row are read from
 * that shared list, so the fragment that changes it is what changes the display. Row clicks first
 * store the chosen song in the static DashBoardActivity.ForDOWNLOadSongDetail and then call into
 * the dashboard or MediaController. The playlist button runs a chain: showDialog builds a dialog
 * and keeps its views in fields, getAllMyList fetches the user's playlists and shows the dialog
 * only when some exist, and a tap on a playlist calls savetoMyPlayList, which posts the track and
 * dismisses the dialog.
 */
package com.welrinia.bhagwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.discourses.FragmentAudioDiscourses;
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

import static com.welrinia.bhagwan.fragments.discourses.FragmentAudioDiscourses.mSongss;
import static com.welrinia.bhagwan.retrofit.Config.PIC_URL;

public class DiscouserSongsAdapter extends RecyclerView.Adapter<DiscouserSongsAdapter.ViewHolder> {
    private int lastPosition = -1;
    private List<DbTable> dbTableList = new ArrayList<>();
    /**
     * Spins a full turn, from 0 to 360 degrees, around the view's own centre, because both pivots
     * are 0.5 relative to self.
     */
    RotateAnimation rotateAnimation = new RotateAnimation(
            0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    private Context context;
    /**
     * Universal Image Loader options built once in the constructor. RGB_565 stores 2 bytes per
     * pixel instead of the 4 used by ARGB_8888, which halves bitmap memory.
     */
    private DisplayImageOptions options;
    private FragmentAudioDiscourses fragmentAudioDiscourses;
    /**
     * mTxtWarn, mMyPlayList and swipyRefreshLayout are null until showDialog assigns them, and the
     * getAllMyList callbacks dereference them, so showDialog must run first.
     */
    private  TextView mTxtWarn;
    private  RecyclerView mMyPlayList;
    private  SwipyRefreshLayout swipyRefreshLayout;

    /**
     * Playlists from the last successful fetch. The dialog's item click indexes this list by the
     * adapter position that was tapped.
     */
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;

    /**
     * A new dialog is created on each showDialog call. savetoMyPlayList dismisses whichever dialog
     * this field holds at that time.
     */
    private Dialog myPlayListDialog;
    private MyPlayListAdapters myPlayListAdapter;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView songNameText,songTypeText;
        ImageView playButton, coverImage,playlistGifImage;
        ProgressBar loadingProgress;
        private LinearLayout btn_song_share,playLayout,playListLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            songNameText = itemView.findViewById(R.id.txtPlayListName);
            songTypeText = itemView.findViewById(R.id.txtTypeSOng);
            playButton = itemView.findViewById(R.id.btn_play);

            downloadButton = itemView.findViewById(R.id.btnDownload);
            coverImage = itemView.findViewById(R.id.playlsitImage);
            loadingProgress = itemView.findViewById(R.id.loadingSong);
            btn_song_share = itemView.findViewById(R.id.btn_share);
            playLayout=itemView.findViewById(R.id.playLayout);
            playlistGifImage=itemView.findViewById(R.id.playlistGifImage);
            playListLayout=itemView.findViewById(R.id.playListLayout);
        }

        ImageView downloadButton;

    }

    /**
     * Keeps the context and the fragment. The fragment supplies the dialog's context and the
     * playPoase callback used by the play button.
     */
    public DiscouserSongsAdapter(Context context, ArrayList<SongDetail> SongsArrayList, FragmentAudioDiscourses fragmentAudioDiscourses) {
        this.context = context;
        this.fragmentAudioDiscourses = fragmentAudioDiscourses;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_album_art)
                .showImageForEmptyUri(R.drawable.bg_default_album_art)
                .showImageOnFail(R.drawable.bg_default_album_art)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist, parent, false);


        return new ViewHolder(view);
    }

    // Returns true when the track is not yet stored in the local download table
    private boolean checkAvaiblity(SongDetail songDetail) {
        // The key must match how rows are stored in TRACK_TABLE: the id alone when there is no
        // media type, otherwise the id and the media type joined as text. For example, id 42 with
        // media type "3" gives "423".
        String trackId;
        boolean check = true;
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        if (songDetail.getMedia_type_id() == null) {
            trackId = String.valueOf(songDetail.getId());
        } else {
            trackId = songDetail.getId() + songDetail.getMedia_type_id();
        }
        try {
            DataSQLHelper dataSQLHelper = new DataSQLHelper(context);
            sqLiteDatabase = dataSQLHelper.getWritableDatabase();
            // The id is bound as a query argument rather than concatenated into the SQL.
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM TRACK_TABLE WHERE id=?", new String[]{trackId});

            // Any matching row means the track is already downloaded.
            if (cursor.getCount() > 0) {
                check = false;

            }

        } catch (Exception exception) {

        } finally {
            // Runs on both the success and the exception path, so the cursor and the database are
            // closed after every call.
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return check;
    }

    /**
     * Fetches the user's playlists for the dialog built by showDialog. The progress dialog shown
     * first is dismissed on every path below: success, empty list, error body, network failure and
     * no connection.
     */
    public void getAllMyList(Context context) {
        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(context);
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {
            // The user id is read from the "id" preference, with an empty string when it is unset.
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            RequestGetMyPlayList requestGetMyPlayList = new RequestGetMyPlayList();
            requestGetMyPlayList.setUserId(userId);
            requestGetMyPlayList.setxAPIKEY(Config.X_API_KEY);
            myApplication.getAPIInstance().getMyPlayList(requestGetMyPlayList).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // An "error" value of 0 marks success. A null body or any other value falls to
                    // the else branch.
                    if (jsonObject != null && jsonObject.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                // The dialog is shown only on this path. An empty playlist list
                                // gives only the toast, because the dialog itself is never shown.
                                myPlayListDialog.show();
                                mTxtWarn.setVisibility(View.GONE);
                                mMyPlayList.setVisibility(View.VISIBLE);
                                swipyRefreshLayout.setRefreshing(false);
                                GetMyPlayListResponse getMyPlayListResponse = gson.fromJson(jsonObject, GetMyPlayListResponse.class);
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
                        // Error response: the warning text replaces the list and pull-to-refresh
                        // stops.
                        swipyRefreshLayout.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMyPlayList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network failure gets the same treatment as an error response.
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMyPlayList.setVisibility(View.GONE);
                    swipyRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // With no connection no request is sent. The views are reset the same way as on
            // failure.
            Utility.getSharedInstance().dismissProgressDialog();
            mTxtWarn.setVisibility(View.VISIBLE);
            mMyPlayList.setVisibility(View.GONE);
            swipyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same static list that onBindViewHolder reads, so both stay in
        // step only while that list is unchanged between notifications.
        return mSongss.size();
    }

    /**
     * Adds one track to one playlist on the server. The track type "1" matches the "track_type"
     * value written by the play and share handlers for these rows.
     */
    public void savetoMyPlayList(String trackId, String playListId) {
        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(context);
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {
            SharedPreferenceManager.getInstance().readString("id", "");
            RequestSaveToPlayList requestSaveToPlayList = new RequestSaveToPlayList();
            requestSaveToPlayList.setPlaylistId(playListId);
            requestSaveToPlayList.setTrackId(trackId);
            requestSaveToPlayList.setTrack_type("1");
            myApplication.getAPIInstance().saveToPlayList(Config.X_API_KEY, requestSaveToPlayList).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    try {
                        if (jsonObject != null) {
                            int error = jsonObject.get("error").getAsInt();
                            // An "error" value of 1 means the track is already in the playlist.
                            // Any other value is reported as success.
                            if (error == 1) {
                                Toast.makeText(context, "Already added", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Added successfully", Toast.LENGTH_SHORT).show();
                            }
                            // The playlist dialog closes only when a body arrived. With a null
                            // body only the progress dialog is dismissed.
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
                    // On failure the progress dialog is dismissed and the playlist dialog stays
                    // open.
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        } else {
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the playlist picker for one track. The view fields are assigned before getAllMyList
     * is called, because its callbacks use them, and the dialog is shown later by that fetch, not
     * here.
     */
    public void showDialog(String songId) {
        myPlayListDialog = new Dialog(fragmentAudioDiscourses.getContext());
        myPlayListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myPlayListDialog.setContentView(R.layout.dialog_add_songto_playlist);
        // The width is set through the window attributes so the dialog spans the screen width.
        myPlayListDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        myPlayListDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        myPlayListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mTxtWarn = myPlayListDialog.findViewById(R.id.txtWarn);
        mMyPlayList = myPlayListDialog.findViewById(R.id.listViewAlbum);
        swipyRefreshLayout = myPlayListDialog.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh is triggered from the bottom edge.
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        mTxtWarn.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mMyPlayList.setLayoutManager(linearLayoutManager);
        mMyPlayList.setItemAnimator(new DefaultItemAnimator());
        getAllMyList(fragmentAudioDiscourses.getContext());
       mMyPlayList.addOnItemTouchListener(
                new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // songId is the track captured when the dialog was opened. The position
                        // selects the playlist from the last fetched data.
                        savetoMyPlayList(songId, getMyPlayListResponseData.get(position).getId());
                    }
                }));
    }

    /**
     * Lint treats this method as needing API 26 (Android O) or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SongDetail song = mSongss.get(position);

        // Every bind overwrites this static, so after a scroll it holds the last row bound. For
        // that reason the click handlers below set it again to their own row before they use it.
        DashBoardActivity.ForDOWNLOadSongDetail = mSongss.get(position);

        // The cover URL is PIC_URL, then "cover/", then the encoded cover name. Uri.encode escapes
        // characters such as spaces, and default_music is shown while loading and on error.
        Picasso.with(context).load(PIC_URL + "cover/" + Uri.encode(song.getCover()))
                .placeholder(R.drawable.default_music).error(R.drawable.default_music)
                .into(holder.coverImage);

        holder.songNameText.setText(song.getName());

        // A true play flag marks the playing row: a pause icon, and an animated gif in place of
        // the cover. Both branches set every view's state, so a recycled holder does not keep the
        // previous row's look.
        if(mSongss.get(position).getPlayStop()){
            holder.playButton.setImageResource(R.drawable.ic_pause);
            holder.playlistGifImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.gif_music_)
                    .into(holder.playlistGifImage);
            holder.coverImage.setVisibility(View.GONE);
        }else{
            holder.playButton.setImageResource(R.drawable.play);
            holder.playlistGifImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);
        }

        // The static was just set to this row's song, so this check tests the bound song against
        // the download table and picks the matching icon.
        if (DashBoardActivity.ForDOWNLOadSongDetail != null) {

            if (checkAvaiblity(DashBoardActivity.ForDOWNLOadSongDetail)) {
                holder.downloadButton.setImageResource(R.drawable.ic_new_download);
            } else {
                holder.downloadButton.setImageResource(R.drawable.ic_new_downloaded);

            }
        }

        // Points the static at this row and lets the dashboard start the download from it.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashBoardActivity.ForDOWNLOadSongDetail = mSongss.get(position);
                DashBoardActivity.context.downloadfromOtherFragment();

            }
        });

        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DashBoardActivity.ForDOWNLOadSongDetail = mSongss.get(position);
                // playPoase runs before the play flag is read below, so the branch sees the flag
                // as it stands after that call.
                fragmentAudioDiscourses.playPoase(position);

                // Flag set: the dashboard player is prepared, the track is recorded in preferences
                // with type "1" and mode "track", and the song is loaded both alone and with the
                // full list and its position. Then a song that is already playing unpaused is
                // paused, and anything else is stopped and this song is played.
                if(mSongss.get(position).getPlayStop()){
                    DashBoardActivity.context.setPlayer(false);
                    DashBoardActivity.context.onResume();
                    DashBoardActivity.context.setStatus(true);
                    SharedPreferenceManager.getInstance().writeString("track_type","1");
                    SharedPreferenceManager.getInstance().writeString("id_track",String.valueOf(song.getId()));
                    SharedPreferenceManager.getInstance().writeString("mode","track");
                    song.setQa(false);
                    DashBoardActivity.context.loadSongsDetails(song);
                    DashBoardActivity.context.loadSongsDetails(mSongss,position);
                    Config.addSong(String.valueOf(song.getId()), "1");
                         if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused())
                         {
                             MediaController.getInstance().pauseAudio(song);
                             DashBoardActivity.stop_rotateImage();
                         }
                         else
                         {
                             MediaController.getInstance().stopAudio();
                             MediaController.getInstance().playMUSIC(song);
                         }
                }else{
                        // Flag cleared: the dashboard status and player are switched back and the
                        // audio ends up paused. A playing, unpaused song is paused directly;
                        // otherwise the player is stopped and then paused.
                        DashBoardActivity.context.setStatus(false);
                        DashBoardActivity.context.setPlayer(true);
                        if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                            MediaController.getInstance().pauseAudio(song);
                            DashBoardActivity.stop_rotateImage();
                        } else {
                            MediaController.getInstance().stopAudio();
                            MediaController.getInstance().pauseAudio(song);
                            DashBoardActivity.stop_rotateImage();
                        }
                    }

        }

        });

        // A non-blank file name replaces the name set earlier. For example, a file name of "  "
        // trims to empty, so the file field is shown instead.
        if (mSongss.get(position).getFile_name() != null && mSongss.get(position).getFile_name() != "" && !mSongss.get(position).getFile_name().trim().equalsIgnoreCase("")) {
            holder.songNameText.setText(mSongss.get(position).getFile_name());
        } else {
            holder.songNameText.setText(mSongss.get(position).getFile());
        }
        // Every row gets the same fixed type label.
        holder.songTypeText.setText("The series");


        holder.playListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The track id is passed as text. The dialog uses it for the save request when a
                // playlist is tapped.
                showDialog(String.valueOf(mSongss.get(position).getId()));
            }
        });

        holder.btn_song_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the same "track_type" and "id_track" keys as the play handler, then opens
                // the share dialog with this adapter's context.
                SharedPreferenceManager.getInstance().writeString("track_type", "1");
                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(song.getId()));
                DashBoardActivity dashBoardActivity = new DashBoardActivity();
                dashBoardActivity.showCommDialog(context);
            }
        });

    }

}
