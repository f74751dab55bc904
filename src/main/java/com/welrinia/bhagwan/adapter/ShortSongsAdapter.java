/*
 * Binds each song in the static list FragmentMySongs.mSongss to a playlist row and wires the row's
 * play, download, share and add-to-playlist actions to DashBoardActivity, MediaController and the
 * backend API. Without an active subscription only the first two rows keep their buttons; later
 * rows show a subscribe prompt that calls the dashboard's subscription flow. Adding to a playlist
 * runs in a fixed order: showDialog builds the chooser dialog and finds its views, getAllMyList
 * fetches the user's playlists and shows the dialog once at least one exists, and a tap on a
 * playlist calls savetoMyPlayList. These steps share the dialog, its views and the fetched
 * playlist list through instance fields.
 */
package com.welrinia.bhagwan.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.mysongs.FragmentMySongs;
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

/*
 * Adapter for the songs list shown by FragmentMySongs.
 * */
public class ShortSongsAdapter extends RecyclerView.Adapter<ShortSongsAdapter.ViewHolder> {
    private FragmentMySongs fragmentMySongs;
    private Context context;
    private DisplayImageOptions options;
    private int lastPosition = -1;
    private List<DbTable> dbTableList = new ArrayList<>();
    /**
     * Fixed at construction; it decides which rows are locked in onBindViewHolder and how many
     * songs go into the play queue.
     */
    private boolean isSubscriptionActive;
    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    private RecyclerView mMyPlayList;
    private TextView mTxtWarn;
    private MyPlayListAdapters myPlayListAdapter;
    private SwipyRefreshLayout swipyRefreshLayout;
    /**
     * Set by showDialog and shown by getAllMyList. savetoMyPlayList dismisses it, so it must exist
     * before any save runs.
     */
    private Dialog myPlayListDialog;
    /**
     * Replaced on each successful playlist fetch; taps in the chooser index into it by row
     * position.
     */
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;

    /**
     * Keeps the context, fragment and subscription flag and builds the image options. Any
     * exception here is swallowed, so a failure leaves the later fields null.
     */
    public ShortSongsAdapter(Context context, ArrayList<SongDetail> albumListHome, FragmentMySongs fragmentMySongs, boolean mIsSubscriptionActive) {
        try {
            this.context = context;
            this.fragmentMySongs = fragmentMySongs;
            this.isSubscriptionActive = mIsSubscriptionActive;
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.bg_default_album_art) // resource or drawable
                    .showImageForEmptyUri(R.drawable.bg_default_album_art) // resource or drawable
                    .showImageOnFail(R.drawable.bg_default_album_art) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        } catch (Exception e) {

        }
    }

    /**
     * Returns false when TRACK_TABLE in the local download database already has a row whose id
     * matches the song's key. It returns true otherwise, including when the query throws. The key
     * joins the song id and the media type id as text, so id 42 with media type 3 looks up "423";
     * a null media type uses the id alone. onBindViewHolder shows the download icon on true and
     * the downloaded icon on false.
     */
    private boolean checkAvaiblity(SongDetail songDetails) {
        boolean subscribed = true;
        String id = "";


        if (songDetails.getMedia_type_id() != null) {
            id = songDetails.getId() + songDetails.getMedia_type_id();
        } else {
            id = String.valueOf(songDetails.getId());
        }


        try {
            // A new helper is opened and closed for every call, so each bound row runs one query.
            DataSQLHelper dataSQLHelper = new DataSQLHelper(context);
            Cursor cursor = dataSQLHelper.getWritableDatabase().rawQuery("SELECT * FROM " + "TRACK_TABLE" + " WHERE " + "id" + "=?", new String[]{id});
            if (cursor.getCount() > 0) {
                subscribed = false;
            }
            cursor.close();
            dataSQLHelper.close();

        } catch (Exception e) {

        }
        return subscribed;
    }

    /**
     * Shows a choice dialog that reuses the version-update layout with its title and divider
     * hidden. It is not cancelable, so only the two buttons close it. "Social Media" passes the
     * song id and two flags of 1 to the dashboard's sharing API; "Community" opens the community
     * dialog with the captured context.
     */
    private void selectShareMethod(Context context, int i, SongDetail songDetail) {
        final Context mContext = context;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_version_update);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        dialog.setCancelable(false);

        TextView txtDialogMessage = (TextView) dialog.findViewById(R.id.txtDialogMessage);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        LinearLayout layLINE = (LinearLayout) dialog.findViewById(R.id.layLINE);
        txtDialogMessage.setText("Share On ?");
        txtDialogTitle.setText("Ask Bhagwan");
        txtDialogTitle.setVisibility(View.GONE);
        layLINE.setVisibility(View.GONE);
        Button btnYes = (Button) dialog.findViewById(R.id.butYes);
        Button btnNo = (Button) dialog.findViewById(R.id.butNo);
        btnYes.setText("Social Media");
        btnNo.setText("Community");
        btnNo.setVisibility(View.VISIBLE);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
               /*
                * its for shringing on social media
                * */
                DashBoardActivity dashBoardActivity = new DashBoardActivity();
                dashBoardActivity.callSharingingAPI(songDetail.getId(), 1, 1, context);
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
              /*
              * Its for Share it on Community
              * */
                DashBoardActivity dashBoardActivity = new DashBoardActivity();
                dashBoardActivity.showCommDialog(mContext);
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the playlists of the user stored under the "id" preference and fills the chooser
     * dialog. It must run after showDialog, because every branch touches mTxtWarn, mMyPlayList and
     * swipyRefreshLayout, and the success branch shows myPlayListDialog. The progress dialog shown
     * first is dismissed on each path. Offline, no request is sent and the warning text replaces
     * the list.
     */
    public void getAllMyList(Context context) {
        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(context);
        if (Utility.getSharedInstance().isConnectedToInternet(context)) {
            SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance();
            String userId = sharedPreferenceManager.readString("id", "");
            RequestGetMyPlayList requestGetMyPlayList = new RequestGetMyPlayList();
            requestGetMyPlayList.setUserId(userId);
            requestGetMyPlayList.setxAPIKEY(Config.X_API_KEY);

            Call<JsonObject> call = myApplication.getAPIInstance().getMyPlayList(requestGetMyPlayList);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    // An "error" of 0 means success; a null body or any other code falls to the
                    // else branch, which shows the warning instead of the list.
                    if (jsonObject != null && jsonObject.get("error").getAsInt() == 0) {
                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        if (jsonObject.get("respon") != null) {
                            if (jsonObject.get("respon").getAsJsonArray().size() > 0) {
                                // The dialog becomes visible only when at least one playlist comes
                                // back. With an empty array the user gets a toast and the dialog
                                // stays hidden.
                                myPlayListDialog.show();

                                mTxtWarn.setVisibility(View.GONE);
                                mMyPlayList.setVisibility(View.VISIBLE);
                                swipyRefreshLayout.setRefreshing(false);
                                GetMyPlayListResponse getMyPlayListResponse = gson.fromJson(jsonObject, GetMyPlayListResponse.class);
                                // Stored so that the item-touch listener added in showDialog can
                                // map a tapped row to its playlist id.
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

    /**
     * Counts the static FragmentMySongs.mSongss list; if that list is null the exception is caught
     * and the count is 0.
     */
    @Override
    public int getItemCount() {


        int size = 0;
        try {
            size = FragmentMySongs.mSongss.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return size;
    }


    /**
     * The whole bind runs inside one try, so an exception at any step ends it there and leaves
     * later views as a previous bind set them on this recycled holder. Listeners capture position,
     * so a tap acts on whatever song sits at that index in FragmentMySongs.mSongss at tap time.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The static ForDOWNLOadSongDetail is set to this row's song before anything else, so the
        // download-icon check below reads this row's song. Every bind, download tap and play tap
        // overwrites this shared field.
        DashBoardActivity.ForDOWNLOadSongDetail = FragmentMySongs.mSongss.get(position);
        try {
            final SongDetail songDetail = FragmentMySongs.mSongss.get(position);
            Picasso.with(context).load(Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover())).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(holder.playlistImage);


            // Non-subscribers keep rows 0 and 1 unlocked. With five songs, rows 2 to 4 hide their
            // buttons, show the subscribe layout and disable the playlist row.
            if (this.isSubscriptionActive) {
                holder.buttonsLayout.setVisibility(View.VISIBLE);
                holder.subscribeLayout.setVisibility(View.GONE);
                holder.playListLayout.setClickable(true);
                holder.playListLayout.setEnabled(true);
            } else {
                if (position > 1) {
                    holder.buttonsLayout.setVisibility(View.GONE);
                    holder.subscribeLayout.setVisibility(View.VISIBLE);
                    holder.playListLayout.setClickable(false);
                    holder.playListLayout.setEnabled(false);
                } else {
                    holder.buttonsLayout.setVisibility(View.VISIBLE);
                    holder.subscribeLayout.setVisibility(View.GONE);
                    holder.playListLayout.setClickable(true);
                    holder.playListLayout.setEnabled(true);
                }
            }

            holder.subscribeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashBoardActivity.context.subscribeCall();
                }
            });

            holder.playListName.setText(songDetail.getName());
            // When the song's play flag is set, the pause icon and the animated GIF replace the
            // cover image; otherwise the play icon and the cover return, so recycled rows do not
            // keep a stale state.
            if (FragmentMySongs.mSongss.get(position).getPlayStop()) {
                holder.playButton.setImageResource(R.drawable.ic_pause);
                holder.playlistGifImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.gif_music_).into(holder.playlistGifImage);
                holder.playlistImage.setVisibility(View.GONE);
            } else {
                holder.playButton.setImageResource(R.drawable.play);
                holder.playlistGifImage.setVisibility(View.GONE);
                holder.playlistImage.setVisibility(View.VISIBLE);
            }

            // The tap stores the tapped song in the shared static again, because later binds may
            // have replaced it, and then asks the dashboard to download it.
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DashBoardActivity.ForDOWNLOadSongDetail = FragmentMySongs.mSongss.get(position);
                    DashBoardActivity.context.downloadfromOtherFragment();
                }
            });


            // The song stored at the start of this bind decides between the download and
            // downloaded icons through the local database lookup.
            if (DashBoardActivity.ForDOWNLOadSongDetail != null) {
                if (checkAvaiblity(DashBoardActivity.ForDOWNLOadSongDetail)) {
                    holder.downloadButton.setImageResource(R.drawable.ic_new_download);
                } else {
                    holder.downloadButton.setImageResource(R.drawable.ic_new_downloaded);
                }
            }

            holder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        songDetail.setQa(true);

                        DashBoardActivity.ForDOWNLOadSongDetail = FragmentMySongs.mSongss.get(position);
                        // playPoase runs first, and the branch below reads the song's play flag as
                        // that call leaves it.
                        FragmentMySongs.fragmentMySongss.playPoase(position);
                        if (FragmentMySongs.mSongss.get(position).getPlayStop()) {
                            FragmentMySongs.mSongss.get(position).setState(true);
                            holder.playButton.setImageResource(R.drawable.ic_pause);
                            holder.playlistGifImage.setVisibility(View.VISIBLE);
                            Glide.with(context).load(R.drawable.gif_music_).into(holder.playlistGifImage);
                            holder.playlistImage.setVisibility(View.GONE);
                            FragmentMySongs.mSongss.get(position).setPlayStop(true);
                            DashBoardActivity.context.setPlayer(false);
                            DashBoardActivity.context.onResume();
                            DashBoardActivity.context.setStatus(true);
                            // Records the track type "1", the track id and the "track" mode in
                            // preferences; the share button writes the same three keys.
                            SharedPreferenceManager.getInstance().writeString("track_type", "1");
                            SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(songDetail.getId()));
                            SharedPreferenceManager.getInstance().writeString("mode", "track");
                            // The dashboard first loads the single song and then the queue, whose
                            // size the existing comment below explains.
                            DashBoardActivity.context.loadSongsDetails(songDetail);
                            // Without a subscription the queue holds only the first two songs,
                            // matching the two unlocked rows. With fewer than two songs the
                            // queue holds all of them.
                            if (isSubscriptionActive)
                                DashBoardActivity.context.loadSongsDetails(FragmentMySongs.mSongss, position);
                            else
                                DashBoardActivity.context.loadSongsDetails(FragmentMySongs.mSongss.subList(0, Math.min(2, FragmentMySongs.mSongss.size())), position);

                            // If this song is already playing and not paused, the tap pauses it
                            // and stops the rotating image. Otherwise current audio is stopped,
                            // the song is recorded through Config.addSong, and playback of this
                            // song starts.
                            if (MediaController.getInstance().isPlayingAudio(songDetail) && !MediaController.getInstance().isAudioPaused()) {
                                MediaController.getInstance().pauseAudio(songDetail);
                                DashBoardActivity.stop_rotateImage();
                            } else {
                                MediaController.getInstance().stopAudio();
                                Config.addSong(String.valueOf(songDetail.getId()), "1");
                                MediaController.getInstance().playMUSIC(songDetail);
                            }
                        } else {
                            // With the flag cleared, playback ends up paused on both paths. When
                            // another song or nothing is playing, stopAudio runs before
                            // pauseAudio.
                            DashBoardActivity.context.setStatus(false);
                            DashBoardActivity.context.setPlayer(true);
                            if (MediaController.getInstance().isPlayingAudio(songDetail) && !MediaController.getInstance().isAudioPaused()) {
                                MediaController.getInstance().pauseAudio(songDetail);
                                DashBoardActivity.stop_rotateImage();
                            } else {
                                MediaController.getInstance().stopAudio();
                                MediaController.getInstance().pauseAudio(songDetail);
                                DashBoardActivity.stop_rotateImage();
                            }
                        }

                    } catch (Exception e) {

                    }
                }
            });


            holder.playListName.setText(songDetail.getName());

            // Handling typerecording,disc,photo
            String icon = songDetail.getQuedisc();

            // A null value makes equalsIgnoreCase throw. The outer catch then ends the bind before
            // the playlist and share listeners are attached. The label reads "Discourse" for "2"
            // and is cleared for other types.
            if (icon.equalsIgnoreCase("2")) {
                // Discourse
                holder.playTypeText.setText("Discourse");
            } else {
                // Types other than "2" clear the label, so a recycled row does not keep
                // "Discourse".
                holder.playTypeText.setText("");
                String downloadUrl = Config.BASE_URL_FOR_PLAY_MUSIC + songDetail.getFile();
                // parseLong throws on a null or non-numeric duration; the outer catch then ends
                // the bind before the playlist and share listeners are attached.
                Long lengthOfFile = Long.parseLong(songDetail.getDuration());

            }


            try {
                // The listener is attached on every row. Locked rows rely on the layout having
                // been disabled above.
                holder.playListLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The song id is passed as text and becomes the track id sent by
                            // savetoMyPlayList.
                            showDialog(String.valueOf(FragmentMySongs.mSongss.get(position).getId()));

                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            //Share Song
            holder.btn_song_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Writes the same preference keys as the play path before the share choice is
                    // shown.
                    SharedPreferenceManager.getInstance().writeString("track_type", "1");
                    SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(songDetail.getId()));
                    SharedPreferenceManager.getInstance().writeString("mode", "track");
                    DashBoardActivity dashBoardActivity = new DashBoardActivity();
                    selectShareMethod(context, position, songDetail);
                }
            });




        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Adds track selectItem, typed "1", to the playlist whose id is given. An "error" of 1 shows
     * "Already added"; any other value shows "Added successfully". Either way the chooser dialog
     * closes. With a null body or a failed call only the progress dialog closes and the chooser
     * stays open. It needs myPlayListDialog from showDialog.
     */
    public void savetoMyPlayList(String selectItem, String id) {
        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(context);

        if (Utility.getSharedInstance().isConnectedToInternet(context)) {
            SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance();
            sharedPreferenceManager.readString("id", "");
            RequestSaveToPlayList requestSaveToPlayList = new RequestSaveToPlayList();

            requestSaveToPlayList.setPlaylistId(id);
            requestSaveToPlayList.setTrackId(selectItem);
            requestSaveToPlayList.setTrack_type("1");

            Call<JsonObject> call = myApplication.getAPIInstance().saveToPlayList(Config.X_API_KEY, requestSaveToPlayList);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();

                    try {
                        if (jsonObject != null) {
                            if (jsonObject.get("error").getAsInt() == 1) {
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
     * Builds a fresh chooser dialog on each call and replaces the shared view fields, but leaves
     * it hidden; getAllMyList shows it once playlists arrive. The dialog uses the fragment's
     * context, while the layout manager and touch listener use the adapter's context.
     */
    public void showDialog(String selectItem) {

        myPlayListDialog = new Dialog(fragmentMySongs.getContext());
        myPlayListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myPlayListDialog.setContentView(R.layout.dialog_add_songto_playlist);
        myPlayListDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;


        myPlayListDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        myPlayListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mTxtWarn = (TextView) myPlayListDialog.findViewById(R.id.txtWarn);
        mMyPlayList = (RecyclerView) myPlayListDialog.findViewById(R.id.listViewAlbum);
        swipyRefreshLayout = (SwipyRefreshLayout) myPlayListDialog.findViewById(R.id.swipe_refresh_layout);
        // The swipe layout is set to pull from the bottom; getAllMyList turns off its refreshing
        // state on every outcome.
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        mTxtWarn.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mMyPlayList.setLayoutManager(mLayoutManager);
        mMyPlayList.setItemAnimator(new DefaultItemAnimator());
        getAllMyList(fragmentMySongs.getContext());

        // A tap maps its row position into getMyPlayListResponseData. The dialog only appears
        // after a non-empty fetch, so that list is set before any tap.
        mMyPlayList.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                savetoMyPlayList(selectItem, getMyPlayListResponseData.get(position).getId());
            }
        }));
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_playlist, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Looks up the row views of list_item_playlist once per inflated row so that each bind can
     * reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView playListName;
        private LinearLayout btn_song_share, playListLayout;
        TextView playTypeText;
        ImageView playlistImage, downloadButton, playButton;
        ProgressBar loadingProgress;
        private LinearLayout playLayout;

        LinearLayout buttonsLayout, subscribeLayout;
        private ImageView playlistGifImage;

        public ViewHolder(View view) {
            super(view);
            playListName = (TextView) view.findViewById(R.id.txtPlayListName);
            btn_song_share = (LinearLayout) view.findViewById(R.id.btn_share);
            playTypeText = (TextView) view.findViewById(R.id.txtTypeSOng);
            playButton = (ImageView) view.findViewById(R.id.btn_play);
            downloadButton = (ImageView) view.findViewById(R.id.btnDownload);
            playlistImage = (ImageView) view.findViewById(R.id.playlsitImage);
            loadingProgress = (ProgressBar) view.findViewById(R.id.loadingSong);
            playLayout = (LinearLayout) view.findViewById(R.id.playLayout);
            playListLayout = (LinearLayout) view.findViewById(R.id.playListLayout);

            buttonsLayout = view.findViewById(R.id.linearLayoutButtons);
            subscribeLayout = view.findViewById(R.id.layoutSubscribe);
            playlistGifImage = (ImageView) view.findViewById(R.id.playlistGifImage);

        }
    }

    private class LongOperation extends AsyncTask<Integer, ViewHolder, String> {
        private SongDetail mSongDetail;

        public void LongOperation(SongDetail songDetail) {
            this.mSongDetail = songDetail;
        }

        @Override
        protected void onPostExecute(String song_name) {
            super.onPostExecute(song_name);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... i) {

            String result = null;

            return result;    //return string to onPostExecute as parameter
        }

    }

}
