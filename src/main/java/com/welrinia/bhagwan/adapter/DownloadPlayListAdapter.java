/*
 * Lists downloaded media from the shared static list FragmentDownloads.songDetailDownload, not
 * from a list passed to a constructor. Each row gets a title cleaned from the item name, a cover
 * read from the app's internal files directory, a delete button behind a confirm dialog, and a
 * play area. Tapping the play area sends video-like files to VideoPlayerActivity, with every
 * downloaded path queued in DashBoardActivity statics. Other files go to DashBoardActivity and
 * MediaController through handlePlayback. Count, binding and clicks all index the same static
 * list, so it must hold the rows before the view is bound.
 */
package com.welrinia.bhagwan.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.fragments.downloads.FragmentDownloads;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList.GetMyPlayListResponseData;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.utility.Utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Neither constructor keeps its list argument; getItemCount, binding and every click handler read
 * FragmentDownloads.songDetailDownload by position.
 */
public class DownloadPlayListAdapter extends RecyclerView.Adapter<DownloadPlayListAdapter.HeaderHolder> {
    /**
     * Used for the internal files directory, Picasso, color resources, the delete dialog and
     * starting the video activity.
     */
    Context context;
    boolean enabled = false;
    private int lastPosition = -1;

    public DownloadPlayListAdapter(Context context,List<SongDetail> item) {
        this.context = context;
    }

    public DownloadPlayListAdapter(FragmentActivity activity, List<GetMyPlayListResponseData> getMyPlayListResponseData) {

    }

    /**
     * The item's play flag picks the branch. When it is set, the dashboard player is loaded with
     * this item, and MediaController either pauses it (if it is the track now playing and not
     * paused) or stops any audio and starts it. When the flag is clear, the track is paused and
     * the dashboard image stops rotating.
     */
    void handlePlayback(final HeaderHolder holder, SongDetail item, int position) {
        if (item.getPlayStop() == true) {
            DashBoardActivity.context.setStatus(true);
            DashBoardActivity.context.setPlayer(false);
            DashBoardActivity.context.onResume();
            DashBoardActivity.context.loadSongsDetailsForDownload(item);
            // A tap on the track that is already playing unpaused pauses it instead of restarting
            // it, and closes the progress dialog.
            if (MediaController.getInstance().isPlayingAudio(item) && !MediaController.getInstance().isAudioPaused()) {
                DashBoardActivity.context.setStatus(false);
                MediaController.getInstance().pauseAudio(item);
                Utility.getSharedInstance().dismissProgressDialog();
            } else {
                // Any audio that is playing is stopped first so that only one track plays once the
                // downloaded one starts.
                MediaController.getInstance().stopAudio();
                MediaController.getInstance().playMUSICFORDOWNload(item);

            }
            DashBoardActivity.context.setDownloadToADOPlayer(item);
            // The type label is hidden after a play request on this row.
            holder.mTxtType.setVisibility(View.GONE);
        } else {
            DashBoardActivity.context.setPlayer(true);;
            if (MediaController.getInstance().isPlayingAudio(item) && !MediaController.getInstance().isAudioPaused()) {
                MediaController.getInstance().pauseAudio(item);
                DashBoardActivity.stop_rotateImage();
            } else {
                // The stop is followed by a pause on the item, so the cleared-flag branch leaves
                // nothing playing whether or not this item was the active one.
                MediaController.getInstance().stopAudio();
                MediaController.getInstance().pauseAudio(item);
                DashBoardActivity.stop_rotateImage();
            }
        }
        // The cover path is the item's cover name resolved under the internal files directory;
        // that File is what the dashboard receives as its image.
        File SDCardRoot = new File(context.getApplicationContext().getFilesDir(), FragmentDownloads.songDetailDownload.get(position).getCover());
      String cover_pic = SDCardRoot.getAbsolutePath();
        File externalFilesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        File myFile = new File(externalFilesDir, FragmentDownloads.songDetailDownload.get(position).getCover());
        // A failure while updating the dashboard image is swallowed, so playback that has already
        // started is not affected.
        try {
            if (!cover_pic.trim().equalsIgnoreCase("")) {
                DashBoardActivity.context.setDownloadForImage(SDCardRoot);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public int getItemCount() {
        return FragmentDownloads.songDetailDownload.size();
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {
        // Rows in this list never show the share control.
        holder.mLinearShare.setVisibility(View.GONE);
        File SDCardRoot = new File(context.getApplicationContext().getFilesDir(), FragmentDownloads.songDetailDownload.get(position).getCover());
        String cover_pic = SDCardRoot.getAbsolutePath();
        File externalFilesDir2 = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        File myFile2 = new File(externalFilesDir2, FragmentDownloads.songDetailDownload.get(position).getCover());
        try {
            // Underscores and "%20" become spaces, e.g. "Morning_Prayer%20Part1" shows as "Morning
            // Prayer Part1". An exception here (such as a null name) is caught and the row is
            // still bound.
            String cover_title = FragmentDownloads.songDetailDownload.get(position).getName().replace("_", " ").replace("%20", " ");
            holder.txtTitle.setText(cover_title);
            if (!cover_pic.trim().equalsIgnoreCase("")) {
                // Picasso shows default_music when the cover file cannot be loaded, for example
                // when it is missing.
                Picasso.with(context).load(SDCardRoot).error(R.drawable.default_music).into(holder.imgWallaper);
            }
        } catch (Exception e) {

        }
        holder.txtTitle.setVisibility(View.VISIBLE);
        holder.layoutPlayList.setBackgroundColor(context.getResources().getColor(R.color.orBLACK));
        // An empty listener still makes the image clickable, so taps on it are consumed by the
        // image.
        holder.imgWallaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The download button is reused as a delete button on this screen.
        holder.btnDownload.setImageResource(R.drawable.ic_delete_white_24dp);
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                alertDialog.setTitle("Do you want to delete File ?");
                // The message shows the item's file path so the user can see which download will
                // be removed.
                alertDialog.setMessage("Name:" + FragmentDownloads.songDetailDownload.get(position).getFile());
                alertDialog.setInverseBackgroundForced(true);
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //    actual code to delete the folder/file

                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion is handed to DashBoardActivity. The item is looked up by the
                        // position captured at bind time, so the list has to be re-bound after
                        // rows are removed.
                        DashBoardActivity.context.deleteFileData(FragmentDownloads.songDetailDownload.get(position));
                        dialog.dismiss();// dismiss interface
                    }
                });
                alertDialog.show();
            }
        });

        //Load the Play/Pause Icon
        /*Play And Pause Button*/
        if (FragmentDownloads.songDetailDownload.get(position).getPlayStop()) {
            // The pause icon marks the item whose play flag is set; otherwise the play icon is
            // shown.
            holder.btn_play.setImageResource(R.drawable.ic_pause);
        } else {
            holder.btn_play.setImageResource(R.drawable.play);
        }

        if (FragmentDownloads.songDetailDownload.get(position).getTypeOfSong().equals("ADO")) {
            holder.btn_play.setVisibility(View.VISIBLE);
        } else {
            holder.btn_play.setVisibility(View.VISIBLE);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //Play Audio Files
        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Open the Loader*/
                FragmentDownloads.fragmentDownloads.startLoader();
                SongDetail item = FragmentDownloads.songDetailDownload.get(position);

                /* Change the Play/Pause icon*/
                FragmentDownloads.fragmentDownloads.playPause(position);
                // Matching is by substring on the file path. "talk.mp4" is treated as video;
                // "song.MP3" contains ".MP" but also ".MP3", so it is audio; "clip.MPG" contains
                // ".MP" without ".MP3", so it is video; "song.mp3" is audio because the checks are
                // case-sensitive.
                if (item.getFile().contains(".mp4") || item.getFile().contains(".m4a") || item.getFile().contains(".3gp") || item.getFile().contains(".M4V") || item.getFile().contains(".m4v") || item.getFile().contains(".MPEG-4") || (item.getFile().contains(".MP") && !item.getFile().contains(".MP3"))) {
                    try {
                        // Removing the dashboard player may throw; that is ignored so the video
                        // still opens.
                        DashBoardActivity.remove_player();
                    } catch (Exception e) {

                    }
                    // Before the activity starts, the paths of every downloaded file are placed in
                    // AutoplaylistVDOURL in list order, audio included, with AutoIndex set to the
                    // tapped index.
                    DashBoardActivity.FromDownoadFile = true;
                    DashBoardActivity.AutoplaylistVDOURL.clear();
                    for (int i = 0; i < FragmentDownloads.songDetailDownload.size(); i++) {
                        DashBoardActivity.AutoplaylistVDOURL.add(FragmentDownloads.songDetailDownload.get(i).getFile());
                    }

                    DashBoardActivity.AutoIndex = position;
                    Intent newitem = new Intent(context, VideoPlayerActivity.class);
                    newitem.putExtra("url", item.getFile());
                    context.startActivity(newitem);
                } else {
                    // Audio path: the whole list and the tapped index go to the dashboard, and
                    // then handlePlayback toggles the selected item.
                    item.setId("1");
                    //Send the Details of the SongDetail to the DashBoardActivity for playBack
                    DashBoardActivity.context.loadSongsDetails(FragmentDownloads.songDetailDownload, position);

                    //Toggle playback of the selected song
                    handlePlayback(holder, item, position);
                }
            }
        });
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Add list_items_downloads.xml Template into Recycler View
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_downloads, parent, false);
        // Each holder looks up its row views once, at creation.
        HeaderHolder headerHolder = new HeaderHolder(itemView);
        return headerHolder;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;

        private TextView txtTitle,mTxtType;

        private LinearLayout mLinearShare,layoutPlayList,playLayout;
        private ImageView btn_play;
        private ImageView btnDownload;
        private View view;
        public HeaderHolder(View itemView) {
            super(itemView);
            imgWallaper = itemView.findViewById(R.id.playlsitImage);
            mLinearShare =(LinearLayout) itemView.findViewById(R.id.btn_share);
            /* The Play/Pause Button*/
            btn_play=(ImageView)itemView.findViewById(R.id.btn_play);
            mTxtType=(TextView)itemView.findViewById(R.id.txtTypeSOng);
            btnDownload=(ImageView)itemView.findViewById(R.id.btnDownload);
            txtTitle=(TextView)itemView.findViewById(R.id.txtPlayListName);
            view=(View)itemView;
            layoutPlayList=(LinearLayout)itemView.findViewById(R.id.layoutPlayList);
            playLayout=(LinearLayout)itemView.findViewById(R.id.playLayout);
        }
    }
}
