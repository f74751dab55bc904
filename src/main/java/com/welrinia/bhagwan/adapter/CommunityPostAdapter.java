/*
 * Binds a shared list of SongDetail rows into one RecyclerView layout that holds two sections, and
 * shows one of them per row. Rows whose track type is "6" show the event section, where the attend
 * control opens a confirmation dialog whose Yes calls attendEvent or removeEvent; these post to
 * the API, flip the row's state flag and rebind every row. The people control fetches the attendee
 * list into its own dialog, and the share control stores the event id in preferences before
 * opening the dashboard's dialog. Other rows show the media section, which hands .mp4/.m4v files
 * to the video player with the whole list as its queue and toggles audio through the fragment,
 * MediaController and the dashboard. The attend dialog and the people dialog share the
 * confrimDeleteDialog field, so the attend and remove callbacks dismiss whichever dialog it holds
 * when their response arrives.
 */
package com.welrinia.bhagwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.community.FragmentCommunityDetails;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.RequestModel.evnt.RequestParticiptateEvent;
import com.welrinia.bhagwan.models.ResponseModel.GetEventPeople.GetEventPeopleResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetEventPeople.GetEventPeopleResponseData;
import com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList.GetMyPlayListResponseData;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds a single view type, so one inflated layout serves both event and media rows, and
 * onBindViewHolder decides per bind which section is visible.
 */
public  class CommunityPostAdapter
        extends RecyclerView.Adapter<CommunityPostAdapter.ViewHolder> {
    /**
     * The caller's list, stored by reference: the adapter reads its size and entries and also
     * writes each entry's state flag in place after attend or remove succeeds.
     */
    private List<SongDetail> mSongsList;

    private Context context;
    private DisplayImageOptions options;
    /**
     * Set to a new Dialog on every showMediaDialog call.
     */
    private Dialog mediaDialog;
    /**
     * Set by two paths, the attend click in onBindViewHolder and a successful getAllPeoples. The
     * attend and remove callbacks dismiss whatever this field holds when their response arrives.
     */
    private Dialog confrimDeleteDialog;
    private SwipyRefreshLayout swipyRefreshLayout;

    private MyPlayListAdapters myPlayListAdapter;
    private RecyclerView mMyPlayList;
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;

    private TextView mTxtWarn;
    private Dialog myPlayListDialog;

    private int lastPosition = -1;

    private FragmentCommunityDetails fragmentCommunityDetailsNew;

    public CommunityPostAdapter(Context context,
                                List<SongDetail> mSongsList,
                                FragmentCommunityDetails fragmentCommunityDetails) {
        this.context = context;
        this.mSongsList = mSongsList;
        fragmentCommunityDetailsNew = fragmentCommunityDetails;
        // Every placeholder case (loading, empty uri, failure) uses the default album art. RGB_565
        // stores 2 bytes per pixel rather than the 4 of ARGB_8888, which halves the memory of each
        // cached bitmap, at the cost of having no alpha channel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_album_art)
                .showImageForEmptyUri(R.drawable.bg_default_album_art)
                .showImageOnFail(R.drawable.bg_default_album_art)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    /**
     * Sends the event id and stored user id to the attend endpoint. With no connection it shows a
     * toast and sends nothing. On a "true" status it marks the entry at position as attended and
     * rebinds all rows. position is the adapter position captured when the row was bound, so it
     * indexes mSongsList directly.
     */
    private void attendEvent(String eventId,int position) {
        // A fresh MyApplication instance is created only to reach getAPIInstance; no other member
        // of it is used here.
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance()
                .isConnectedToInternet(context)) {
            // Every callback path below dismisses this progress dialog, including the null-body
            // path, so none of them leaves it showing.
            Utility.getSharedInstance().showProgressDialog(context);
            // Falls back to the literal "none" when no user id has been saved, and that value is
            // still sent.
            String strUserId = SharedPreferenceManager.getInstance().readString("id", "none");
            RequestParticiptateEvent eventRequest = new RequestParticiptateEvent();
            eventRequest.setEventId(eventId);
            eventRequest.setUserId(strUserId);
            Call<JsonObject> call = application.getAPIInstance()
                    .attendEvent(Config.X_API_KEY, eventRequest);
            // The call runs asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, so the toasts and view updates inside them are made from the UI thread.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(context, "Api issue", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();

                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Retrofit returns a null body for non-2xx responses, and that case is handled
                    // like a network failure.
                    JsonObject object = response.body();
                    if (object == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, "Api issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The status is compared as text, ignoring case, so both a JSON boolean true
                    // and the strings "true" or "TRUE" count as success.
                    if (object.get("status").getAsString().equalsIgnoreCase("true")) {
                        Toast.makeText(context,"Great your attending this event",Toast.LENGTH_SHORT).show();
                        // The entry is changed in place, then notifyDataSetChanged rebinds every
                        // row. That redraws the label at the attend control as "Attending Event"
                        // and makes the next tap ask about leaving the event.
                        mSongsList.get(position).setState(true);
                        notifyDataSetChanged();


                        Utility.getSharedInstance().dismissProgressDialog();
                        // Closes the confirm dialog of the attend control.
                        confrimDeleteDialog.dismiss();
                    }
                    else{
                        Utility.getSharedInstance().dismissProgressDialog();
                        // Concatenating with "" turns the server's message into a String for the
                        // toast.
                        Toast.makeText(context, ""+object.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }


                }
            });


        } else {
            Toast.makeText(context, "No internet connection ", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Mirrors attendEvent with the remove endpoint, and on success clears the row's state flag, so
     * the attend control reads "Will Attend" again after the rebind.
     */
    private void removeEvent(String eventId,int position) {
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance()
                .isConnectedToInternet(context)) {
            Utility.getSharedInstance().showProgressDialog(context);
            String strUserId = SharedPreferenceManager.getInstance().readString("id", "none");
            RequestParticiptateEvent eventRequest = new RequestParticiptateEvent();
            eventRequest.setEventId(eventId);
            eventRequest.setUserId(strUserId);
            Call<JsonObject> call = application.getAPIInstance()
                    .removeEvent(Config.X_API_KEY, eventRequest);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(context, "Api issue", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();

                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject object = response.body();
                    if (object == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, "Api issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (object.get("status").getAsString().equalsIgnoreCase("true")) {
                        Toast.makeText(context,"Your not attending this event",Toast.LENGTH_SHORT).show();
                        mSongsList.get(position).setState(false);
                        notifyDataSetChanged();
                        Utility.getSharedInstance().dismissProgressDialog();
                        confrimDeleteDialog.dismiss();
                    }
                    else{
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, ""+object.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }


                }
            });


        } else {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }
    /**
     * Opens a full-screen dialog showing the event picture for the given cover name, loaded from
     * the event picture base URL. Each call builds a new Dialog rather than reusing the last one.
     */
    private void showMediaDialog(String coverImg) {
        mediaDialog = new Dialog(context, android.R.style.Theme_Dialog);
        mediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaDialog.setContentView(R.layout.dialog_media);
        // This width is set again by setLayout below, which forces both width and height to
        // MATCH_PARENT.
        mediaDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        mediaDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.blackTransnew)));
        WindowManager.LayoutParams wmlp = mediaDialog.getWindow()
                .getAttributes();
        Window window = mediaDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        ImageView imageViewWallImage = (ImageView) mediaDialog.findViewById(R.id.imageViewWallImage);
        // Uri.encode escapes characters that are not allowed in a URL path, so a cover named "my
        // pic.jpg" is requested as "my%20pic.jpg". Picasso shows the default art while loading and
        // if the load fails.
        Picasso.with(context).load(Config.PIC_URL_EVENT + Uri.encode(coverImg)).placeholder(R.drawable.bg_default_album_art).
                error(R.drawable.bg_default_album_art).into(imageViewWallImage);
        mediaDialog.show();
    }
    /**
     * Fetches everyone attending the given event. On a "true" status it builds a dialog listing
     * them through GetPeopleListAdapter. On any other status it shows a toast. Offline, it shows a
     * toast and makes no request.
     */
    public void getAllPeoples(String eventId){
        MyApplication application = new MyApplication();
        if (Utility.getSharedInstance()
                .isConnectedToInternet(context)) {
            Utility.getSharedInstance().showProgressDialog(context);
            String strUserId = SharedPreferenceManager.getInstance().readString("id", "");
            Call<JsonObject> call = application.getAPIInstance()
                    .getALluserforParticluarEvent(Config.X_API_KEY,eventId);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(context, "API Issue", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject object = response.body();
                    if (object == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, "API Issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (object.get("status").getAsString().equalsIgnoreCase("true")) {

                        Gson gson = new Gson();
                        Utility.getSharedInstance().dismissProgressDialog();
                        // Assigning the shared field means a later attend or remove success
                        // dismisses this people dialog if it was the last one created.
                        confrimDeleteDialog = new Dialog(context);
                        confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confrimDeleteDialog.setContentView(R.layout.dialog_show_people_list);
                        confrimDeleteDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                        confrimDeleteDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        // A ColorDrawable with color 0 is fully transparent, so only the dialog
                        // layout's own background is drawn.
                        confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        RecyclerView peopleList = confrimDeleteDialog.findViewById(R.id.peopleList);
                        peopleList.setLayoutManager(new LinearLayoutManager(context));
                        peopleList.setItemAnimator(new DefaultItemAnimator());
                        // Gson maps the whole response object, status included, onto the response
                        // model, and the list comes from its result object.
                        GetEventPeopleResponse GetEventPeopleResponse = gson.fromJson(object,
                                com.welrinia.bhagwan.models.ResponseModel.GetEventPeople.GetEventPeopleResponse.class);
                        List<GetEventPeopleResponseData> data = GetEventPeopleResponse.getResultObject();
                        GetPeopleListAdapter adapter =new GetPeopleListAdapter(context,data);
                        peopleList.setAdapter(adapter);
                        // The dialog is always built, but it is shown only when the list is
                        // non-null and non-empty. For an empty list the progress dialog closes and
                        // nothing else appears, with no toast.
                        if(data!=null && data.size()>0) {
                            confrimDeleteDialog.show();
                        }

                    }
                    else{
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(context, "Opps! no one is list", Toast.LENGTH_SHORT).show();
                    }


                }
            });


        } else {
            Toast.makeText(context, "No internet connection ", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public int getItemCount() {

        // The shared list must be non-null, because its size is the row count.
        return mSongsList.size();
    }
    /**
     * Reformats a date from year-month-day with digits to day, short month name, year.
     * SimpleDateFormat with no locale argument uses the device's default locale, so the month name
     * follows the device language. If parsing fails, the exception is printed and null is
     * returned.
     */
    public String setDateToTextview(String currentDate){
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(currentDate);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Chooses the row's section from its track type. Click listeners capture the final position
     * and detail of this bind, so a recycled holder gets new listeners each time it is bound.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SongDetail detail = mSongsList.get(position);

        // The track type is compared as text, so only the string "6" selects the event section.
        if(mSongsList.get(position).getTrackType().equalsIgnoreCase("6")){
            holder.mLinearEvent.setVisibility(View.VISIBLE);
            holder.mLinearMedia.setVisibility(View.GONE);
            Picasso.with(context).load(Config.PIC_URL_EVENT + Uri.encode(mSongsList
                    .get(position)
                    .getCover())).placeholder(R.drawable.bg_default_album_art).
                    error(R.drawable.bg_default_album_art).into(holder.imgWallaper);
            String from = mSongsList.get(position).getFrom_date();
            String to = mSongsList.get(position).getTo_date();
            // Both dates pass through setDateToTextview, so a date that cannot be parsed yields
            // null and is concatenated into the label as the text "null".
            String strStartDate = setDateToTextview(from);
            String strEndDate = setDateToTextview(to);
            holder.mTxtStartDate.setText("Start: "+strStartDate);
            holder.mTxtEndDate.setText("End:   "+strEndDate);
            holder.txtEventName.setText(mSongsList.get(position).getTrack_name());
            holder.mTxtEventAdd.setText(mSongsList.get(position).getFile());
            holder.imgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMediaDialog(mSongsList.get(position).getCover());
                }
            });
            // Attend, People and Share act on the shared event, as the events list's rows do. The
            // row's state flag is set while this user attends (from the attend/remove answers).
            final String eventId = detail.trackId;
            // The flag is read at bind time. true shows "Attending Event", and false shows "Will
            // Attend".
            holder.mTxtAttend.setText(detail.getState() ? "Attending Event" : "Will Attend");
            holder.attendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new confirmation dialog is built on every tap and stored in the shared
                    // field so the attend and remove callbacks can dismiss it. It is not
                    // cancelable, so only No or a successful response closes it. After a failed
                    // request it stays open, and Yes can be pressed again.
                    confrimDeleteDialog = new Dialog(context);
                    confrimDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    confrimDeleteDialog.setContentView(R.layout.dialog_confrim_delete);
                    confrimDeleteDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                    confrimDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    confrimDeleteDialog.setCancelable(false);
                    ((TextView) confrimDeleteDialog.findViewById(R.id.txtDialogTitle)).setText("Event " + detail.getTrack_name());
                    ((TextView) confrimDeleteDialog.findViewById(R.id.txtMsg)).setText(detail.getState()
                            ? "Are you sure you do not want to attend this event?" : "Are you sure you want to attend this event?");
                    confrimDeleteDialog.findViewById(R.id.butNo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confrimDeleteDialog.dismiss();
                        }
                    });
                    confrimDeleteDialog.findViewById(R.id.butYes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag is read when Yes is pressed: true sends removeEvent and
                            // false sends attendEvent, both with the position captured at bind
                            // time.
                            if (detail.getState()) {
                                removeEvent(eventId, position);
                            } else {
                                attendEvent(eventId, position);
                            }
                        }
                    });
                    confrimDeleteDialog.show();
                }
            });
            holder.peopleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAllPeoples(eventId);
                }
            });
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both preference values are written before showCommDialog is called, so they
                    // are already stored when the dialog opens. The dialog is called on a newly
                    // constructed DashBoardActivity with the adapter's context.
                    SharedPreferenceManager.getInstance().writeString("track_type", "6");
                    SharedPreferenceManager.getInstance().writeString("id_track", eventId);
                    new DashBoardActivity().showCommDialog(context);
                }
            });

        }
       else{
           // Media section: the play button icon follows the entry's play/stop flag, showing the
           // pause icon while the flag is true.
           holder.mLinearEvent.setVisibility(View.GONE);
            holder.mLinearMedia.setVisibility(View.VISIBLE);
           if (mSongsList.get(position).getPlayStop()) {
               holder.btn_song_play.setImageResource(R.drawable.ic_pause);
           } else {
               holder.btn_song_play.setImageResource(R.drawable.ic_home_play);
           }
        holder.mediaTitle.setText(detail.getTrack_name());
        String strStatckDate = detail.getCreatedAt();
        // The created-at time is converted from a 24-hour format to a 12-hour one with an AM/PM
        // marker, so an hour of 14 and minute of 05 become "2:05 PM". Any failure, including a
        // null value, is caught and leaves the text null, which prints as "on null".
        SimpleDateFormat sdfOrdered = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfRequired= new SimpleDateFormat("dd-MMM-yyyy h:mm a");
        String strFormatedTime = null;
        try {
            strFormatedTime=sdfRequired.format(sdfOrdered.parse(strStatckDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.txtMediapplName.setText("Post shared by  " + detail.getUsername());
        holder.mTxtDate.setText("on " + strFormatedTime);
        // A file counts as video when its name contains ".mp4" or ".m4v" anywhere, not only at the
        // end. Video covers come from the video cover base URL, and all other covers come from the
        // picture URL's "cover/" folder.
        if (detail.getFile().contains(".mp4") ||
                detail.getFile().contains(".m4v")) {
            Picasso.with(context).load(Config.BASE_VIDEO_URL_COVER + Uri.encode(detail.getCover())).placeholder(R.drawable.default_music).
                    error(R.drawable.default_music).into(holder.cover);
        }
        else {
            Picasso.with(context).load(Config.PIC_URL + "cover/" + Uri.encode(detail
                    .getCover())).placeholder(R.drawable.default_music).
                    error(R.drawable.default_music).into(holder.cover);
        }
        holder.btn_song_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Video path: stops any audio, then rebuilds the dashboard's static autoplay list
                // from every row's file in list order, audio rows included. The list index
                // therefore matches the adapter position, so tapping the row at position 3 starts
                // the queue at index 3.
                if (detail.getFile().contains(".mp4") ||
                        detail.getFile().contains(".m4v")) {
                    MediaController.getInstance().stopAudio();
                    DashBoardActivity.AutoplaylistVDOURL.clear();
                    for (int i = 0; i < mSongsList.size(); i++) {
                        DashBoardActivity.AutoplaylistVDOURL.add(mSongsList.get(i).getFile());
                    }

                    DashBoardActivity.AutoIndex = position;
                    Intent intent = new Intent(context,
                            VideoPlayerActivity.class);
                    // The player receives this row's file under the "url" extra. Its position in
                    // the queue travels separately through AutoIndex.
                    intent.putExtra("url",detail.getFile());
                    context.startActivity(intent);

                } else {

                    // The fragment's static instance handles the toggle first, and getPlayStop is
                    // read only after that call, so any change it makes to the flag decides which
                    // branch runs.
                    FragmentCommunityDetails.fragmentCommunityDetails.playPoase(position);
                        if (mSongsList.get(position).getPlayStop()) {

                            // Flag true: the dashboard is switched to its playing state, its
                            // onResume is called directly, mode "music" is stored, and this song's
                            // details are loaded before playback changes.
                            DashBoardActivity.context.setPlayer(false);
                            DashBoardActivity.context.setStatus(true);

                            DashBoardActivity.context.onResume();
                            SharedPreferenceManager.getInstance().writeString("mode","music");
                            DashBoardActivity.context.loadSongsDetails(detail);

                            // If this song is already playing and not paused, it is paused.
                            // Otherwise the current audio is stopped first and this song is played
                            // from the start.
                            if(MediaController.getInstance().isPlayingAudio(detail)&&!MediaController.getInstance().isAudioPaused()){

                                MediaController.getInstance().pauseAudio(detail);
                            }
                            else{
                                MediaController.getInstance().stopAudio();
                                MediaController.getInstance().playMUSIC(detail);
                            }

                        } else {
                            // Flag false: the dashboard is switched to its stopped state. A song
                            // that is playing and not paused is paused and the dashboard's
                            // rotating image stops. Otherwise the audio is stopped and then
                            // pauseAudio is called for this song.
                            DashBoardActivity.context.setPlayer(true);
                            DashBoardActivity.context.setStatus(false);

                            if (MediaController.getInstance().isPlayingAudio(detail)
                                    && !MediaController.getInstance().isAudioPaused()) {
                                MediaController.getInstance().pauseAudio(detail);
                                DashBoardActivity.stop_rotateImage();
                            } else {
                                MediaController.getInstance().stopAudio();
                                MediaController.getInstance().pauseAudio(detail);
                            }
                        }

                }



            }

        });}

    }

    /**
     * Every row inflates the same layout, which contains both the event and media sections.
     * Because the holder can be recycled between row kinds, each bind must set the visibility of
     * both sections.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View holderView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_community_post_latest, parent, false);
        return new ViewHolder(holderView);
    }

    RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);

    /**
     * Looks up each child view once per inflation so binds do not search the tree again. The
     * mLinearEvent and layoutEvent fields both resolve R.id.layoutEvent, so they refer to the same
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mediaTitle;
        private TextView txtMediapplName, mTxtMediaTyape;
        private TextView mTxtDate;
        private ImageView cover;
        private ImageView btn_song_play;
        private LinearLayout mNotificationLayout;
        private LinearLayout mLinearLaypout;
        private LinearLayout mLinearEvent;
        private ImageView  imgWallaper;
        private TextView txtEventName,mTxtStartDate,mTxtEndDate;
        private TextView mTxtAttend;
        private TextView mTxtEventAdd;
        private LinearLayout shareLayout,imgLayout,attendLayout,peopleLayout,layoutEvent,mLinearMedia;
        private ImageView imgTick;
        private View viewVertical;

        public ViewHolder(View itemView) {
            super(itemView);
            mediaTitle = (TextView) itemView
                    .findViewById(R.id.txtMediaName);
            txtMediapplName = (TextView) itemView
                    .findViewById(R.id.txtMediaPplName);
            mTxtDate = (TextView) itemView
                    .findViewById(R.id.txtMediaDate);
            mTxtMediaTyape = (TextView) itemView
                    .findViewById(R.id.txtMediaType);
            btn_song_play = (ImageView) itemView
                    .findViewById(R.id.btn_song_play);
            cover = (ImageView) itemView.findViewById(R.id.mediaImg);
            mLinearLaypout=(LinearLayout)itemView.findViewById(R.id.layoutPlayList);
           mLinearEvent = (LinearLayout) itemView.findViewById(R.id.layoutEvent);
            mLinearMedia = (LinearLayout) itemView.findViewById(R.id.layMedia);
            imgWallaper = (ImageView) itemView.findViewById(R.id.imgWall);
            txtEventName = (TextView) itemView.findViewById(R.id.txtEventName);
            mTxtAttend=(TextView)itemView.findViewById(R.id.txtAttend);
            mTxtEventAdd=(TextView)itemView.findViewById(R.id.txtEventAdd);
            mTxtStartDate=(TextView)itemView.findViewById(R.id.txtEventStartDate);
            mTxtEndDate=(TextView)itemView.findViewById(R.id.txtEventEndDate);
            shareLayout=(LinearLayout)itemView.findViewById(R.id.shareLayout);
            imgLayout=(LinearLayout)itemView.findViewById(R.id.imgLayout);
            attendLayout=(LinearLayout)itemView.findViewById(R.id.attendLayout);
            peopleLayout=(LinearLayout)itemView.findViewById(R.id.EpeopleLayout);
            imgTick=(ImageView) itemView.findViewById(R.id.imgTick);
            viewVertical=(View)itemView.findViewById(R.id.viewVertical);
            layoutEvent=(LinearLayout)itemView.findViewById(R.id.layoutEvent);



        }

    }
}
