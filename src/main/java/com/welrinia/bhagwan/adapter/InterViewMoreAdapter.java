/*
 * Lists interview tracks in a RecyclerView, each row with a title, cover, play/pause, download,
 * share and add-to-playlist control. Binding a row reads the track's play flag to swap the cover
 * for an animated gif, asks a local SQLite table whether the track is stored to pick the download
 * icon, and loads the cover from one of two URL bases picked by the constructor's type. Tapping a
 * row builds a dialog (showDialog) that fetches the user's playlists (getAllMyList), and tapping a
 * playlist posts the track to it (savetoMyPlayList). The dialog and its three views are fields set
 * in showDialog and read by both network callbacks, so showDialog has to run before either method.
 * Playback and downloads go through static state on DashBoardActivity and FragmentInterview and
 * the MediaController singleton.
 */
package com.welrinia.bhagwan.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.WindowManager;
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
import com.welrinia.bhagwan.fragments.interviews.FragmentInterview;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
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

public class InterViewMoreAdapter extends RecyclerView.Adapter<InterViewMoreAdapter.ViewHolder> {

    private ArrayList<SongDetail> mSongsList;
    private int lastPosition = -1;
    private int mediaType = 0;
    private List<DbTable> dbTableList = new ArrayList<>();
    private DisplayImageOptions options;
    private Dialog myPlayListDialog;
    private RecyclerView mMyPlayList;
    private TextView mTxtWarn;
    private Context context;
    private FragmentInterview fragmentInterView;

    private List<GetMyPlayListResponseData> getMyPlayListResponseData;
    private MyPlayListAdapters myPlayListAdapter;


    private SwipyRefreshLayout swipyRefreshLayout;

    /**
     * The type picks the cover source when binding: 0 uses the picture base plus "cover/", any
     * other value uses the video cover base.
     */
    public InterViewMoreAdapter(FragmentActivity context, ArrayList<SongDetail> arrayList, FragmentInterview fragmentInterView, int type) {
        this.context = context;
        this.mSongsList = arrayList;
        this.fragmentInterView = fragmentInterView;
        this.mediaType = type;

    }

    /****** FOR CHECKING IS ALREADY DOWNLOAD OR NOT ************/
    private boolean checkAvaiblity(SongDetail mModel) {

        // The lookup key is the id joined as text with the media type id when that is present,
        // e.g. id 12 and media type id "3" give "123"; without a media type id the key is just
        // "12".
        String ids = "";

        if (mModel.getMedia_type_id() != null) {
            ids = mModel.getId() + mModel.getMedia_type_id();
        } else {
            ids = String.valueOf(mModel.getId());

        }

        // Starts as true, meaning "not stored"; if opening or querying the database throws, the
        // catch leaves it true, so the row shows the plain download icon.
        boolean no = true;
        try {
            DataSQLHelper dbHelper = new DataSQLHelper(context);
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            // The key is passed as a bound argument rather than spliced into the SQL text.
            String selectQuery = "SELECT * FROM TRACK_TABLE WHERE id=?";
            Cursor c = sqLiteDatabase.rawQuery(selectQuery, new String[]{ids});
            int i = c.getCount();
            c.close();
            dbHelper.close();
            // Returns true when no row has this key and false when one or more do;
            // onBindViewHolder shows the download icon on true and the downloaded icon on false.
            if (i > 0) {
                no = false;
            } else {
                no = true;
            }
        } catch (Exception ignored) {
        }

        return no;
    }

    /**
     * A full 0 to 360 degree turn pivoted on the view's own centre, half its width and half its
     * height.
     */
    RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    /**
     * Shows a progress dialog, then, if online, requests the playlists of the user id kept in
     * preferences, which is an empty string when none is saved. Every outcome ends by dismissing
     * the progress dialog, except a success body without "respon", and by updating the dialog
     * views that showDialog created.
     */
    public void getAllMyList(Context _context) {
        final MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(_context);
        if (Utility.getSharedInstance().isConnectedToInternet(_context)) {
            final String Id = SharedPreferenceManager.getInstance().readString("id", "");
            RequestGetMyPlayList requestGetMyPlayList = new RequestGetMyPlayList();
            requestGetMyPlayList.setUserId(Id);
            requestGetMyPlayList.setxAPIKEY(Config.X_API_KEY);
            myApplication.getAPIInstance().getMyPlayList(requestGetMyPlayList).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // Success needs a body whose "error" field is 0; a null body or any other
                    // error code takes the warning branch below.
                    if (jsonObject != null && jsonObject.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                // The dialog is shown only here, once at least one playlist comes
                                // back; with an empty list the user gets a toast and the dialog
                                // stays hidden.
                                myPlayListDialog.show();
                                mTxtWarn.setVisibility(View.GONE);
                                mMyPlayList.setVisibility(View.VISIBLE);
                                swipyRefreshLayout.setRefreshing(false);
                                GetMyPlayListResponse getAllCustmorsResponse = gson.fromJson(jsonObject, GetMyPlayListResponse.class);
                                // Kept in a field so the item click set up in showDialog can turn
                                // a tapped position into that playlist's id.
                                getMyPlayListResponseData = getAllCustmorsResponse.getRespon();
                                // A new adapter is built on every response rather than refreshing
                                // the old one.
                                myPlayListAdapter = new MyPlayListAdapters(_context, getMyPlayListResponseData);
                                mMyPlayList.setAdapter(myPlayListAdapter);

                            } else {
                                Toast.makeText(_context, "You do not have playlists", Toast.LENGTH_SHORT).show();
                                swipyRefreshLayout.setRefreshing(false);
                                mTxtWarn.setVisibility(View.VISIBLE);
                                mMyPlayList.setVisibility(View.GONE);
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        }
                    } else {
                        // Error response or empty body: the list is hidden and the warning text
                        // shown in its place.
                        swipyRefreshLayout.setRefreshing(false);
                        Utility.getSharedInstance().dismissProgressDialog();
                        mTxtWarn.setVisibility(View.VISIBLE);
                        mMyPlayList.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network failure gets the same treatment as an error response.
                    Utility.getSharedInstance().dismissProgressDialog();
                    mTxtWarn.setVisibility(View.VISIBLE);
                    mMyPlayList.setVisibility(View.GONE);
                    swipyRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // With no connection no request is sent; the dialog views switch straight to the
            // warning state.
            Utility.getSharedInstance().dismissProgressDialog();
            mTxtWarn.setVisibility(View.VISIBLE);
            mMyPlayList.setVisibility(View.GONE);
            swipyRefreshLayout.setRefreshing(false);
        }

    }


    /**
     * Holds the views of one list_item_playlist row, looked up once when the holder is created so
     * binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView typeText;
        ImageView coverImage;
        ImageView gifImage;
        ImageView playButton;
        ImageView downloadButton;
        ProgressBar loadingProgress;
        private LinearLayout mLinearLaypout, btn_song_share;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txtPlayListName);
            this.btn_song_share = (LinearLayout) itemView.findViewById(R.id.btn_share);
            this.typeText = itemView.findViewById(R.id.txtTypeSOng);
            this.playButton = itemView.findViewById(R.id.btn_play);
            this.downloadButton = itemView.findViewById(R.id.btnDownload);
            this.coverImage = itemView.findViewById(R.id.playlsitImage);
            this.gifImage = itemView.findViewById(R.id.playlistGifImage);
            this.loadingProgress = itemView.findViewById(R.id.loadingSong);
            this.mLinearLaypout = (LinearLayout) itemView.findViewById(R.id.playListLayout);

        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, so that list must not
        // be null.
        return mSongsList.size();
    }

    /**
     * Adds one track to one playlist. The API key goes as a separate argument here, while the
     * playlist request carries it inside the request body.
     */
    public void savetoMyPlayList(String trackId, String playListId) {
        final MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(context);
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {
            final String Id = SharedPreferenceManager.getInstance().readString("id", "");
            RequestSaveToPlayList requestSaveToPlayList = new RequestSaveToPlayList();
            requestSaveToPlayList.setPlaylistId(playListId);
            requestSaveToPlayList.setTrackId(trackId);
            // Track type "4" is the same value the play and share handlers store under
            // "track_type" for these tracks.
            requestSaveToPlayList.setTrack_type("4");

            myApplication.getAPIInstance().saveToPlayList(Config.X_API_KEY, requestSaveToPlayList).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    try {
                        if (jsonObject != null) {
                            // An "error" of 1 is read as the track already being in that playlist;
                            // any other value counts as added. Either way the playlist dialog
                            // closes after the toast.
                            if (jsonObject.get("error").getAsInt() == 1) {
                                Toast.makeText(context, "Already added", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Added successfully", Toast.LENGTH_SHORT).show();
                            }
                            myPlayListDialog.dismiss();
                            Utility.getSharedInstance().dismissProgressDialog();
                        } else {
                            // With an empty body only the progress dialog is dismissed, so the
                            // playlist dialog stays open for another try.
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
            Toast.makeText(context, "No internet connection ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a new full-width, untitled dialog with a transparent background each time a row is
     * tapped, and binds its views into the shared fields before starting the fetch. The dialog
     * itself is shown later, by getAllMyList, and only if playlists exist.
     */
    public void showDialog(final String id) {
        myPlayListDialog = new Dialog(fragmentInterView.getContext());
        myPlayListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myPlayListDialog.setContentView(R.layout.dialog_add_songto_playlist);
        myPlayListDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        myPlayListDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        myPlayListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTxtWarn = (TextView) myPlayListDialog.findViewById(R.id.txtWarn);
        mMyPlayList = myPlayListDialog.findViewById(R.id.listViewAlbum);
        swipyRefreshLayout = myPlayListDialog.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh is taken from the bottom edge of the list.
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        mTxtWarn.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mMyPlayList.setLayoutManager(mLayoutManager);
        mMyPlayList.setItemAnimator(new DefaultItemAnimator());
        // The touch listener is added after the fetch starts; that is harmless because the dialog
        // cannot be tapped until the response shows it.
        getAllMyList(fragmentInterView.getContext());
        mMyPlayList.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the list stored by the latest playlist response, and
                // id is the track id captured from the row that opened the dialog.
                savetoMyPlayList(id, getMyPlayListResponseData.get(position).getId());
            }
        }));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int listPosition) {
        // Each bind resets "mode" to "music"; the play handler later writes "interview" and the
        // share handler writes "track".
        SharedPreferenceManager.getInstance().writeString("mode", "music");
        final SongDetail b = mSongsList.get(listPosition);
        // This static holds whichever row was bound last, not the row the user taps, so the
        // download click below sets it again to its own row before starting.
        DashBoardActivity.ForDOWNLOadSongDetail = mSongsList.get(listPosition);

        // A true play flag means the track is playing: the pause icon and looping gif replace the
        // static cover.
        if (mSongsList.get(listPosition).getPlayStop()) {
            holder.playButton.setImageResource(R.drawable.ic_pause);
            holder.gifImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.gif_music_)
                    .into(holder.gifImage);
            holder.coverImage.setVisibility(View.GONE);
        } else {
            holder.playButton.setImageResource(R.drawable.play);
            holder.gifImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);
        }


        if (DashBoardActivity.ForDOWNLOadSongDetail != null) {
            // One database query runs for every bind to choose between the download and downloaded
            // icons.
            if (checkAvaiblity(DashBoardActivity.ForDOWNLOadSongDetail)) {
                holder.downloadButton.setImageResource(R.drawable.ic_new_download);
            } else {
                holder.downloadButton.setImageResource(R.drawable.ic_new_downloaded);
            }
        }
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashBoardActivity.ForDOWNLOadSongDetail = mSongsList.get(listPosition);
                // A file name containing ".mp3" is downloaded as audio through the dashboard;
                // anything else is treated as video and passed to the fragment's static instance.
                if (mSongsList.get(listPosition).getFile().contains(".mp3")) {
                    DashBoardActivity.context.downloadfromOtherFragment();
                } else {
                    FragmentInterview.fragmentInterview.downloadVDO(mSongsList.get(listPosition));
                }
            }
        });


        holder.titleText.setText(b.getName());
        holder.typeText.setText("Interviews");

        // Uri.encode escapes the cover name for the URL, e.g. "my cover.jpg" becomes
        // "my%20cover.jpg". The default artwork is shown while loading and on failure.
        if (mediaType == 0) {
            Picasso
                    .with(context)
                    .load(Config.PIC_URL + "cover/" + Uri.encode(b.getCover()))
                    .placeholder(R.drawable.default_music)
                    .error(R.drawable.default_music)
                    .into(holder.coverImage);
        } else {
            Picasso
                    .with(context)
                    .load(Config.BASE_VIDEO_URL_COVER + Uri.encode(b.getCover()))
                    .placeholder(R.drawable.default_music)
                    .error(R.drawable.default_music)
                    .into(holder.coverImage);
        }

        // Audio is handled in place and anything else opens the video player. For audio, playPoase
        // runs first and the branch reads the play flag afterwards, so it acts on the state that
        // call left behind.
        holder.playButton.setOnClickListener(view -> {
            boolean file = mSongsList.get(listPosition).getFile().contains(".mp3");
            if (file) {
                fragmentInterView.playPoase(listPosition);
                // Now playing: the dashboard gets the track and the whole list with its position,
                // preferences record it as interview type "4", and the play is logged. If this
                // very track is already playing and not paused it gets paused; otherwise any
                // current audio stops and this track starts.
                if (mSongsList.get(listPosition).getPlayStop()) {
                    DashBoardActivity.context.setStatus(true);
                    DashBoardActivity.context.setPlayer(false);
                    DashBoardActivity.context.onResume();
                    SharedPreferenceManager.getInstance().writeString("track_type", "4");
                    SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(b.getId()));
                    SharedPreferenceManager.getInstance().writeString("mode", "interview");
                    b.setQa(false);
                    DashBoardActivity.context.loadSongsDetails(b);
                    DashBoardActivity.context.loadSongsDetails(mSongsList, listPosition);
                    Config.addSong(String.valueOf(b.getId()), "4");
                    if (MediaController.getInstance().isPlayingAudio(b) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(b);
                        DashBoardActivity.stop_rotateImage();
                    } else {
                        MediaController.getInstance().stopAudio();
                        MediaController.getInstance().playMUSIC(b);
                    }
                } else {
                    // Now stopped: the dashboard is told so, and the track is paused whether it
                    // was playing or not, after stopping other audio in the second case.
                    DashBoardActivity.context.setStatus(false);
                    DashBoardActivity.context.setPlayer(true);
                    if (MediaController.getInstance().isPlayingAudio(b) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(b);
                        DashBoardActivity.stop_rotateImage();
                    } else {
                        MediaController.getInstance().stopAudio();
                        MediaController.getInstance().pauseAudio(b);
                    }
                }
            } else {
                // The autoplay list is rebuilt from every row in order, so AutoIndex equal to
                // listPosition points at the tapped file in it; videos are logged with type "9".
                DashBoardActivity.AutoplaylistVDOURL.clear();
                for (int i = 0; i < mSongsList.size(); i++) {
                    DashBoardActivity.AutoplaylistVDOURL.add(mSongsList.get(i).getFile());
                }
                Config.addSong(String.valueOf(b.getId()), "9");
                DashBoardActivity.AutoIndex = listPosition;
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("url", b.getFile());
                context.startActivity(intent);
            }
        });

        // Tapping the row body opens the add-to-playlist dialog for this track's id.
        holder.mLinearLaypout.setOnClickListener(v -> showDialog(String.valueOf(b.getId())));

        // Share writes the track type, id and "track" mode to preferences before the share dialog
        // opens, since that dialog is given only a context and must get the track from those keys.
        holder.btn_song_share.setOnClickListener(view -> {
            SharedPreferenceManager.getInstance().writeString("track_type", "4");
            SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(b.getId()));
            SharedPreferenceManager.getInstance().writeString("mode", "track");
            DashBoardActivity dashBoardActivity = new DashBoardActivity();
            dashBoardActivity.showCommDialog(context);
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist, parent, false);

        ViewHolder viewHolder=new ViewHolder(listItem);

        return viewHolder;
    }


}
