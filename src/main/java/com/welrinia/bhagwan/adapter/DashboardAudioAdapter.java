/*
 * Shows up to ten audio tracks on the dashboard, reading them from the static
 * FragmentDashBoard.mSongsAudio list at count and bind time. Each row loads a cover with Picasso
 * and shows a play icon, or a lock when the subscription flag given to the constructor is false.
 * With a subscription, tapping play first calls the fragment's playPoaseAudio for the row. It then
 * records the track as current in static fields and shared preferences, and starts, pauses or
 * stops it through MediaController, updating the local queue table when playing.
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

public class DashboardAudioAdapter extends RecyclerView.Adapter<DashboardAudioAdapter.ViewHolder> {
    int lastPosition = -1;
    Context context;
    private DisplayImageOptions options;
    private ColorStateList colorPlay, colorPause;
    private InputStream in;
    private Bitmap bmp;
    /**
     * Fixed at construction. It decides both the icon drawn on each row and whether a tap plays
     * the track or calls subscribeCall.
     */
    private boolean isSubscriptionActive = true;

    public DashboardAudioAdapter(Context context, ArrayList<SongDetail> songs, boolean isSubscriptionActive) {
        this.context = context;
        this.isSubscriptionActive = isSubscriptionActive;

        // RGB_565 stores two bytes per pixel, half of ARGB_8888, and has no alpha channel.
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
        if (FragmentDashBoard.mSongsAudio != null) {
            // Caps the rows at ten. For example, 25 songs give 10 rows, 7 songs give 7, and a null
            // list gives 0.
            count = FragmentDashBoard.mSongsAudio.size() <= 10 ? FragmentDashBoard.mSongsAudio.size() : 10;
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Positions come from the capped count, so they stay below ten and index the same static
        // list that getItemCount measured.
        final SongDetail song = FragmentDashBoard.mSongsAudio.get(position);

        // Set on every bind because a recycled holder may still show the other icon.
        if (isSubscriptionActive) {
            holder.playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_card_play_icon));
        } else {
            holder.playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.lock));

        }

        // Escapes the cover name before it is appended after "cover/" in the URL.
        String fineNew = Uri.encode(song.getCover());
        holder.title.setText(song.getName());
        Picasso.with(context).load(Config.PIC_URL + "cover/" + fineNew).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(holder.songImage);
        holder.progressImg.setVisibility(View.GONE);
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSubscriptionActive) {
                    // The fragment is told about the tap first. The play/stop flag tested below is
                    // read only after this call returns.
                    FragmentDashBoard.fragmentDashBoards.playPoaseAudio(position);
                    DashBoardActivity.ForDOWNLOadSongDetail = FragmentDashBoard.mSongsAudio.get(position);
                    // 1 marks the audio list as the source of the current track. The other
                    // dashboard adapter writes 2.
                    DashBoardActivity.positionsofDashbord = 1;
                    SharedPreferenceManager.getInstance().writeString("track_type", "1");
                    SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(song.getId()));
                    SharedPreferenceManager.getInstance().writeString("mode", "track");
                    holder.progressImg.setVisibility(View.GONE);
                    // When the flag is set, the song is loaded into the dashboard player and
                    // started or paused. Otherwise the player view is switched back and audio is
                    // paused or stopped.
                    if (FragmentDashBoard.mSongsAudio.get(position).getPlayStop()) {
                        DashBoardActivity.context.setStatus(true);
                        DashBoardActivity.context.setPlayer(false);
                        DashBoardActivity.context.onResume();
                        SharedPreferenceManager.getInstance().writeString("mode", "track");
                        song.setQa(true);
                        DashBoardActivity.context.loadSongsDetails(song);
                        DashBoardActivity.context.loadSongsDetails(FragmentDashBoard.mSongsAudio, position);
                        holder.loadingBar.setVisibility(View.VISIBLE);
                        Config.addSong(String.valueOf(song.getId()), "1");
                        // A case-sensitive substring test: "talk.mp3" and "talk.mp3?x=1" pass,
                        // while "talk.MP3" fails and shows the toast instead. addSong above has
                        // already run in either case.
                        if (song.getFile().contains(".mp3")) {
                            // A tap on the song that is playing and not paused pauses it. Any
                            // other state starts it with playMUSIC.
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
                            // Updates the queue row when the song is already queued and inserts
                            // one otherwise. This runs after both the pause and the play paths.
                            if (MusicSQLiteHelper.isExistQueueSong(song)) {
                                MusicSQLiteHelper.updateQueue(song);
                            } else {
                                MusicSQLiteHelper.insertSongInQueue(song);
                            }
                        } else {
                            Toast.makeText(context, "Invalid Mp3 file", Toast.LENGTH_SHORT).show();
                            holder.loadingBar.setVisibility(View.GONE);
                        }
                    } else {
                        DashBoardActivity.ForDOWNLOadSongDetail = song;
                        DashBoardActivity.context.setPlayer(true);
                        DashBoardActivity.context.setStatus(false);
                        if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                            MediaController.getInstance().pauseAudio(song);
                            DashBoardActivity.stop_rotateImage();
                        } else {
                            // When this song is not the one playing unpaused, playback is stopped
                            // and then paused for this song. In both paths the activity's rotating
                            // image is stopped.
                            MediaController.getInstance().stopAudio();
                            MediaController.getInstance().pauseAudio(song);
                            DashBoardActivity.stop_rotateImage();
                        }
                    }
                } else {
                    DashBoardActivity.context.subscribeCall();
                }

            }
        });


        // Animates only positions beyond the highest one bound so far. After rows 0 to 4 are
        // bound, scrolling back to row 2 does not replay the animation.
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
