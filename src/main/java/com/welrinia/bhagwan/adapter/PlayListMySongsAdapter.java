/*
 * Binds a list of playlist songs. Each row is the first SongDetail of one inner list in the static
 * FragmentPlayListSongs.getMyPlayListResponseDataPlayList, and rows are read from that list rather
 * than from the constructor argument. A row shows the song name and its Picasso-loaded cover. When
 * the song's play-stop flag is set, the row shows a pause icon and an animated gif instead. The
 * play button asks FragmentPlayListSongs to toggle that flag, then reads it back. When it is set,
 * the button configures DashBoardActivity, passes it a queue of every row's first song and starts
 * or pauses MediaController; otherwise it pauses. The download button hands the song to
 * DashBoardActivity.
 */
package com.welrinia.bhagwan.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.fragments.mysongs.FragmentMySongs;
import com.welrinia.bhagwan.fragments.playlistSongs.FragmentPlayListSongs;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList.GetMyPlayListResponseData;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/*
 * This Adapter is use to show the Songs of a play list
 */

public class PlayListMySongsAdapter extends RecyclerView.Adapter<PlayListMySongsAdapter.ViewHolder> {

    private int lastPosition = -1;
    private Context context;
    /**
     * Turns one full circle, 0 to 360 degrees, about the view's centre, because both pivots are
     * half of the view's own size.
     */
    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    private List<SongDetail> mPLayListSongsDetails;
    private HashSet<SongDetail> mPLayListSongsDetailsNEW;
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;
    private DisplayImageOptions options;
    private MyPlayListAdapters myPlayListAdapter;
    private TextView mTxtWarn;
    private Dialog myPlayListDialog;
    private SwipyRefreshLayout swipyRefreshLayout;
    private RecyclerView mMyPlayList;

    private FragmentMySongs fragmentMySongs;

    public PlayListMySongsAdapter(Context context, List<List<SongDetail>> mPLayListSongsDetails) {

        this.context = context;

        this.fragmentMySongs = fragmentMySongs;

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

        TextView playListName;
        ImageView playButton, playlistImage, downloadButton;
        ImageView playlistGifImage;
        ProgressBar loadingProgress;
        private LinearLayout btn_song_share, mLinearLaypout;

        public ViewHolder(View itemView) {
            super(itemView);
            playListName = itemView.findViewById(R.id.txtPlayListName);
            playButton = itemView.findViewById(R.id.btn_play);
            downloadButton = itemView.findViewById(R.id.btnDownload);
            playlistImage = itemView.findViewById(R.id.playlsitImage);
            loadingProgress = itemView.findViewById(R.id.loadingSong);
            btn_song_share = itemView.findViewById(R.id.btn_share);
            mLinearLaypout = itemView.findViewById(R.id.layoutPlayList);
            playlistGifImage = itemView.findViewById(R.id.playlistGifImage);

        }

    }

    /*
     * This method return the Size of List
     */
    @Override
    public int getItemCount() {

        // The count comes straight from the shared static list. After that list changes, the
        // adapter must be notified, or RecyclerView will bind positions that no longer exist.
        return FragmentPlayListSongs.getMyPlayListResponseDataPlayList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Each inner list must hold at least one song; an empty inner list throws
        // IndexOutOfBoundsException here.
        final SongDetail songDetail = FragmentPlayListSongs.getMyPlayListResponseDataPlayList.get(position).get(0);
        mPLayListSongsDetails = FragmentPlayListSongs.getMyPlayListResponseDataPlayList.get(position);
        // A true play-stop flag marks this row as the one playing, so the pause icon and the
        // animated gif replace the static cover.
        if (FragmentPlayListSongs.getMyPlayListResponseDataPlayList.get(position).get(0).getPlayStop()) {
            holder.playButton.setImageResource(R.drawable.ic_pause);
            holder.playlistGifImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.gif_music_).into(holder.playlistGifImage);
            holder.playlistImage.setVisibility(View.GONE);
        } else {
            holder.playButton.setImageResource(R.drawable.play);
            holder.playlistGifImage.setVisibility(View.GONE);
            holder.playlistImage.setVisibility(View.VISIBLE);

        }


        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // Reads the row at the position captured when this holder was bound, so the list
                // must not have shifted since the last bind.
                DashBoardActivity.ForDOWNLOadSongDetail = FragmentPlayListSongs.getMyPlayListResponseDataPlayList.get(position).get(0);

                DashBoardActivity.context.downloadfromOtherFragment();

            }
        });
        holder.playListName.setText(songDetail.getName());
        Picasso.with(context).load(Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover())).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(holder.playlistImage);

      /*
      * When user Click on song Play Button than Work Happening From Here
      * */
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // The flag is read again after this call, so the branch below follows whatever
                // state playPoase leaves the row in.
                FragmentPlayListSongs.FragmentPlayListSongss.playPoase(position);
                if (FragmentPlayListSongs.getMyPlayListResponseDataPlayList.get(position).get(0).getPlayStop()) {
                    DashBoardActivity.context.setStatus(true);
                    DashBoardActivity.context.setPlayer(false);
                    DashBoardActivity.context.onResume();

                    songDetail.setQa(true);
                    SharedPreferenceManager.getInstance().writeString("mode", "track");


                    // The single-song overload runs first. The list overload below then gets the
                    // whole playlist and this row's index.
                    DashBoardActivity.context.loadSongsDetails(songDetail);


                    mPLayListSongsDetails = new ArrayList<>();

                    // Collects the first song of every row in row order. With three rows and
                    // position 1, the queue is [row0, row1, row2] and index 1 points at this song.
                    for (int i = 0; i < FragmentPlayListSongs.getMyPlayListResponseDataPlayList.size(); i++) {
                        mPLayListSongsDetails.add(FragmentPlayListSongs.getMyPlayListResponseDataPlayList.get(i).get(0));
                    }

                    DashBoardActivity.context.loadSongsDetails(mPLayListSongsDetails,position);
                    // If MediaController reports this song playing and not paused, it is paused
                    // and the dashboard's rotating art stops; otherwise any current audio is
                    // stopped before this song starts.
                    if (MediaController.getInstance().isPlayingAudio(songDetail) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(songDetail);
                        DashBoardActivity.stop_rotateImage();
                    } else {
                        MediaController.getInstance().stopAudio();
                        MediaController.getInstance().playMUSIC(songDetail);
                    }

                } else {
                    // The flag was cleared, so the dashboard is switched back from its playing
                    // state.
                    DashBoardActivity.context.setStatus(false);
                    DashBoardActivity.context.setPlayer(true);
                    if (MediaController.getInstance().isPlayingAudio(songDetail) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(songDetail);
                        DashBoardActivity.stop_rotateImage();
                    } else {
                        MediaController.getInstance().stopAudio();
                        // Here stopAudio runs before pauseAudio, so whatever was playing is
                        // stopped either way.
                        MediaController.getInstance().pauseAudio(songDetail);

                    }
                }
            }
        });


        /*
         * Setup Share Button
         * */
        holder.btn_song_share.setVisibility(View.GONE);

        holder.mLinearLaypout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });

    }
}
