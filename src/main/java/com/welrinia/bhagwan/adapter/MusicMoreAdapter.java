/*
 * Lists songs for the music screen, where each row has a cover, a play button, a download button,
 * a playlist action and a share action. A play tap first goes through FragmentMusic.playPoase,
 * then reads the row's play state and drives DashBoardActivity and the MediaController singleton
 * to start or pause the track. The download icon depends on whether the song has a row in the
 * local TRACK_TABLE, and the static DashBoardActivity.ForDOWNLOadSongDetail tells the activity
 * which song to download. Adding to a playlist needs showDialog to run before getAllMyList,
 * because showDialog creates the dialog views that the fetch callbacks update. A tap on a fetched
 * playlist then calls savetoMyPlayList.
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
import com.welrinia.bhagwan.fragments.music.FragmentMusic;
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

public class MusicMoreAdapter extends RecyclerView.Adapter<MusicMoreAdapter.ViewHolder> {


    /**
     * Set in showDialog from the playlist dialog layout, together with mMyPlayList and
     * swipyRefreshLayout. The callbacks in getAllMyList use these fields, and they stay null until
     * that dialog has been built.
     */
    private TextView mTxtWarn;

    private ArrayList<SongDetail> mSongsList;
    /**
     * One full turn, from 0 to 360 degrees, pivoting on the view's centre (half its width and half
     * its height).
     */
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
    private Context context;

    private MyPlayListAdapters myPlayListAdapter;
    /**
     * Playlists from the last successful fetch; the dialog's item click reads the id at the tapped
     * position from this list.
     */
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;
    /**
     * Rebuilt on each showDialog call. It is shown only when the fetch returns at least one
     * playlist, and it is dismissed once a save request gets a response body.
     */
    private Dialog myPlayListDialog;
    private RecyclerView mMyPlayList;
    private DisplayImageOptions options;
    private FragmentMusic fragmentMySongs;
    private SwipyRefreshLayout swipyRefreshLayout;

    private int lastPosition = -1;
    private List<DbTable> dbTableList = new ArrayList<DbTable>();

    public MusicMoreAdapter(FragmentActivity activity, ArrayList<SongDetail> mSongsList, FragmentMusic fragmentMySongs) {
        this.context = activity;
        this.mSongsList = mSongsList;
        this.fragmentMySongs = fragmentMySongs;
    }

    /**
     * Holds the row views, looked up once per inflated row. playlistGifImage and playlistImage
     * swap visibility so the playing row shows the animation instead of its cover.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView playlistNameText;
        TextView songTypeText;
        ImageView playButton;
        ImageView downloadButton;
        ImageView playlistImage;
        ProgressBar loadingProgress;
        ImageView playlistGifImage;





        private LinearLayout mLinearLaypout;
        private LinearLayout btn_song_share;


        public ViewHolder(View view) {
            super(view);
            btn_song_share = (LinearLayout) view.findViewById(R.id.btn_share);
            playlistNameText = (TextView) view.findViewById(R.id.txtPlayListName);
            songTypeText = (TextView) view.findViewById(R.id.txtTypeSOng);
            playButton = (ImageView) view.findViewById(R.id.btn_play);
            downloadButton = (ImageView) view.findViewById(R.id.btnDownload);
            playlistImage = (ImageView) view.findViewById(R.id.playlsitImage);
            loadingProgress = (ProgressBar) view.findViewById(R.id.loadingSong);
            playlistGifImage = (ImageView) view.findViewById(R.id.playlistGifImage);
            mLinearLaypout = (LinearLayout) view.findViewById(R.id.playListLayout);
        }
    }

    /**
     * Returns true when the song has no row in TRACK_TABLE, which makes the bind show the plain
     * download icon, and false when a row exists. The flag starts as true and the catch block
     * leaves it unchanged, so a database error also yields true.
     */
    private boolean checkAvaiblity(SongDetail songDetail) {
        DataSQLHelper mDbHelper = null;
        boolean fvrt = true;
        int cursorcount = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        // The key is the text of the song id followed by its media type id when that is set,
        // otherwise the id alone. For example, id 42 with media type id 5 gives "425".
        String mainId = "";
        if (songDetail.getMedia_type_id() != null) {
            mainId = songDetail.getId() + songDetail.getMedia_type_id();
        } else {
            mainId = String.valueOf(songDetail.getId());
        }


        try {
            mDbHelper = new DataSQLHelper(context);
            db = mDbHelper.getWritableDatabase();



            String query = "SELECT * FROM TRACK_TABLE WHERE id=?";
            cursor = db.rawQuery(query, new String[]{mainId});
            cursorcount = cursor.getCount();


            if (cursorcount > 0) {
                fvrt = false;
            } else {
                fvrt = true;
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
        return fvrt;
    }

    /**
     * Reuses the version-update dialog layout as a two-choice prompt: the title and divider are
     * hidden, and the yes/no buttons are relabelled as social media and community. The dialog is
     * not cancelable, so only those two buttons close it.
     */
    private void selectShareMethod(Context context, int position, SongDetail songDetail) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_version_update);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.FILL_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCancelable(false);

        TextView txt_dialog_msg = dialog.findViewById(R.id.txtDialogMessage);
        TextView txt_dialog_title = dialog.findViewById(R.id.txtDialogTitle);
        LinearLayout lay_line = dialog.findViewById(R.id.layLINE);
        txt_dialog_msg.setText("Share On ?");
        txt_dialog_title.setText("Ask Bhagwan");
        txt_dialog_title.setVisibility(View.GONE);
        lay_line.setVisibility(View.GONE);

        Button yesBtn = dialog.findViewById(R.id.butYes);
        Button noBtn = dialog.findViewById(R.id.butNo);

        yesBtn.setText("Social Media");
        noBtn.setText("Community");
        noBtn.setVisibility(View.VISIBLE);


        yesBtn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                // The sharing call runs before the dismiss, so the prompt stays on screen until
                // that call returns.
                new DashBoardActivity().callSharingingAPI(songDetail.getId(), 3, 1, context);

                dialog.dismiss();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {

                new DashBoardActivity().showCommDialog(context);


                dialog.dismiss();
            }
        });
    }


    /**
     * Fetches the user's playlists for the dialog built by showDialog. A progress dialog opens
     * first and is dismissed on every outcome: offline, failed call, error response or success.
     * When "error" is 0 and the "respon" array is non-empty, the response is parsed with Gson,
     * stored and shown through a new MyPlayListAdapters, and the dialog is opened. An empty array
     * only shows a toast and the warning text, so the dialog is opened only on the non-empty path.
     */
    public void getAllMyList(Context context) {

        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(context);
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {

            // The user id comes from the "id" preference, with an empty default when it is not
            // set.
            String mUserId = SharedPreferenceManager.getInstance().readString("id", "");

            RequestGetMyPlayList mRequestGetMyPlayList = new RequestGetMyPlayList();
            mRequestGetMyPlayList.setUserId(mUserId);
            mRequestGetMyPlayList.setxAPIKEY(Config.X_API_KEY);

            Call<JsonObject> mCallbackGetMyPlaylistresData = myApplication.getAPIInstance().getMyPlayList(mRequestGetMyPlayList);
            mCallbackGetMyPlaylistresData.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // A null body or any non-zero "error" value takes the else branch, which stops
                    // refreshing and shows the warning text.
                    if (jsonObject != null && jsonObject.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        // Dismissed before the "respon" check, so the spinner also closes when
                        // that field is missing.
                        Utility.getSharedInstance().dismissProgressDialog();

                        if (jsonObject.get("respon") != null) {

                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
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
     * Sends a request that adds mTrack to the playlist with id playlistId. The track type comes
     * from the stored "musicTab": "1" or any unknown value gives "3", "2" gives "6" and "3" gives
     * "7". Any response with a body closes the playlist dialog and shows a toast: "Already added"
     * when "error" is 1, otherwise "Added successfully".
     */
    public void savetoMyPlayList(String mTrack, String playlistId) {
        MyApplication myApplication = new MyApplication() ;
        Utility.getSharedInstance().showProgressDialog(context);
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {

            SharedPreferenceManager.getInstance().readString("id", "");


            RequestSaveToPlayList saveToPlayList = new RequestSaveToPlayList();
            saveToPlayList.setPlaylistId(playlistId);
            saveToPlayList.setTrackId(mTrack);

            String musicTab = SharedPreferenceManager.getInstance().readString("musicTab", "1");

            if (musicTab.equalsIgnoreCase("1")) {
                saveToPlayList.setTrack_type("3");
            } else if (musicTab.equalsIgnoreCase("2")) {
                saveToPlayList.setTrack_type("6");
            } else if (musicTab.equalsIgnoreCase("3")) {
                saveToPlayList.setTrack_type("7");
            } else {
                saveToPlayList.setTrack_type("3");
            }


            Call<JsonObject> mCallbackSaveResponseData = myApplication.getAPIInstance().saveToPlayList(Config.X_API_KEY, saveToPlayList);
            mCallbackSaveResponseData.enqueue(new Callback<JsonObject>() {
                // The literal 0 passed as the toast duration equals Toast.LENGTH_SHORT, and the
                // annotation silences the lint check on that raw constant.
                @SuppressLint("WrongConstant")
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    JsonObject jsonObject = response.body();
                    // Exceptions raised while reading the body are printed rather than thrown.
                    try {
                        if (jsonObject != null) {
                            if(jsonObject.get("error").getAsInt() == 1){
                                Toast.makeText(context, "Already added", 0).show();
                            }
                            else {
                                Toast.makeText(context, "Added successfully", Toast.LENGTH_SHORT).show();
                            }
                            myPlayListDialog.dismiss();
                            Utility.getSharedInstance().dismissProgressDialog();
                        } else {

                            // With a null body only the spinner closes, and the playlist dialog
                            // stays open.
                            Utility.getSharedInstance().dismissProgressDialog();

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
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
     * Builds the add-to-playlist dialog on the fragment's context and assigns the view fields
     * before the fetch starts, because getAllMyList's callbacks write to them. The dialog is not
     * shown here; getAllMyList shows it once playlists arrive.
     */
    public void showDialog(final String trackId) {
        myPlayListDialog = new Dialog(fragmentMySongs.getContext());
        myPlayListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myPlayListDialog.setContentView(R.layout.dialog_add_songto_playlist);
        myPlayListDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.FILL_PARENT;
        myPlayListDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        myPlayListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTxtWarn = myPlayListDialog.findViewById(R.id.txtWarn);
        mMyPlayList = myPlayListDialog.findViewById(R.id.listViewAlbum);
        swipyRefreshLayout = myPlayListDialog.findViewById(R.id.swipe_refresh_layout);
        // Only the bottom edge of the list responds to pull-to-refresh.
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        mTxtWarn.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mMyPlayList.setLayoutManager(manager);
        mMyPlayList.setItemAnimator(new DefaultItemAnimator());
        getAllMyList(fragmentMySongs.getContext());
        // A tap saves trackId to the playlist at that position in getMyPlayListResponseData, which
        // the fetch fills before it attaches the adapter that gives the list rows to tap.
        mMyPlayList.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                savetoMyPlayList(trackId, getMyPlayListResponseData.get(position).getId());
            }
        }));
    }

    /**
     * Binds one song row and wires its four actions. Every bind writes "mode" as "music" and
     * replaces the static DashBoardActivity.ForDOWNLOadSongDetail with this row's song, so after
     * scrolling that static holds the last bound row.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        SharedPreferenceManager.getInstance().writeString("mode", "music");

        final SongDetail songDetail = mSongsList.get(position);
        DashBoardActivity.ForDOWNLOadSongDetail = mSongsList.get(position);


        // A true play state means this row is playing: it shows the pause icon, and the animated
        // gif replaces the cover.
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


        if (DashBoardActivity.ForDOWNLOadSongDetail != null) {
            // Chooses the plain download icon when checkAvaiblity finds no local row, and the
            // downloaded icon otherwise. This queries the database on every bind.
            if (checkAvaiblity(DashBoardActivity.ForDOWNLOadSongDetail)) {
                holder.downloadButton.setImageResource(R.drawable.ic_new_download);
            } else {
                holder.downloadButton.setImageResource(R.drawable.ic_new_downloaded);
            }
        }


        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // Set again to this row's song because later binds overwrite the static, so it
                // names the tapped song when downloadfromOtherFragment runs.
                DashBoardActivity.ForDOWNLOadSongDetail = mSongsList.get(position);
                DashBoardActivity.context.downloadfromOtherFragment();
            }
        });


        holder.playlistNameText.setText(songDetail.getName());
        holder.songTypeText.setText("Bhagwan Music");


        // The cover URL is the picture base, then "cover/", then the URI-encoded cover name, so
        // spaces and reserved characters in the name become valid in a URL. default_music shows
        // while loading and on error.
        Picasso.with(context).load(Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover())).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(holder.playlistImage);



        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {

                // playPoase runs first and the row's play state is read afterwards, so the branch
                // below follows whatever state that call leaves.
                fragmentMySongs.playPoase(position);

                // Play branch: sets the activity's player and status flags, stores "track_type" 3,
                // the track id and "mode", and clears the song's qa flag. It then passes the
                // single song and the whole list with its position to the activity, and records
                // the play through Config.addSong with the "mscMain" value, which defaults to "3".
                if (mSongsList.get(position).getPlayStop()) {
                    DashBoardActivity.context.setPlayer(false);
                    DashBoardActivity.context.setStatus(true);
                    DashBoardActivity.context.onResume();

                    SharedPreferenceManager.getInstance().writeString("track_type", "3");

                    SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(songDetail.getId()));
                    SharedPreferenceManager.getInstance().writeString("mode", "music");


                    songDetail.setQa(false);


                    DashBoardActivity.context.loadSongsDetails(songDetail);

                    DashBoardActivity.context.loadSongsDetails(mSongsList, position);

                    Config.addSong(String.valueOf(songDetail.getId()), SharedPreferenceManager.getInstance().readString("mscMain", "3"));


                    // If this song is playing and not paused, it is paused and the rotating image
                    // stops; otherwise any current audio is stopped and this song is started with
                    // playMUSIC.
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
                    // Stop branch: same playing-and-not-paused test, but the else path stops the
                    // audio and then pauses this song instead of starting it.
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






        // A row tap opens the add-to-playlist dialog for this song's id.
        holder.mLinearLaypout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(String.valueOf(songDetail.getId()));

            }

        });



        // Share behaviour depends on "musicTab": "2" offers the social media or community choice,
        // and every other value goes straight to the community dialog. "track_type" is written as
        // 8 for tab "2", 9 for tab "3" and 3 otherwise. These values, then the track id and mode,
        // are saved right after the dialog opens, before any of its buttons can be tapped.
        holder.btn_song_share.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {

                DashBoardActivity activity = new DashBoardActivity();
                String musicTab = SharedPreferenceManager.getInstance().readString("musicTab", "1");
                if (musicTab.equalsIgnoreCase("1")) {

                    activity.showCommDialog(context);
                    SharedPreferenceManager.getInstance().writeString("track_type", "3");
                } else if (musicTab.equalsIgnoreCase("2")) {
                    selectShareMethod(context, position, songDetail);
                    SharedPreferenceManager.getInstance().writeString("track_type", "8");
                } else if (musicTab.equalsIgnoreCase("3")) {

                    activity.showCommDialog(context);
                    SharedPreferenceManager.getInstance().writeString("track_type", "9");
                } else {

                    activity.showCommDialog(context);
                    SharedPreferenceManager.getInstance().writeString("track_type", "3");
                }

                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(songDetail.getId()));
                SharedPreferenceManager.getInstance().writeString("mode", "music");
            }
        });
    }

    /**
     * Inflated against the parent for its layout params but not attached, since RecyclerView adds
     * the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist, parent, false);
        return new ViewHolder(itemView);
    }
}
