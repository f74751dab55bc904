/*
 * Shows up to ten recently played items. Each item is the first SongDetail of one inner list in
 * the static FragmentDashBoard.getRecenylayedSongsList. A ".mp3" in the file path marks the item
 * as audio, which picks the cover URL base and what the play button does. For audio, the button
 * writes track settings, configures DashBoardActivity and starts the song through MediaController,
 * then records it in the SQLite queue. For other files, it pauses audio and opens
 * VideoPlayerActivity with the file path. Rows animate the first time a higher position is bound.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.dbhandler.MusicSQLiteHelper;
import com.welrinia.bhagwan.fragments.FragmentDashBoard;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * This Adapter is use to show the Recently Played Songs
 */

public class RecentlyPlayedAdapter extends RecyclerView.Adapter<RecentlyPlayedAdapter.ViewHolder> {

    private Bitmap bmp;
    private InputStream in;
    private ColorStateList colorPlay;
    private ColorStateList colorPause;

    //Apply Animation on RecyclerView On Scrolling Down or up
    int lastPosition = -1;
    Context context;

    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    private List<SongDetail> mPLayListSongsDetails;
    private DisplayImageOptions options;

    private boolean isSubscriptionActive = false;

    public RecentlyPlayedAdapter(Context context, List<List<SongDetail>> mPLayListSongsDetails) {

        this.context = context;
        this.isSubscriptionActive = isSubscriptionActive;

        // Universal Image Loader options: the default album art appears while loading, for an
        // empty URI and on failure, and results are cached in memory and on disk. RGB_565 stores 2
        // bytes per pixel instead of 4.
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView songTitle;

        ImageView playButton, progressImage;
        ImageView songImage;
        ProgressBar loadingProgress;

        public ViewHolder(View itemView) {
            super(itemView);

            songTitle = itemView.findViewById(R.id.songTitle);
            playButton = itemView.findViewById(R.id.btn_song_play);
            songImage = itemView.findViewById(R.id.songImage);
            loadingProgress = itemView.findViewById(R.id.loadingSong);
            progressImage = itemView.findViewById(R.id.progressImg);
        }
    }

    @Override
    public int getItemCount() {

         // Caps the rows shown at ten: a list of 15 shows 10, while a list of 4 shows 4.
         if(FragmentDashBoard.getRecenylayedSongsList.size() <= 10){
            return FragmentDashBoard.getRecenylayedSongsList.size();
        }else{
            return 10;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_songs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each inner list must hold at least one song; an empty one throws
        // IndexOutOfBoundsException here.
        final SongDetail songDetail = FragmentDashBoard.getRecenylayedSongsList.get(position).get(0);
        // Uri.encode escapes characters that are unsafe in a URL, such as a space becoming %20,
        // before the cover name is appended to a base URL.
        String data = Uri.encode(songDetail.getCover());

        holder.songTitle.setText(songDetail.getName());

        // The substring match looks anywhere in the file path. Audio covers come from the "cover/"
        // folder under PIC_URL, and all other files use the video cover base.
        if(songDetail.getFile().contains(".mp3")){
            Picasso.with(context).load(Config.PIC_URL + "cover/" + "" + data).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(holder.songImage);
        }else{
            Picasso.with(context).load(Config.BASE_VIDEO_URL_COVER + "" + data).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(holder.songImage);
        }

        holder.progressImage.setVisibility(View.GONE);
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These three preferences are written before the audio or video branch, so they
                // are set for both kinds of item.
                SharedPreferenceManager.getInstance().writeString("track_type", "1");
                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(songDetail.getId()));
                SharedPreferenceManager.getInstance().writeString("mode", "track");
                holder.progressImage.setVisibility(View.GONE);

                if (FragmentDashBoard.getRecenylayedSongsList.get(position) == null) {

                } else {

                    if (songDetail.getFile().contains(".mp3")) {

                        /*
                         * Set Player True;
                         * */
                        DashBoardActivity.context.setStatus(true);
                        DashBoardActivity.context.setPlayer(false);
                        DashBoardActivity.context.onResume();

                        songDetail.setQa(true);
                        SharedPreferenceManager.getInstance().writeString("mode", "track");
                        /*
                         * This is for load Song Details to DashBoard Activity
                         * */

                        DashBoardActivity.context.loadSongsDetails(songDetail);

                /*
                 *  This is for Load Song Details in MiniPlayer
                 * */

                        mPLayListSongsDetails = new ArrayList<>();

                        // The queue is built from the whole list, not just the ten rows shown.
                        // With 15 items it holds 15 songs, and a shown row's position still points
                        // at its own song because the first ten indexes match.
                        for (int i = 0; i < FragmentDashBoard.getRecenylayedSongsList.size(); i++) {
                            mPLayListSongsDetails.add(FragmentDashBoard.getRecenylayedSongsList.get(i).get(0));
                        }

                        // Called after the single-song overload above, this hands the dashboard
                        // the full list and the tapped index.
                        DashBoardActivity.context.loadSongsDetails(mPLayListSongsDetails, position);
                /*
                 * This is for Play Song
                 *
                 * */
                        if (MediaController.getInstance().isPlayingAudio(songDetail) && !MediaController.getInstance().isAudioPaused()) {
                        } else {
                            // Runs only when this song is not already playing unpaused; in that
                            // case the tap starts playback and records the song as the download
                            // target.
                            MediaController.getInstance().playMUSIC(songDetail);
                            holder.loadingProgress.setVisibility(View.GONE);
                            DashBoardActivity.ForDOWNLOadSongDetail = songDetail;
                            holder.progressImage.setVisibility(View.GONE);
                            holder.playButton.setVisibility(View.VISIBLE);

                        }

                        // Keep the song in the play queue
                        if (MusicSQLiteHelper.isExistQueueSong(songDetail)) {
                            // A song already in the queue has its row updated rather than being
                            // inserted a second time.
                            MusicSQLiteHelper.updateQueue(songDetail);
                        } else {
                            MusicSQLiteHelper.insertSongInQueue(songDetail);
                        }
                    } else {

                        // Audio is paused before the video player opens, so the two do not play at
                        // once. The player receives the file path as "url" and a "qa" marker
                        // extra.
                        MediaController.getInstance().pauseAudio(songDetail);
                        Utility.getSharedInstance().dismissProgressDialog();
                        Intent iVideo = new Intent(context, VideoPlayerActivity.class);
                        iVideo.putExtra("url", songDetail.getFile());
                        iVideo.putExtra("qa", "qa");
                        context.startActivity(iVideo);

                    }

                }
            }

        });

      /*
      * It is use to set the Animation on RecyclerView Items
      * */
        if (position > lastPosition) {
            // lastPosition holds the highest index animated so far, so only rows reached by
            // scrolling further down slide in. Rebinding a lower row does not replay the
            // animation.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }

        holder.progressImage.setVisibility(View.GONE);
    }


}
