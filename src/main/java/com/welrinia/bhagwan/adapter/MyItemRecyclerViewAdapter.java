/*
 * Shows a list of SongDetail items as cards with a title and cover art, and lets each card's play
 * button start or pause playback. Cover images come through the shared Universal Image Loader
 * singleton, using one set of display options built in the constructor. A tap on play first hands
 * the song to the hosting DashBoardActivity. It then asks the MediaController singleton to pause
 * that song if it is the active, unpaused track, or else to load the whole list as the playlist
 * starting at that song.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.phonemidea.PhoneMediaControl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference, so the item count and each bind read the caller's list; changes to that
     * list need a matching RecyclerView notify call to show on screen.
     */
    private final ArrayList<SongDetail> mList;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    Context context;


    public MyItemRecyclerViewAdapter(ArrayList<SongDetail> mList, Context context) {

        this.mList = mList;
        this.context = context;


        // The same default album-art drawable covers loading, an empty URL and a failed load, so a
        // card never shows a blank cover. RGB_565 uses two bytes per pixel instead of four,
        // halving bitmap memory but dropping alpha.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_list_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public int getItemCount() {

        return mList.size();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SongDetail dao = mList.get(position);

        holder.songTitle.setText(dao.getTitle());

        // A failure while requesting the image is printed and swallowed, so the title set above
        // still shows.
        try {
            dao.getId();

            imageLoader.displayImage(dao.getUrl(), holder.cover, options);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        holder.iv_song_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a DashBoardActivity, because the cast on the next line
                // throws ClassCastException otherwise.
                SongDetail songDetail=mList.get(position);

                ((DashBoardActivity) context).loadSongsDetails(songDetail);

                if (songDetail != null) {
                    // Tapping the current song while it plays pauses it. Tapping any other song,
                    // or the current one while paused, replaces the playlist with this adapter's
                    // full list, starting at the tapped song.
                    if (MediaController.getInstance().isPlayingAudio(songDetail) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(songDetail);
                    } else {
                        MediaController.getInstance().setPlaylist(mList, songDetail,PhoneMediaControl.SonLoadFor.All.ordinal(),-1);
                    }
                }
            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder {


        public final ImageView cover,iv_song_play;
        public final TextView  songTitle;
        public final View mView;

        public  ViewHolder(View view) {
            super(view);
            mView = view;

            songTitle = (TextView) view.findViewById(R.id.gridTitle);
            cover = (ImageView) view.findViewById(R.id.coverIcon);
            iv_song_play=(ImageView)view.findViewById(R.id.iv_song_play);


        }
    }
}
