/*
 * Binds rows of a video list in a RecyclerView, taking every row's data from the static list
 * FragmentVideoDiscoureses.getEventResponseDataRespon by adapter position. Each bind loads a cover
 * through Picasso, shows a title and a formatted date, and picks the download icon by querying the
 * local TRACK_TABLE. Tapping the cover, title or play button rebuilds the shared
 * DashBoardActivity.AutoplaylistVDOURL from all rows, stores the tapped position in
 * DashBoardActivity.AutoIndex and starts VideoPlayerActivity. The title and play button also call
 * back into the static fragment instance, while download and share taps hand the item to the
 * fragment or to a dialog.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.fragments.discourses.FragmentVideoDiscoureses;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
import com.welrinia.bhagwan.models.ResponseModel.GetAllVideos.GetVideoResponseData;
import com.welrinia.bhagwan.models.RoomDb.DbTable;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DisCourserVideoAdapter extends RecyclerView.Adapter<DisCourserVideoAdapter.ViewHolder> {
    /**
     * Used for Picasso, the database helper and starting activities; only the two-argument
     * constructor assigns it.
     */
    private Context context;
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private List<DbTable> dbTableList = new ArrayList<>();

    public DisCourserVideoAdapter(FragmentActivity fragmentActivity, ArrayList<SongDetail> songDetailDataList, FragmentVideoDiscoureses fragmentVideoDiscoureses) {
    }


    /**
     * Only the context is kept, and item count and row data come from the static fragment list, so
     * that list must be filled before the adapter is attached.
     */
    public DisCourserVideoAdapter(Context fragmentActivity, List<GetVideoResponseData> eventResponseData) {
        this.context = fragmentActivity;

    }

    // Returns true when the video is not yet stored in the local track table.
    private boolean checkAvaiblity(GetVideoResponseData stringFileModel) {
        // Starts as true, so any exception, such as a missing table or a null item, is reported as
        // not stored and the download icon is shown. For example, id 42 queries "42VDO"; one
        // matching row gives a count of 1, so the method returns false.
        boolean retVal = true;
        try {
            // A new helper and database are opened on each call and closed right after the count
            // is read, and the cursor is closed before the database.
            SQLiteDatabase mDatabase = new DataSQLHelper(context).getWritableDatabase();
            Cursor cursor = mDatabase.rawQuery("SELECT * FROM TRACK_TABLE WHERE id=?", new String[]{stringFileModel.getId() + "VDO"});
            int i = cursor.getCount();
            cursor.close();
            mDatabase.close();
            if (i > 0) {
                retVal = false;
            }
        } catch (Exception ex) {
        }
        return retVal;
    }


    /**
     * Holds the row's views, looked up once when the holder is created so rebinding does not
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLinearLaypout;

        public ViewHolder(View itemView) {
            super(itemView);
            playListNameView = itemView.findViewById(R.id.txtPlayListName);
            dateText = itemView.findViewById(R.id.txtTypeSOng);
            playButton = itemView.findViewById(R.id.btn_play);
            shareButton = itemView.findViewById(R.id.btn_share);
            downloadButton = itemView.findViewById(R.id.btnDownload);
            coverImage = itemView.findViewById(R.id.playlsitImage);
            loadingBar = itemView.findViewById(R.id.loadingSong);
            mLinearLaypout = itemView.findViewById(R.id.layoutPlayList);

        }

        TextView playListNameView;
        TextView dateText;
        LinearLayout playButton ;
        LinearLayout shareButton;
        ImageView downloadButton;
        ImageView coverImage;

        ProgressBar loadingBar;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent is
     * still passed so the layout params are resolved.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.list_items_video, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The cover URL is the base cover URL plus the URI-encoded cover name, so spaces or other
        // reserved characters in the name are escaped; default_music shows while loading and if
        // the load fails.
        Picasso.with(context)
                .load(Config.BASE_VIDEO_URL_COVER+Uri.encode(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getCover()))
                .placeholder(R.drawable.default_music) // optional
                .error(R.drawable.default_music)
                .into(holder.coverImage);

        // The autoplay list is rebuilt in row order, so entry i matches row i and AutoIndex points
        // at the tapped video. The "url" extra holds the raw file value, without a base URL, and
        // Config.addSong receives the item's id and "8" before the player starts.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first stops entries from earlier taps from staying in the shared list.
                DashBoardActivity.AutoplaylistVDOURL.clear();

                for (int i = 0; i < FragmentVideoDiscoureses.getEventResponseDataRespon.size(); i++) {
                    DashBoardActivity.AutoplaylistVDOURL.add(FragmentVideoDiscoureses.getEventResponseDataRespon.get(i).getFile());

                }
                DashBoardActivity.AutoIndex = position;
                Intent intent = new Intent(context, com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity.class);
                intent.putExtra("url", FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile());
                Config.addSong(String.valueOf(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getId()), "8");
                context.startActivity(intent);
            }
        });

        // Falls back to the file value when the name is null, empty or only whitespace; the trim
        // check catches a name such as "   ".
        if (FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile_name() != null && FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile_name() != "" && !FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile_name().trim().equalsIgnoreCase("")) {
            holder.playListNameView.setText(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile_name());
        } else {
            holder.playListNameView.setText(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile());
        }


        try {
            // A date that does not parse clears the text.
            String date = FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getTimeline();
            String sd = Utility.parseDate(date);
            holder.dateText.setText("" + sd);
        } catch (Exception e) {
            e.printStackTrace();
            holder.dateText.setText("");
        }

        // Repeats the cover tap, then calls videoDataNew with BASE_VIDEO_URL plus the file only
        // when getPlayStop() returns false, and calls playPoase(position) in every case.
        holder.playListNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashBoardActivity.AutoplaylistVDOURL.clear();

                for (int i = 0; i < FragmentVideoDiscoureses.getEventResponseDataRespon.size(); i++) {
                    DashBoardActivity.AutoplaylistVDOURL.add(FragmentVideoDiscoureses.getEventResponseDataRespon.get(i).getFile());

                }
                DashBoardActivity.AutoIndex = position;
                Intent intent = new Intent(context, com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity.class);
                intent.putExtra("url", FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile());
                Config.addSong(String.valueOf(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getId()), "8");
                context.startActivity(intent);

                if (!FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getPlayStop()) {
                    FragmentVideoDiscoureses.fragmentVideoDiscoureses.videoDataNew(Config.BASE_VIDEO_URL + FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile());

                }
                FragmentVideoDiscoureses.fragmentVideoDiscoureses.playPoase(position);


            }
        });
        // Runs the same steps as the title tap, in the same order: rebuild the autoplay list,
        // start the player, then update the fragment.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashBoardActivity.AutoplaylistVDOURL.clear();

                for (int i = 0; i < FragmentVideoDiscoureses.getEventResponseDataRespon.size(); i++) {
                    DashBoardActivity.AutoplaylistVDOURL.add(FragmentVideoDiscoureses.getEventResponseDataRespon.get(i).getFile());

                }
                DashBoardActivity.AutoIndex = position;
                Intent intent = new Intent(context, com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity.class);
                intent.putExtra("url", FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile());
                Config.addSong(String.valueOf(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getId()), "8");
                context.startActivity(intent);

                if (!FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getPlayStop()) {
                    FragmentVideoDiscoureses.fragmentVideoDiscoureses.videoDataNew(Config.BASE_VIDEO_URL + FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getFile());

                }
                FragmentVideoDiscoureses.fragmentVideoDiscoureses.playPoase(position);

            }
        });


        dbTableList.addAll(DashBoardActivity.taskList);
        Integer.parseInt(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).getId());
        // Shows the new-download icon when no TRACK_TABLE row has this id plus "VDO", and the
        // downloaded icon otherwise; the query runs on every bind.
        if (checkAvaiblity(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position))) {
            holder.downloadButton.setImageResource(R.drawable.ic_new_download);
        } else {
            holder.downloadButton.setImageResource(R.drawable.ic_new_downloaded);
        }

        // Hands the whole item to the fragment's downloadVDO; the icon is not changed here, so it
        // updates on the next bind of this row.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentVideoDiscoureses.fragmentVideoDiscoureses.downloadVDO(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position));
            }
        });

        // Writes track_type "5" and the item id to shared preferences before showCommDialog runs,
        // so both values are already stored when the dialog opens.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceManager.getInstance().writeString("track_type", "5");
                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(FragmentVideoDiscoureses.getEventResponseDataRespon.get(position).id));
                DashBoardActivity dashBoardActivity = new DashBoardActivity();
                dashBoardActivity.showCommDialog(context);
            }
        });
    }

    /**
     * The count must come from the same static list that onBindViewHolder indexes, otherwise a
     * position could fall outside that list.
     */
    @Override
    public int getItemCount() {
        return FragmentVideoDiscoureses.getEventResponseDataRespon.size();
    }
}
