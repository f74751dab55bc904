/*
 * Shows up to ten tracks from the static FragmentDashBoard.mSongsAudioDis list on the dashboard,
 * each with a Picasso-loaded cover and a play button. Every tap is handled with no subscription
 * check. It calls the fragment's playPoaseAudioDis for the row and records the track as current in
 * static fields and shared preferences, with dashboard position 2. It then starts, pauses or stops
 * the track through MediaController, updating the local queue table when playing.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.dbhandler.MusicSQLiteHelper;
import com.welrinia.bhagwan.fragments.FragmentDashBoard;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.util.ArrayList;

public class DashboardAudioDisAdapter extends RecyclerView.Adapter<DashboardAudioDisAdapter.ViewHolder> {
    int lastPosition = -1;
    Context context;
    private com.nostra13.universalimageloader.core.DisplayImageOptions options;
    private ColorStateList colorPlay, colorPause;
    private InputStream in;
    private Bitmap bmp;


    /**
     * Rows are read from FragmentDashBoard.mSongsAudioDis at count and bind time.
     */
    public DashboardAudioDisAdapter(Context context, ArrayList<SongDetail> songs) {
        this.context = context;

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
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//animation for img
    @Override
    public int getItemCount() {
        int count = 0;
        if (FragmentDashBoard.mSongsAudioDis != null) {
            // At most ten rows. For example, 12 tracks give 10, 4 tracks give 4, and a null list
            // gives 0.
            count = FragmentDashBoard.mSongsAudioDis.size() <= 10 ? FragmentDashBoard.mSongsAudioDis.size() : 10;
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SongDetail song = FragmentDashBoard.mSongsAudioDis.get(position);


        // Escapes the cover name before it is appended after "cover/" in the URL.
        String fineNew = Uri.encode(song.getCover());
        holder.title.setText(song.getName());
        Picasso.with(context).load(Config.PIC_URL + "cover/" + fineNew).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(holder.songImage);
        holder.progressImg.setVisibility(View.GONE);
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fragment sees the tap before the play/stop flag below is read, so the branch
                // taken depends on the flag as that call leaves it.
                FragmentDashBoard.fragmentDashBoards.playPoaseAudioDis(position);
                DashBoardActivity.ForDOWNLOadSongDetail=  FragmentDashBoard.mSongsAudioDis.get(position);
                // 2 marks this list as the source of the current track. The audio list adapter
                // writes 1.
                DashBoardActivity.positionsofDashbord =2;
                SharedPreferenceManager.getInstance().writeString("track_type", "1");
                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(song.getId()));
                SharedPreferenceManager.getInstance().writeString("mode", "track");
                holder.progressImg.setVisibility(View.GONE);
                // When the flag is set, the song is loaded into the dashboard player with the
                // whole list and its position, then started or paused. Otherwise the player view
                // is switched back and audio is paused or stopped.
                if (FragmentDashBoard.mSongsAudioDis.get(position).getPlayStop()) {
                    DashBoardActivity.context.setStatus(true);
                    DashBoardActivity.context.setPlayer(false);
                    DashBoardActivity.context.onResume();
                    SharedPreferenceManager.getInstance().writeString("mode", "track");
                    DashBoardActivity.context.loadSongsDetails(song);
                    DashBoardActivity.context.loadSongsDetails(FragmentDashBoard.mSongsAudioDis, position);
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    // Called before the file check, so it runs even when the file is then rejected
                    // as not mp3.
                    Config.addSong(String.valueOf(song.getId()),"1");
                    // A case-sensitive substring test: "talk.mp3" passes, while "talk.MP3" fails,
                    // hides the loading bar and shows the toast.
                    if (song.getFile().contains(".mp3")) {
                        // A tap on the song that is playing and not paused pauses it. Any other
                        // state starts it with playMUSIC.
                        if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                            MediaController.getInstance().pauseAudio(song);
                            Utility.getSharedInstance().dismissProgressDialog();
                            holder.loadingBar.setVisibility(View.GONE);
                        } else {
                            MediaController.getInstance().playMUSIC(song);
                            holder.loadingBar.setVisibility(View.GONE);
                            DashBoardActivity.ForDOWNLOadSongDetail = song;
                            holder.progressImg.setVisibility(View.GONE);
                            holder.playButton.setVisibility(View.VISIBLE);
                        }
                        // Updates the queue row when the song is already queued and inserts one
                        // otherwise, after either the pause or the play path.
                        if (MusicSQLiteHelper.isExistQueueSong(song)) {
                            MusicSQLiteHelper.updateQueue(song);
                        } else {
                            MusicSQLiteHelper.insertSongInQueue(song);
                        }
                    } else {
                        holder.loadingBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Invalid Mp3 file", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DashBoardActivity.ForDOWNLOadSongDetail = song;
                    DashBoardActivity.context.setPlayer(true);
                    DashBoardActivity.context.setStatus(false);
                    if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(song);
                        DashBoardActivity.stop_rotateImage();
                    } else {
                        // When this song is not the one playing unpaused, playback is stopped and
                        // then paused for this song. In both paths the rotating image is stopped.
                        MediaController.getInstance().stopAudio();
                        MediaController.getInstance().pauseAudio(song);
                        DashBoardActivity.stop_rotateImage();
                    }
                }

            }
        });


        // Animates only positions beyond the highest one bound so far. After rows 0 to 5 are
        // bound, lastPosition is 5, so row 3 does not animate again but row 6 does.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
        holder.progressImg.setVisibility(View.GONE);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_songs, parent, false);
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar loadingBar;
        ImageView progressImg;
        TextView title;
        ImageView playButton;
        ImageView songImage;

        public ViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.songTitle);
            playButton = (ImageView) view.findViewById(R.id.btn_song_play);
            songImage = (ImageView) view.findViewById(R.id.songImage);
            loadingBar = (ProgressBar) view.findViewById(R.id.loadingSong);
            progressImg = (ImageView) view.findViewById(R.id.progressImg);

        }
    }

}
