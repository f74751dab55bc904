/*
 * Shows up to ten interview tracks from FragmentDashBoard's static mSongsInt list as dashboard
 * rows and makes each row's play button toggle playback. getItemCount and onBindViewHolder both
 * read that static list, not the constructor's list, so it must be filled before the RecyclerView
 * lays out. A click first passes the position to the dashboard fragment, then reads the song's
 * play/stop flag to pick a branch. The play branch updates the activity's player, records the
 * track and starts or pauses audio through MediaController. The other branch shows the stopped
 * state and pauses.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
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
import com.welrinia.bhagwan.fragments.FragmentDashBoard;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DashboardInterviewAdapter extends RecyclerView.Adapter<DashboardInterviewAdapter.ViewHolder> {

    /**
     * Highest position animated so far; starting at -1 lets row 0 animate on its first bind.
     */
    int lastPosition = -1;
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f,
            Animation.RELATIVE_TO_SELF, .5f);


    Context context;
    private DisplayImageOptions options;

    public DashboardInterviewAdapter(Context context, ArrayList<SongDetail> mSongs) {
        this.context = context;

        // RGB_565 decodes at 2 bytes per pixel instead of 4; the default album art covers the
        // loading, empty-URI and failure cases.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_album_art)
                .showImageForEmptyUri(R.drawable.bg_default_album_art)
                .showImageOnFail(R.drawable.bg_default_album_art)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * With 14 interviews the count is 10 and only positions 0–9 bind; with 7 it is 7; a null list
     * gives 0, so no row is bound.
     */
    @Override
    public int getItemCount() {
        // the dashboard shows at most 10 entries
        int count = 0;
        if (FragmentDashBoard.mSongsInt != null) {
            if (FragmentDashBoard.mSongsInt.size() <= 10) {
                count = FragmentDashBoard.mSongsInt.size();
            } else {
                count = 10;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is always below getItemCount, which never exceeds the list size, so this lookup
        // is in range while the list matches the last reported count.
        final SongDetail song = FragmentDashBoard.mSongsInt.get(position);
        holder.titleView.setText(song.getName());

        // Uri.encode escapes spaces and slashes in the cover name so it stays one path segment
        // under PIC_URL + "cover/"; default_music shows while loading and on error.
        Picasso.with(this.context).load(Config.PIC_URL + "cover/" + Uri.encode(song.getCover())).placeholder(R.drawable.default_music).
                error(R.drawable.default_music).into(holder.coverView);

        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DashBoardActivity.ForDOWNLOadSongDetail = FragmentDashBoard.mSongsInt.get(position);
                // The fragment hears about the click before getPlayStop is read below, so the
                // branch follows whatever state the list holds after this call.
                FragmentDashBoard.fragmentDashBoards.playPoaseInterview(position);
                // Slot 4, track type "4" and mode "interview" are written before either branch, so
                // they are recorded even when the click pauses.
                DashBoardActivity.positionsofDashbord = 4;
                SharedPreferenceManager.getInstance().writeString("track_type", "4");
                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(song.getId()));
                SharedPreferenceManager.getInstance().writeString("mode", "interview");
                holder.loadingView.setVisibility(View.GONE);
                // True means this click should play. setStatus(true)/setPlayer(false) here mirror
                // the false/true pair in the other branch.
                if (FragmentDashBoard.mSongsInt.get(position).getPlayStop()) {
                    DashBoardActivity.context.setStatus(true);
                    DashBoardActivity.context.setPlayer(false);
                    DashBoardActivity.context.onResume();

                    // Both loadSongsDetails overloads run: one with the single song, one with the
                    // whole list and position. Config.addSong gets the id with type "4".
                    song.setQa(false);
                    DashBoardActivity.context.loadSongsDetails(song);
                    DashBoardActivity.context.loadSongsDetails(FragmentDashBoard.mSongsInt, position);
                    Config.addSong(String.valueOf(FragmentDashBoard.mSongsInt.get(position).getId()), "4");

                    // Tapping the song already playing and not paused pauses it. Otherwise
                    // stopAudio clears whatever MediaController held before playMUSIC starts this
                    // song.
                    if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(song);
                        Utility.getSharedInstance().dismissProgressDialog();
                    } else {
                        MediaController.getInstance().stopAudio();
                        MediaController.getInstance().playMUSIC(song);
                        holder.loadingView.setVisibility(View.GONE);
                        DashBoardActivity.ForDOWNLOadSongDetail = song;
                    }

                } else {
                    // Stop branch: both sub-cases end with the song paused and the rotating image
                    // stopped. The else path calls stopAudio before pauseAudio.
                    DashBoardActivity.ForDOWNLOadSongDetail = song;
                    DashBoardActivity.context.setPlayer(true);
                    DashBoardActivity.context.setStatus(false);
                    if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(song);
                        DashBoardActivity.context.stop_rotateImage();

                    } else {
                        MediaController.getInstance().stopAudio();

                        MediaController.getInstance().pauseAudio(song);
                        DashBoardActivity.context.stop_rotateImage();

                    }
                }

            }
        });

        // Rows bound in order 0, 1, 2 each animate; scrolling back to row 1 does not, since 1 is
        // not above lastPosition 2.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_songs, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each row's views once at inflation, so rebinding a recycled row reuses them without
     * calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView playButton;
        ImageView coverView;
        ProgressBar loadingView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.songTitle);
            playButton = (ImageView) itemView.findViewById(R.id.btn_song_play);
            coverView = (ImageView) itemView.findViewById(R.id.songImage);
            loadingView = (ProgressBar) itemView.findViewById(R.id.loadingSong);

        }
    }

}
