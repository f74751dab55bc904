/*
 * Shows a list of songs in a RecyclerView, one row per SongDetail, and starts or pauses playback
 * from each row. Each bind sets the title, loads a cover over the network when the song has a URL,
 * and wires the play button. A tap changes state held outside the adapter: the dashboard activity
 * reached through a static field, the MediaController singleton, and the queue kept by
 * MusicSQLiteHelper. The list passed in is kept by reference, so the caller's later changes to it
 * show here once the adapter is notified.
 */
package com.welrinia.bhagwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.dbhandler.MusicSQLiteHelper;
import com.welrinia.bhagwan.fragments.mysongs.FragmentMySongs;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList.GetMyPlayListResponseData;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AudioSerachSongsAdapter extends RecyclerView.Adapter<AudioSerachSongsAdapter.ViewHolder> {

    private DisplayImageOptions options;
    private ArrayList< SongDetail> mSongsList;
    private Context context;
    private RecyclerView mMyPlayList;
    private MyPlayListAdapters myPlayListAdapter;
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;
    private TextView mTxtWarn;
    private SwipyRefreshLayout swipyRefreshLayout;
    private  FragmentMySongs  fragmentMySongs;
    private Dialog myPlayListDialog;
    private int lastPosition = -1;
    /**
     * Turns a view one full circle around its own centre, since both pivots are half of the view's
     * size.
     */
    RotateAnimation rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);

    public AudioSerachSongsAdapter(Context context, ArrayList< SongDetail> songs) {
        this.context = context;
        this.mSongsList = songs;
        this.fragmentMySongs = fragmentMySongs;
        // Every loading, empty-URI and failure state shows the default album art; images are
        // cached in memory and on disk and decoded as RGB_565, which takes two bytes per pixel
        // instead of four.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_album_art).showImageForEmptyUri(R.drawable.bg_default_album_art).showImageOnFail(R.drawable.bg_default_album_art).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getItemCount() {
        return mSongsList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final  SongDetail song = mSongsList.get(position);
        holder.playListName.setText(song.getName());
        // The URL only decides whether to load; the request itself is Config.PIC_URL plus "cover/"
        // plus the cover name. getUrl() must not return null here.
        if (song.getUrl().length() != 0) {
            Picasso.with(context)
                    .load(Config.PIC_URL + "cover/" + song.getCover())
                    .placeholder(R.drawable.bg_default_album_art)   // optional
                    .error(R.drawable.bg_default_album_art)      // optional
                    .into(holder.songImage);
        }
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dashboard is reached through its static context field, so a tap assumes that
                // activity exists; its player and status flags are set and its onResume is called
                // directly before the tapped song's details are loaded.
                DashBoardActivity.context.setPlayer(false);
                DashBoardActivity.context.setStatus(true);
                DashBoardActivity.context.onResume();
                DashBoardActivity.context.loadSongsDetails(song);
                // Reports the tapped song's id to Config.addSong before playback changes.
                Config.addSong(String.valueOf(song.getId()), "1");
                // Toggle: tapping the song that is playing and not paused pauses it and stops the
                // rotation. Tapping it again while paused takes the other branch, which goes
                // through stopAudio and playAudio rather than a resume call.
                if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                    MediaController.getInstance().pauseAudio(song);
                    DashBoardActivity.stop_rotateImage();
                } else {
                    MediaController.getInstance().stopAudio();
                    MediaController.getInstance().playAudio(song);
                }

                // Runs on both pause and play taps: an existing queue entry for the song is
                // updated, otherwise a new one is inserted.
                if (MusicSQLiteHelper.isExistQueueSong(song)) {
                    MusicSQLiteHelper.updateQueue(song);
                } else {
                    MusicSQLiteHelper.insertSongInQueue(song);
                }

            }
        });

        holder.playListName.setText(song.getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take its layout params from
        // the RecyclerView, which adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_playlist, parent, false));
    }

    /**
     * Looks up the row's views once when the row is created, so binds reuse them instead of
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView playListName;
        ImageView playButton;
        ImageView songImage;
        ProgressBar loadingProgress;
        private LinearLayout mLinearLaypout;

        public ViewHolder(View view) {
            super(view);
            playListName = (TextView) view.findViewById(R.id.txtPlayListName);
            playButton = (ImageView) view.findViewById(R.id.btn_play);
            songImage = (ImageView) view.findViewById(R.id.songImage);
            loadingProgress = (ProgressBar) view.findViewById(R.id.loadingSong);
            mLinearLaypout = (LinearLayout) view.findViewById(R.id.layoutPlayList);

        }
    }
}
