/*
 * Hosts the app's top-level screens in one fragment container, swapping them with back-stacked
 * replaces chosen from the side menu or from fragments calling in. It drives a bottom player bar
 * over MediaController, with a static queue and index for next and previous. A badge counts
 * pending community invitations. Media is shared through a backend link or a post to a community.
 * Audio is saved offline through DownloadService, and a single broadcast receiver chains "download
 * all" queues on each stored file. The static helpers reach views only through the static context,
 * the last instance created, so they need an onCreate to have run first.
 */
package com.welrinia.bhagwan.front_end_layer.activities.dashbaord;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.NavAdapter;
import com.welrinia.bhagwan.adapter.NotificationAdapter;
import com.welrinia.bhagwan.adapter.ShareToCommunityAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.FragmentDashBoard;
import com.welrinia.bhagwan.fragments.FragmentHowToUse;
import com.welrinia.bhagwan.fragments.FragmentMarketPlace;
import com.welrinia.bhagwan.fragments.News.FragmentNews;
import com.welrinia.bhagwan.fragments.about_us.FragmentAboutUs;
import com.welrinia.bhagwan.fragments.community.FragmentCommunity;
import com.welrinia.bhagwan.fragments.community.FragmentCommunityDetails;
import com.welrinia.bhagwan.fragments.community.FragmentCommunityDetailsMem;
import com.welrinia.bhagwan.fragments.discourses.FragmentAudioDiscourses;
import com.welrinia.bhagwan.fragments.discourses.FragmentVideoDiscoureses;
import com.welrinia.bhagwan.fragments.donate.DonateFragment;
import com.welrinia.bhagwan.fragments.downloads.FragmentDownloads;
import com.welrinia.bhagwan.fragments.events.FragmentEvents;
import com.welrinia.bhagwan.fragments.fragment_common.FragmentAudioCommon;
import com.welrinia.bhagwan.fragments.fragment_common.FragmentVideoCommon;
import com.welrinia.bhagwan.fragments.interviews.FragmentInterview;
import com.welrinia.bhagwan.fragments.jokes.FragmentJokes;
import com.welrinia.bhagwan.fragments.meditation.FragmentMeditation;
import com.welrinia.bhagwan.fragments.meditation_center.FragmentOshoCenter;
import com.welrinia.bhagwan.fragments.music.FragmentMusic;
import com.welrinia.bhagwan.fragments.mysongs.FragmentMySongs;
import com.welrinia.bhagwan.fragments.myvideos.FragmentMyVideos;
import com.welrinia.bhagwan.fragments.playlist.FragmentPlayList;
import com.welrinia.bhagwan.fragments.playlistSongs.FragmentPlayListSongs;
import com.welrinia.bhagwan.fragments.profile.FragmentProfile;
import com.welrinia.bhagwan.front_end_layer.activities.ChooseActivity;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.Download;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DownloadService;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestShareCommunityPost;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestToAcceptCommunity;
import com.welrinia.bhagwan.models.RequestModel.generate.GenerateLinkModel;
import com.welrinia.bhagwan.models.ResponseModel.GetAllVideos.GetVideoResponseData;
import com.welrinia.bhagwan.models.ResponseModel.GetEvents.GetEventResponseData;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetCommunityResponse;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetCommunityResponseData;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.SoretedCommunityData;
import com.welrinia.bhagwan.models.RoomDb.DatabaseClient;
import com.welrinia.bhagwan.models.RoomDb.DbTable;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.RecyclerItemClickListener;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: toolbar, side menu, the fragment container R.id.fragment and the player bar.
 * Many members are static because adapters call them on a fresh, never-started instance.
 */
public class DashBoardActivity extends AppCompatActivity {

    /**
     * Set in each onCreate. The player-bar methods look up views through it rather than through
     * this, so calls made on a never-started instance still reach the visible screen.
     */
    public static DashBoardActivity context;
    public static Context appcontectext;
    public static List<SongDetail> Autoplaylist = new ArrayList<>();
    public static int AutoIndex = 0;
    public static List<String> AutoplaylistVDOURL = new ArrayList<>();
    public static int positionsofDashbord = 0;
    /**
     * The track that downloadfromOtherFragment saves. playFromQueue points it at each track it
     * starts.
     */
    public static SongDetail ForDOWNLOadSongDetail;
    public static boolean FromDownoadFile = false;
    /**
     * Index in playQueue of the current track. nextSong and previOusSong step from it.
     */
    public static int PostionOfPlay = 0;
    public static List<SongDetail> mSongssSeries = new ArrayList<>();
    /**
     * Set when an audio download starts and cleared by the receiver when any download reports 100.
     * While it is set, downloadfromOtherFragment refuses a new single download.
     */
    public static boolean isdownloading = false;
    public static boolean isPaymentDone = false;
    /**
     * Holds the result of the last play-button tap: true means audio was playing and the tap
     * paused it.
     */
    public static boolean mSongsTest = false;
    /** The event EventAdapter hands to AddEventActivity for editing. */
    public static GetEventResponseData getEventResponseData;
    /** Videos still to save offline ("download all" of a video series); the head is the one in progress. */
    public static List<GetVideoResponseData> getEventResponseDataResponQue = new ArrayList<>();
    /** The Room log of saved-offline videos, as last read by getTasks. */
    public static List<DbTable> taskList = new ArrayList<>();
    /**
     * Created at most once per process. listenForDownloads returns early once it is set, so
     * repeated calls never add a second receiver.
     */
    private static BroadcastReceiver downloadsReceiver;
    private static final String BACK_STACK_ROOT_TAG = "root_fragment";
    /**
     * Static, like the next two fields, so that playFromQueue and stop_rotateImage work without a
     * started instance.
     */
    private static List<SongDetail> playQueue = new ArrayList<>();
    /**
     * Chooses how playFromQueue plays: downloaded files when true, streamed tracks otherwise.
     */
    private static boolean playingDownloads;
    private static ObjectAnimator coverRotation;
    /**
     * Static, so NotificationService is started once per process rather than on every onResume.
     */
    private static boolean notificationServiceStarted;

    private static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Created on the first loadAdsMob call of this instance and reused after that.
     */
    private InterstitialAd interstitialAd;
    private DrawerLayout drawerLayout;
    private TextView txtTitle;
    private TextView badge;
    /** The signed-in user's pending invitations, as the badge counts them and its list shows them. */
    private final List<SoretedCommunityData> invitations = new ArrayList<>();
    /**
     * Stays null until showInvitations first opens the dialog. From then on, loadInvitations
     * refreshes whichever list view was bound last.
     */
    private RecyclerView invitationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Assigned after setContentView, so static helpers that go through context find this
        // layout's views.
        context = this;
        appcontectext = getApplicationContext();
        drawerLayout = findViewById(R.id.drawerLayout);
        txtTitle = findViewById(R.id.txtTitleToolbar);
        badge = findViewById(R.id.txtBadge);
        badge.setOnClickListener(v -> showInvitations());
        findViewById(R.id.imgMenu).setOnClickListener(v -> openDrawerTab());
        RecyclerView navList = findViewById(R.id.navList);
        navList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.nav_items)));
        int[] icons = new int[items.size()];
        // Every row uses the same icon. The array is sized from the item list so the adapter gets
        // one icon per row.
        Arrays.fill(icons, R.drawable.nav_icon);
        navList.setAdapter(new NavAdapter(this, items, this, icons));
        // Only on a fresh start. After recreation the fragment manager restores the previous
        // screen, and replacing it would throw that screen away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentDashBoard.newInstance(0)).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are set again on every resume, replacing the earlier ones. With no song
        // loaded, a tap does nothing.
        findViewById(R.id.btnPlayerPlay).setOnClickListener(v -> {
            SongDetail song = MediaController.getInstance().getPlayingSongDetail();
            if (song == null) {
                return;
            }
            // Example: audio is playing, so isAudioPaused is false and mSongsTest becomes true.
            // The tap pauses the song, setStatus(false) stops the cover turning, and
            // setPlayer(true) shows the play label.
            mSongsTest = !MediaController.getInstance().isAudioPaused();
            if (mSongsTest) {
                MediaController.getInstance().pauseAudio(song);
            } else {
                MediaController.getInstance().playAudio(song);
            }
            setStatus(!mSongsTest);
            setPlayer(mSongsTest);
        });
        findViewById(R.id.btnPlayerNext).setOnClickListener(v -> nextSong());
        findViewById(R.id.btnPlayerPrevious).setOnClickListener(v -> previOusSong());
        // The bar is only ever shown here. Hiding it is left to removeSlidePanel.
        if (MediaController.getInstance().getPlayingSongDetail() != null) {
            findViewById(R.id.playerBar).setVisibility(View.VISIBLE);
        }
        if (!notificationServiceStarted) {
            notificationServiceStarted = true;
            startService(new Intent(this, NotificationService.class));
        }
        // Invitations are read again every time the screen comes back, so answers given elsewhere
        // update the badge.
        loadInvitations();
    }

    public void toolbarStatusBar(String title) {
        txtTitle.setText(title);
    }

    public void hideBadge() {
        badge.setVisibility(View.GONE);
    }

    public void openDrawerTab() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void subscribeCall() {
        startActivity(new Intent(this, ChooseActivity.class));
    }

    /** Opens the screen of side-menu row position (R.array.nav_items). */
    public void openFragment(int position) {
        Fragment fragment;
        // The cases follow the order of R.array.nav_items. Any other position returns before the
        // drawer closes or the prefs change. Row 1 passes "" to FragmentAudioCommon, while
        // openLongAudio passes "dis".
        switch (position) {
            case 0:
                fragment = FragmentDashBoard.newInstance(0);
                break;
            case 1:
                fragment = FragmentAudioCommon.newInstance(0, "");
                break;
            case 2:
                fragment = FragmentVideoCommon.newInstance(0);
                break;
            case 3:
                fragment = FragmentMusic.newInstance(0);
                break;
            case 4:
                fragment = FragmentMeditation.newInstance(0);
                break;
            case 5:
                fragment = FragmentInterview.newInstance(0);
                break;
            case 6:
                fragment = FragmentJokes.newInstance(0);
                break;
            case 7:
                fragment = FragmentMySongs.newInstance(0);
                break;
            case 8:
                fragment = FragmentMyVideos.newInstance(0);
                break;
            case 9:
                fragment = FragmentPlayList.newInstance(0);
                break;
            case 10:
                fragment = FragmentDownloads.newInstance(0);
                break;
            case 11:
                fragment = FragmentCommunity.newInstance(0);
                break;
            case 12:
                fragment = FragmentEvents.newInstance(0);
                break;
            case 13:
                fragment = FragmentNews.newInstance(0);
                break;
            case 14:
                fragment = FragmentMarketPlace.newInstance(0);
                break;
            case 15:
                fragment = FragmentOshoCenter.newInstance(0);
                break;
            case 16:
                fragment = FragmentHowToUse.newInstance(0);
                break;
            case 17:
                fragment = FragmentAboutUs.newInstance(0);
                break;
            case 18:
                fragment = DonateFragment.newInstance(0);
                break;
            case 19:
                fragment = FragmentProfile.newInstance(0);
                break;
            default:
                return;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // "or_cat" is reset to null on every menu navigation, just as openshorAudio does.
        SharedPreferenceManager.getInstance().writeString("or_cat", null);
        // The title is taken from the same array index, so the toolbar and the chosen fragment
        // match only while the array order matches the switch.
        toolbarStatusBar(" " + getResources().getStringArray(R.array.nav_items)[position]);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // Every screen change goes on the back stack under one tag, so Back returns through the
        // screens one step at a time.
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, fragment)
                .addToBackStack(BACK_STACK_ROOT_TAG)
                .commit();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    public void openAudioFragment() {
        showFragment(FragmentMySongs.newInstance(0));
    }

    public void openVideoFragment() {
        showFragment(FragmentMyVideos.newInstance(0));
    }

    public void openAudioDiscourses() {
        showFragment(FragmentAudioDiscourses.newInstance(0));
    }

    public void openVidioDiscourses() {
        // The download receiver is registered before the video discourses screen opens, so that
        // screen's "download all" queue advances as each file is stored.
        listenForDownloads(this);
        showFragment(FragmentVideoDiscoureses.newInstance(0));
    }

    /** Sub-row 0 of the side menu's Audio or Video row (fragVal, its title): the whole list. */
    public void openshorAudio(String fragVal) {
        // drawer_type is "2" for the video row and "1" for any other title.
        boolean video = isVideoRow(fragVal);
        SharedPreferenceManager.getInstance().writeString("drawer_type", video ? "2" : "1");
        SharedPreferenceManager.getInstance().writeString("or_cat", null);
        toolbarStatusBar(" " + fragVal);
        showFragment(video ? FragmentMyVideos.newInstance(0) : FragmentMySongs.newInstance(0));
    }

    public void openLongAudio(String fragVal) {
        // Uses the same title test as openshorAudio. The audio branch passes "dis" as its second
        // argument.
        showFragment(isVideoRow(fragVal) ? FragmentVideoCommon.newInstance(0) : FragmentAudioCommon.newInstance(0, "dis"));
    }

    private boolean isVideoRow(String fragVal) {
        // The comparison is exact against row 2 of nav_items. A title with a leading space or
        // different case counts as audio.
        return fragVal.equals(getResources().getStringArray(R.array.nav_items)[2]);
    }

    /** Called by the meditation tabs after they store the tab's title: the toolbar shows it. */
    public void openMedtation(int type) {
        // The type argument is not used. The toolbar falls back to " Meditation" when no tab title
        // has been stored.
        toolbarStatusBar(SharedPreferenceManager.getInstance().readString("medTolname", " Meditation"));
    }

    public void openMedTEch() {
    }

    public void openCommunityDetails(String communityName) {
        toolbarStatusBar(communityName);
        showFragment(FragmentCommunityDetails.newInstance(this));
    }

    /** The open community's friends and, for its owner, its join requests (prefs comm_id, own_Com). */
    public void openCommunityMembers() {
        showFragment(FragmentCommunityDetailsMem.newInstance(this));
    }

    /**
     * Reads the signed-in user's communities and keeps the invitations still waiting (action "1",
     * request "1"): the badge shows their count, or hides at none, and an open list shows them.
     */
    private void loadInvitations() {
        String userId = SharedPreferenceManager.getInstance().readString("id", "");
        // Failure is ignored, so the previous list and badge stay as they were.
        new MyApplication().getAPIInstance().allcombyusrid(userId, Config.X_API_KEY).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // The list is cleared before parsing. A response with no body or a status other
                // than "true" therefore empties it and hides the badge.
                invitations.clear();
                if (body != null && body.get("status").getAsString().equalsIgnoreCase("true")) {
                    for (JsonElement row : body.getAsJsonArray("resultObject")) {
                        SoretedCommunityData community = new Gson().fromJson(row, SoretedCommunityData.class);
                        // "request" is read from the raw JSON row, not from the parsed model.
                        // Example: rows with action/request "1"/"1", "1"/"2" and "2"/"1" keep only
                        // the first, and the badge shows 1.
                        if ("1".equals(community.action) && "1".equals(row.getAsJsonObject().get("request").getAsString())) {
                            invitations.add(community);
                        }
                    }
                }
                // The count is written even when it is zero, but the badge is hidden in that case.
                badge.setText(String.valueOf(invitations.size()));
                badge.setVisibility(invitations.isEmpty() ? View.GONE : View.VISIBLE);
                // The dialog's adapter holds this same list object, so notifying it is enough to
                // show the new contents.
                if (invitationList != null) {
                    invitationList.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /** Lists the pending invitations; each is accepted or rejected through acceptOrRejectRequest. */
    private void showInvitations() {
        // Each tap builds a new dialog and rebinds invitationList to its list view.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_people_list);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        invitationList = dialog.findViewById(R.id.peopleList);
        invitationList.setLayoutManager(new LinearLayoutManager(this));
        invitationList.setAdapter(new NotificationAdapter(this, invitations));
        dialog.show();
    }

    /** The signed-in user answers an invitation of community id: status "2" accepts, "3" rejects. */
    public void acceptOrRejectRequest(String id, String status) {
        // When offline, this returns before the progress dialog is shown, so there is nothing to
        // dismiss.
        if (!Utility.getSharedInstance().isConnectedToInternet(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        Utility.getSharedInstance().showProgressDialog(this);
        RequestToAcceptCommunity request = new RequestToAcceptCommunity();
        // The status goes out as the action, and id as the community id.
        request.setAction(status);
        request.setCommunityId(id);
        request.setUserId(SharedPreferenceManager.getInstance().readString("id", ""));
        new MyApplication().getAPIInstance().acceptOrRejectRequest(Config.X_API_KEY, request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Utility.getSharedInstance().dismissProgressDialog();
                JsonObject body = response.body();
                Toast.makeText(DashBoardActivity.this, body != null ? body.get("message").getAsString() : "Api issue", Toast.LENGTH_SHORT).show();
                // Invitations are reloaded after any response, including an error message, so an
                // answered invitation drops from the badge and from an open list.
                loadInvitations();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(DashBoardActivity.this, "Api failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showPlayListSongs(String playlistName) {
        toolbarStatusBar(playlistName);
        showFragment(FragmentPlayListSongs.newInstance(0));
    }

    /** Playing: the cover of the player bar turns; otherwise it stops. */
    public void setStatus(boolean playing) {
        // Not playing: the shared animator is cancelled, which leaves the cover at whatever angle
        // it had reached.
        if (!playing) {
            stop_rotateImage();
            return;
        }
        // A new animator is built when there is none, or when its target is not the cover view
        // currently found through context (for example after the activity is recreated). It makes
        // one full turn every 8000 ms, at constant speed, repeating without end.
        if (coverRotation == null || coverRotation.getTarget() != context.findViewById(R.id.imgPlayerCover)) {
            coverRotation = ObjectAnimator.ofFloat(context.findViewById(R.id.imgPlayerCover), "rotation", 0f, 360f);
            coverRotation.setDuration(8000);
            coverRotation.setRepeatCount(ValueAnimator.INFINITE);
            coverRotation.setInterpolator(new LinearInterpolator());
        }
        // Calls made while the animation is already running do not restart it from 0 degrees.
        if (!coverRotation.isStarted()) {
            coverRotation.start();
        }
    }

    /** Shows the player bar, its button offering play (paused) or pause. */
    public void setPlayer(boolean paused) {
        // paused true shows the play label, and false shows pause.
        context.findViewById(R.id.playerBar).setVisibility(View.VISIBLE);
        ((TextView) context.findViewById(R.id.btnPlayerPlay)).setText(paused ? R.string.player_play : R.string.player_pause);
    }

    public void loadSongsDetails(SongDetail songDetail) {
        ((TextView) context.findViewById(R.id.txtPlayerTitle)).setText(songDetail.getName());
        // The cover file name is URL-encoded and appended to PIC_URL plus "cover/". default_music
        // shows while loading and on error.
        Picasso.with(context).load(Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover()))
                .placeholder(R.drawable.default_music).error(R.drawable.default_music)
                .into((ImageView) context.findViewById(R.id.imgPlayerCover));
    }

    /** The queue the player bar and the notification move through with next and previous. */
    public void loadSongsDetails(List<SongDetail> songs, int position) {
        // The list is copied, so later changes to the caller's list do not shift the queue.
        // Streaming mode is restored here, so next and previous play server tracks again.
        playQueue = new ArrayList<>(songs);
        PostionOfPlay = position;
        playingDownloads = false;
    }

    /**
     * Downloaded tracks start with the default cover. setDownloadForImage can replace it with the
     * local cover file.
     */
    public void loadSongsDetailsForDownload(SongDetail songDetail) {
        ((TextView) context.findViewById(R.id.txtPlayerTitle)).setText(songDetail.getName());
        ((ImageView) context.findViewById(R.id.imgPlayerCover)).setImageResource(R.drawable.default_music);
    }

    /** The track in the bar is a downloaded one: next and previous play downloaded files too. */
    public void setDownloadToADOPlayer(SongDetail songDetail) {
        // The flag stays set until the next loadSongsDetails(list, position) call.
        playingDownloads = true;
        context.findViewById(R.id.playerBar).setVisibility(View.VISIBLE);
    }

    public void setDownloadForImage(File file) {
        Picasso.with(context).load(file).placeholder(R.drawable.default_music).error(R.drawable.default_music)
                .into((ImageView) context.findViewById(R.id.imgPlayerCover));
    }

    /**
     * Removes a saved-offline item: its TRACK_TABLE row (found by file name, as audio rows get the
     * id "1" when played), its encrypted file and, when no other row shows it, its cover; then
     * the downloads list is read again.
     */
    public void deleteFileData(SongDetail songDetail) {
        // The row is deleted before the cover query, so the query counts only the other rows that
        // use this cover. Example: two tracks share a cover; deleting one leaves a count of 1 and
        // keeps the cover, and deleting the second leaves 0 and removes the cover file. Files are
        // resolved under getFilesDir.
        DataSQLHelper helper = new DataSQLHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.delete_Row_where(db, "TRACK_TABLE", "File_Name", songDetail.getFile());
        new File(getFilesDir(), songDetail.getFile()).delete();
        Cursor cursor = db.rawQuery("SELECT id FROM TRACK_TABLE WHERE Image=?", new String[]{songDetail.getCover()});
        if (cursor.getCount() == 0) {
            new File(getFilesDir(), songDetail.getCover()).delete();
        }
        cursor.close();
        db.close();
        Toast.makeText(this, "File Deleted", Toast.LENGTH_SHORT).show();
        FragmentDownloads downloads = FragmentDownloads.fragmentDownloads;
        // The list is read again only when the downloads screen exists and has a view; otherwise
        // nothing is refreshed here.
        if (downloads != null && downloads.getView() != null) {
            downloads.getDownlodedSong();
            RecyclerView list = downloads.getView().findViewById(R.id.listViewAlbum);
            list.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Saves ForDOWNLOadSongDetail (an audio track) offline through DownloadService.
     */
    public void downloadfromOtherFragment() {
        // When permission is missing, this call only requests it (request code 1) and returns. A
        // later call after the grant starts the download.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if (isdownloading) {
            Toast.makeText(this, "Downloading please wait..", Toast.LENGTH_SHORT).show();
        } else if (isSaved(this, trackKey(ForDOWNLOadSongDetail))) {
            Toast.makeText(this, "Already Downloaded", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Saving Audio Offline...", Toast.LENGTH_SHORT).show();
            startAudioDownload(ForDOWNLOadSongDetail);
        }
    }

    /**
     * "Download all" of an audio series: mSongssSeries holds the episodes, the argument is its head.
     * Saved episodes are dropped from the head; the next one starts when the running one is stored.
     */
    public void downloadfromOtherFragmentSerise(SongDetail songDetail) {
        // The running entry stays at the head until a later pass finds it saved. Example: with
        // queue [A, B] where A is saved, A is removed and B is tried; B is not saved, so it
        // starts. When B is stored, the receiver calls this again with B, finds it saved, removes
        // it, and the queue is empty. This path does not check the permission or isdownloading.
        if (mSongssSeries.size() > 0) {
            if (isSaved(this, trackKey(songDetail))) {
                mSongssSeries.remove(0);
                if (mSongssSeries.size() > 0) {
                    downloadfromOtherFragmentSerise(mSongssSeries.get(0));
                }
            } else {
                Toast.makeText(this, "Saving Audio Offline...", Toast.LENGTH_SHORT).show();
                startAudioDownload(songDetail);
            }
        }
    }

    /**
     * Reads the Room log of saved-offline videos into taskList (off the main thread).
     */
    public void getTasks(Context ctx) {
        // The task holds the application context, not an activity. taskList is replaced on the
        // main thread in onPostExecute, so anything reading it earlier sees the previous list.
        final Context app = ctx.getApplicationContext();
        new AsyncTask<Void, Void, List<DbTable>>() {
            @Override
            protected List<DbTable> doInBackground(Void... voids) {
                return DatabaseClient.getInstance(app).getAppDatabase().dbDao().getAll();
            }

            @Override
            protected void onPostExecute(List<DbTable> tasks) {
                taskList.clear();
                taskList.addAll(tasks);
            }
        }.execute();
    }

    /** TRACK_TABLE key of an audio track: its id followed by its media type, when it has one. */
    private static String trackKey(SongDetail songDetail) {
        // Example: id "12" with media type "3" gives "123", and with no media type gives "12".
        return songDetail.getMedia_type_id() == null ? songDetail.getIds() : songDetail.getIds() + songDetail.getMedia_type_id();
    }

    private static boolean isSaved(Context ctx, String id) {
        // A database is opened on each call and closed before returning.
        SQLiteDatabase db = new DataSQLHelper(ctx).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM TRACK_TABLE WHERE id=?", new String[]{id});
        boolean saved = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return saved;
    }

    private void startAudioDownload(SongDetail songDetail) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("id", trackKey(songDetail));
        // The file name is URL-encoded both in File_Name and in the download URL.
        intent.putExtra("File_Name", Uri.encode(songDetail.getFile()));
        intent.putExtra("Type", "mp3");
        intent.putExtra("URL", Config.BASE_URL_FOR_PLAY + Uri.encode(songDetail.getFile()));
        intent.putExtra("name", songDetail.getName());
        intent.putExtra("Image", songDetail.getCover());
        intent.putExtra("Image_URL", Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover()));
        // The busy flag and the receiver are set before the service starts, so its completion
        // broadcast always finds a listener.
        isdownloading = true;
        listenForDownloads(this);
        startService(intent);
    }

    /**
     * When DownloadService reports a stored file (progress 100), downloads are free again and a
     * running "download all" (videos or audio) goes on with the next entry of its queue.
     */
    private static void listenForDownloads(Context ctx) {
        if (downloadsReceiver != null) {
            return;
        }
        downloadsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Progress updates below 100 are ignored. Each 100 frees isdownloading and then
                // nudges both queues independently, so one broadcast can move a video series and
                // an audio series along together.
                Download download = (Download) intent.getSerializableExtra("download");
                if (download == null || download.getProgress() < 100) {
                    return;
                }
                isdownloading = false;
                FragmentVideoDiscoureses videos = FragmentVideoDiscoureses.fragmentVideoDiscoureses;
                // The video queue moves on only while its fragment is attached; otherwise its head
                // waits.
                if (getEventResponseDataResponQue.size() > 0 && videos != null && videos.isAdded()) {
                    videos.downloadVDOSerise(getEventResponseDataResponQue.get(0));
                }
                if (mSongssSeries.size() > 0 && context != null) {
                    context.downloadfromOtherFragmentSerise(mSongssSeries.get(0));
                }
            }
        };
        // Registered on the application context for "message_progress", so the receiver does not
        // depend on any one activity instance.
        LocalBroadcastManager.getInstance(ctx.getApplicationContext()).registerReceiver(downloadsReceiver, new IntentFilter("message_progress"));
    }

    public void loadAdsMob() {
        // Each call requests a fresh ad, and the listener shows it as soon as it loads. Every
        // successful load therefore ends in an interstitial on screen.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_ID);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void nextSong() {
        // There is no wrap-around. Example: in a queue of 3 at index 2, next asks for 3, and
        // playFromQueue ignores it.
        playFromQueue(PostionOfPlay + 1);
    }

    public void previOusSong() {
        playFromQueue(PostionOfPlay - 1);
    }

    /** Works from static state only: the receiver calls next/previous on a fresh instance. */
    private static void playFromQueue(int position) {
        // Out-of-range positions, including any position in an empty queue, change nothing.
        if (position < 0 || position >= playQueue.size()) {
            return;
        }
        // The order is: record the index and the download target, set the bar to playing with the
        // pause label, stop the current audio, then play through the path chosen by
        // playingDownloads.
        PostionOfPlay = position;
        SongDetail song = playQueue.get(position);
        ForDOWNLOadSongDetail = song;
        context.setStatus(true);
        context.setPlayer(false);
        MediaController.getInstance().stopAudio();
        if (playingDownloads) {
            context.loadSongsDetailsForDownload(song);
            MediaController.getInstance().playMUSICFORDOWNload(song);
        } else {
            // Streamed tracks load their cover from the server, while downloaded ones get the
            // default cover.
            context.loadSongsDetails(song);
            MediaController.getInstance().playMUSIC(song);
        }
    }

    /**
     * Asks the backend for a share link of media id and hands it to a share intent. Runs on a
     * never-started instance: only the context argument and the prefs are used.
     */
    public void callSharingingAPI(int id, int mediaType, int mediaCategory, final Context context) {
        GenerateLinkModel model = new GenerateLinkModel();
        model.setAvId(id);
        model.setMediaType(mediaType);
        model.setMediaCategory(mediaCategory);
        try {
            // A non-numeric "id" pref, such as the empty default, sends a null user id.
            model.setUserId(Integer.valueOf(SharedPreferenceManager.getInstance().readString("id", "")));
        } catch (NumberFormatException e) {
            model.setUserId(null);
        }
        Utility.getSharedInstance().showProgressDialog(context);
        new MyApplication().getAPIInstance().generateLINK(Config.X_API_KEY, model).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Utility.getSharedInstance().dismissProgressDialog();
                // The reply body is parsed into GenerateLinkModel. A missing body, a missing
                // respon or a missing link all end in the same toast.
                GenerateLinkModel reply = response.body() == null ? null : new Gson().fromJson(response.body(), GenerateLinkModel.class);
                if (reply == null || reply.getRespon() == null || reply.getRespon().getLink() == null) {
                    Toast.makeText(context, "Unable to share now", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The link goes out as plain text, with the name as subject, through the system
                // chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, reply.getRespon().getName());
                share.putExtra(Intent.EXTRA_TEXT, reply.getRespon().getLink());
                context.startActivity(Intent.createChooser(share, "Share via"));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(context, "Api failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void callSharingingAPI(String id, int mediaType, int mediaCategory, Context context) {
        // The id is trimmed and parsed. A non-numeric id throws NumberFormatException before any
        // request is made.
        callSharingingAPI(Integer.parseInt(id.trim()), mediaType, mediaCategory, context);
    }

    /**
     * Lists the communities the user belongs to; a tap posts the item named by the prefs
     * id_track/track_type (read at the tap, as some callers write them after this call) to that
     * community. Runs on a never-started instance: only the context argument and the prefs are used.
     */
    public void showCommDialog(final Context context) {
        // The dialog opens at once with an empty list, which fills when the response arrives.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_community);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final TextView txtWarn = dialog.findViewById(R.id.txtWarn);
        final RecyclerView list = dialog.findViewById(R.id.listViewAlbum);
        list.setLayoutManager(new LinearLayoutManager(context));
        final List<GetCommunityResponseData> communities = new ArrayList<>();
        list.setAdapter(new ShareToCommunityAdapter(context, communities));
        list.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check covers taps that land before the list has been filled.
                if (position >= 0 && position < communities.size()) {
                    postToCommunity(context, dialog, communities.get(position).getId());
                }
            }
        }));
        dialog.show();
        String userId = SharedPreferenceManager.getInstance().readString("id", "");
        new MyApplication().getAPIInstance().allcombyusrid(userId, Config.X_API_KEY).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body != null && body.get("status").getAsString().equalsIgnoreCase("true")) {
                    for (GetCommunityResponseData row : new Gson().fromJson(body, GetCommunityResponse.class).getResultObject()) {
                        // Only communities with action "2" are offered here, while invitations use
                        // action "1".
                        if ("2".equals(row.getAction())) {
                            communities.add(row);
                        }
                    }
                }
                list.getAdapter().notifyDataSetChanged();
                // The warning shows when no community qualifies, including on a status other than
                // "true"; the failure path shows it too.
                txtWarn.setVisibility(communities.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                txtWarn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The user id, track id and track type are read from the prefs at the moment of the tap.
     */
    private void postToCommunity(final Context context, final Dialog dialog, String communityId) {
        RequestShareCommunityPost post = new RequestShareCommunityPost();
        post.setCommunityId(communityId);
        post.setUserId(SharedPreferenceManager.getInstance().readString("id", ""));
        post.setTrackId(SharedPreferenceManager.getInstance().readString("id_track", ""));
        post.setTrackType(SharedPreferenceManager.getInstance().readString("track_type", ""));
        Utility.getSharedInstance().showProgressDialog(context);
        new MyApplication().getAPIInstance().addPostToCommunity(Config.X_API_KEY, post).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Utility.getSharedInstance().dismissProgressDialog();
                JsonObject body = response.body();
                if (body == null) {
                    Toast.makeText(context, "Api issue", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, body.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                // The dialog closes only when status is true. Otherwise it stays open so another
                // community can be chosen.
                if (body.get("status").getAsBoolean()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(context, "Api failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void stop_rotateImage() {
        // Before any animator exists there is nothing to cancel.
        if (coverRotation != null) {
            coverRotation.cancel();
        }
    }

    /** Hides the player bar (a video is about to play). */
    public static void removeSlidePanel() {
        stop_rotateImage();
        // Goes through context, so an instance must have been created first.
        context.findViewById(R.id.playerBar).setVisibility(View.GONE);
    }

    /** Stops the audio and hides the player bar. */
    public static void remove_player() {
        // Audio is stopped before the bar is hidden.
        MediaController.getInstance().stopAudio();
        removeSlidePanel();
    }
}
