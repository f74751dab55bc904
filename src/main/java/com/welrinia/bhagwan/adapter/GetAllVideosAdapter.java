/*
 * Renders a list of videos as RecyclerView rows, reading each item and the row count from the
 * static list FragmentMyVideos.getEventResponseDataRespon instead of the list passed to the
 * constructor, so that static list must be filled before the adapter is attached. Binding a row
 * loads its cover with Picasso, sets the name and type label, and picks the download icon through
 * checkAvaiblity, which looks up the local TRACK_TABLE. Tapping the cover, the name or the play
 * button rebuilds DashBoardActivity's shared autoplay list and index, records the play through
 * Config.addSong and starts VideoPlayerActivity. The share button saves track details to shared
 * preferences and then opens the dialog built by selectShareMethod.
 */
package com.welrinia.bhagwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.fragments.discourses.FragmentVideoDiscoureses;
import com.welrinia.bhagwan.fragments.myvideos.FragmentMyVideos;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
import com.welrinia.bhagwan.models.ResponseModel.GetAllVideos.GetVideoResponseData;
import com.welrinia.bhagwan.models.RoomDb.DbTable;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GetAllVideosAdapter extends RecyclerView.Adapter<GetAllVideosAdapter.ViewHolder> {

    private Context context;
    private List<DbTable> dbTableList = new ArrayList<>();
    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Set once in the constructor and read in onBindViewHolder, where every branch shows the
     * button bar and hides the subscribe layout.
     */
    private boolean isSubscriptionActive;

    /**
     * Only the context and the subscription flag are kept; the list argument is not stored, and
     * rows are always read from FragmentMyVideos.getEventResponseDataRespon.
     */
    public GetAllVideosAdapter(Context context, List<GetVideoResponseData> getEventResponseDataRespon,boolean isSubscriptionActive) {
        this.context=context;
        this.isSubscriptionActive=isSubscriptionActive;
    }
    /**
     * Returns true when TRACK_TABLE has no row for this video, which gives the download icon, and
     * false when a row exists, which gives the downloaded icon. It opens and closes the database
     * on every call, so it runs once per bound row. Any exception leaves the default true in
     * place.
     */
    private boolean checkAvaiblity(GetVideoResponseData getVideoResponseData) {
        boolean shouldAd = true;
        try {
            SQLiteDatabase db = new DataSQLHelper(context).getWritableDatabase();
            String selectQuery = "SELECT * FROM TRACK_TABLE WHERE id=?";
            // The stored key is the video id with "VDO" appended, so a video with id 17 is looked
            // up as "17VDO".
            Cursor cursor = db.rawQuery(selectQuery, new String[]{getVideoResponseData.getId() + "VDO"});
            if (cursor.getCount() > 0) {
                shouldAd = false;
            }
            cursor.close();
            db.close();

        } catch (Exception ex) {
        }
        return shouldAd;
    }

    /**
     * Reuses the dialog_version_update layout as a two-choice share prompt. It hides the title and
     * the divider line and relabels the yes and no buttons as "Social Media" and "Community". The
     * dialog is not cancelable, so it closes only through one of the two buttons, and each button
     * dismisses it after its action. pos indexes the static video list.
     */
    private void selectShareMethod(Context context, int pos) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_version_update);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCancelable(false);
        TextView txtYourDevice = (TextView) dialog.findViewById(R.id.txtDialogMessage);
        TextView textView = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        LinearLayout lineLayout = (LinearLayout) dialog.findViewById(R.id.layLINE);
        txtYourDevice.setText("Share On ?");
        textView.setText("Ask Bhagwan");
        textView.setVisibility(View.GONE);
        lineLayout.setVisibility(View.GONE);
        Button dialogButton = (Button) dialog.findViewById(R.id.butYes);
        Button cancel = (Button) dialog.findViewById(R.id.butNo);
        dialogButton.setText("Social Media");
        cancel.setText("Community");
        cancel.setVisibility(View.VISIBLE);


        dialogButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                DashBoardActivity dashBoardActivity=new DashBoardActivity();
                // Sends the item's id, taken from the static list at pos, to callSharingingAPI
                // together with the dialog's context.
                dashBoardActivity.callSharingingAPI(FragmentMyVideos.getEventResponseDataRespon.get(pos).getId(),2,2,context);
                dialog.dismiss();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                DashBoardActivity dashBoardActivity=new DashBoardActivity();
                dashBoardActivity.showCommDialog(context);
                dialog.dismiss();
            }
        });

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_video, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Looks up each child view once when a row is inflated, so binding a recycled row does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout playListLayout,buttonsLayout,subscribeLayout;
        ImageView coverImage, downloadButton;
        TextView playlistName, typeText;
        LinearLayout shareButton, playButton;
        ProgressBar loadingProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            playlistName = (TextView) itemView.findViewById(R.id.txtPlayListName);
            typeText = (TextView) itemView.findViewById(R.id.txtTypeSOng);
            playButton = (LinearLayout) itemView.findViewById(R.id.btn_play);
            shareButton = (LinearLayout) itemView.findViewById(R.id.btn_share);
            downloadButton = (ImageView) itemView.findViewById(R.id.btnDownload);
            coverImage = (ImageView) itemView.findViewById(R.id.playlsitImage);
            loadingProgress = (ProgressBar) itemView.findViewById(R.id.loadingSong);
            playListLayout = (LinearLayout) itemView.findViewById(R.id.layoutPlayList);
            buttonsLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutButtons);
            subscribeLayout = (LinearLayout) itemView.findViewById(R.id.layoutSubscribe);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cover URL is BASE_VIDEO_URL_COVER followed by the URI-encoded cover name, so spaces
        // and similar characters in file names stay valid. default_music is shown while the image
        // loads and if loading fails.
        Picasso.with(context).load(Config.BASE_VIDEO_URL_COVER+ Uri.encode(FragmentMyVideos.getEventResponseDataRespon.get(position).getCover()))
                .placeholder(R.drawable.default_music)
                .error(R.drawable.default_music)
                .into(holder.coverImage);


        // Because rows are recycled, each branch sets visibility and enabled state explicitly, so
        // a row never keeps the state of the item it showed before.
        if(isSubscriptionActive)
        {
            holder.buttonsLayout.setVisibility(View.VISIBLE);
            holder.subscribeLayout.setVisibility(View.GONE);
            holder.coverImage.setClickable(true);
            holder.coverImage.setEnabled(true);
            holder.playlistName.setClickable(true);
            holder.playlistName.setEnabled(true);
        }
        else
        {
            if(position>1)
            {
                holder.buttonsLayout.setVisibility(View.VISIBLE);
                holder.subscribeLayout.setVisibility(View.GONE);
                holder.coverImage.setClickable(true);
                holder.coverImage.setEnabled(true);
                holder.playlistName.setClickable(true);
                holder.playlistName.setEnabled(true);
            }
            else
            {
                holder.buttonsLayout.setVisibility(View.VISIBLE);
                holder.subscribeLayout.setVisibility(View.GONE);
                holder.coverImage.setClickable(true);
                holder.coverImage.setEnabled(true);
                holder.playlistName.setClickable(true);
                holder.playlistName.setEnabled(true);
            }
        }
        // This handler only takes effect if the subscribe layout is visible, and the branches
        // above hide it.
        holder.subscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashBoardActivity.context.subscribeCall();
            }
        });
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared before refilling so that earlier taps do not leave duplicate
                // entries. It is then filled with every item's file, in list order, and AutoIndex
                // is set to this row, so the player can step through the same sequence starting
                // from the tapped video.
                DashBoardActivity.AutoplaylistVDOURL.clear();
                for (int i = 0; i < FragmentMyVideos.getEventResponseDataRespon.size(); i++) {
                    DashBoardActivity.AutoplaylistVDOURL.add(FragmentMyVideos.getEventResponseDataRespon.get(i).getFile());
                }
                DashBoardActivity.AutoIndex = position;
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                // The player receives the raw file name under "url", plus a "qa" extra set to
                // "qa".
                intent.putExtra("url", FragmentMyVideos.getEventResponseDataRespon.get(position).getFile());
                intent.putExtra("qa", "qa");
                // The play is recorded under the item id as a string, with the fixed second
                // argument "8". The same call is made in all three play handlers.
                Config.addSong(String.valueOf(FragmentMyVideos.getEventResponseDataRespon.get(position).getId()), "8");
                context.startActivity(intent);
            }
        });
        holder.playlistName.setText(FragmentMyVideos.getEventResponseDataRespon.get(position).getName());
        holder.playlistName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashBoardActivity.AutoplaylistVDOURL.clear();
                for (int i = 0; i < FragmentMyVideos.getEventResponseDataRespon.size(); i++) {
                    DashBoardActivity.AutoplaylistVDOURL.add(FragmentMyVideos.getEventResponseDataRespon.get(i).getFile());
                }
                DashBoardActivity.AutoIndex = position;
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("url", FragmentMyVideos.getEventResponseDataRespon.get(position).getFile());
                intent.putExtra("qa", "qa");
                Config.addSong(String.valueOf(FragmentMyVideos.getEventResponseDataRespon.get(position).getId()), "8");
                context.startActivity(intent);
                // videoDataNew, with BASE_VIDEO_URL prefixed to the file, is called only when the
                // item's play-stop flag is false. playPoase(position) is then called in both
                // cases.
                if (!FragmentMyVideos.getEventResponseDataRespon.get(position).getPlayStop()) {
                    FragmentMyVideos.fragmentMyVideoss.videoDataNew(Config.BASE_VIDEO_URL + FragmentMyVideos.getEventResponseDataRespon.get(position).getFile());
                }
                FragmentMyVideos.fragmentMyVideoss.playPoase(position);
            }
        });
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashBoardActivity.AutoplaylistVDOURL.clear();
                for (int i = 0; i < FragmentMyVideos.getEventResponseDataRespon.size(); i++) {
                    DashBoardActivity.AutoplaylistVDOURL.add(FragmentMyVideos.getEventResponseDataRespon.get(i).getFile());
                }
                DashBoardActivity.AutoIndex = position;
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("qa", "qa");
                intent.putExtra("url", FragmentMyVideos.getEventResponseDataRespon.get(position).getFile());

                Config.addSong(String.valueOf(FragmentMyVideos.getEventResponseDataRespon.get(position).getId()), "8");
                context.startActivity(intent);
                if (!FragmentMyVideos.getEventResponseDataRespon.get(position).getPlayStop()) {
                    FragmentMyVideos.fragmentMyVideoss.videoDataNew(Config.BASE_VIDEO_URL + FragmentMyVideos.getEventResponseDataRespon.get(position).getFile());
                }
                FragmentMyVideos.fragmentMyVideoss.playPoase(position);
            }
        });

        // The icon is chosen again on every bind, so after a download finishes, the row changes
        // only when it is bound again.
        if (checkAvaiblity(FragmentMyVideos.getEventResponseDataRespon.get(position))) {
            holder.downloadButton.setImageResource(R.drawable.ic_new_download);
        } else {
            holder.downloadButton.setImageResource(R.drawable.ic_new_downloaded);
        }

        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full-screen ad is shown and the next interstitial is loaded before the
                // download is handed to the fragment instance held in
                // FragmentMyVideos.fragmentMyVideoss.
                Utility.getSharedInstance().showAdsFullScreen();
                IronSource.loadInterstitial();
                FragmentMyVideos.fragmentMyVideoss.downloadVDO(FragmentMyVideos.getEventResponseDataRespon.get(position));
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // track_type "5" and the item id are written to shared preferences before the
                // share dialog opens.
                SharedPreferenceManager.getInstance().writeString("track_type","5");
                SharedPreferenceManager.getInstance().writeString("id_track", String.valueOf(FragmentMyVideos.getEventResponseDataRespon.get(position).id));
                selectShareMethod(context, position);
            }
        });
        // A quedisc value of "2" (case ignored) is labelled "Discourse", and any other value is
        // labelled "Q & A". A null value would throw here.
        if (FragmentMyVideos.getEventResponseDataRespon.get(position).getQuedisc().equalsIgnoreCase("2"))
        {
            holder.typeText.setText("Discourse");
        }
        else
        {
            holder.typeText.setText("Q & A");
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same static list that binding reads, which keeps positions in
        // range as long as that list does not shrink while rows are shown.
        return FragmentMyVideos.getEventResponseDataRespon.size();
    }
}
