package com.welrinia.bhagwan.front_end_layer.activities.dashbaord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.welrinia.bhagwan.fragments.discourses.FragmentVideoDiscoureses;
import com.welrinia.bhagwan.fragments.downloads.FragmentDownloads;
import com.welrinia.bhagwan.fragments.myvideos.FragmentMyVideos;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DataSQLHelper;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.Download;
import com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc.DownloadService;
import com.welrinia.bhagwan.models.ResponseModel.GetAllVideos.GetVideoResponseData;
import com.welrinia.bhagwan.models.RoomDb.DatabaseClient;
import com.welrinia.bhagwan.models.RoomDb.DbTable;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.adapter.NavAdapter;
import com.welrinia.bhagwan.fragments.FragmentHowToUse;
import com.welrinia.bhagwan.fragments.FragmentMarketPlace;
import com.welrinia.bhagwan.fragments.News.FragmentNews;
import com.welrinia.bhagwan.fragments.about_us.FragmentAboutUs;
import com.welrinia.bhagwan.fragments.meditation_center.FragmentOshoCenter;
import com.welrinia.bhagwan.front_end_layer.activities.ChooseActivity;
import com.welrinia.bhagwan.models.SongDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen: toolbar, side menu, the fragment container R.id.fragment and the player bar.
 * Many members are static because adapters call them on a fresh, never-started instance.
 */
public class DashBoardActivity extends AppCompatActivity {

    public static DashBoardActivity context;
    public static Context appcontectext;
    public static List<SongDetail> Autoplaylist = new ArrayList<>();
    public static int AutoIndex = 0;
    public static List<String> AutoplaylistVDOURL = new ArrayList<>();
    public static int positionsofDashbord = 0;
    public static SongDetail ForDOWNLOadSongDetail;
    public static boolean FromDownoadFile = false;
    public static int PostionOfPlay = 0;
    public static List<SongDetail> mSongssSeries = new ArrayList<>();
    public static boolean isdownloading = false;
    public static boolean isPaymentDone = false;
    public static boolean mSongsTest = false;
    /** Videos still to save offline ("download all" of a video series); the head is the one in progress. */
    public static List<GetVideoResponseData> getEventResponseDataResponQue = new ArrayList<>();
    /** The Room log of saved-offline videos, as last read by getTasks. */
    public static List<DbTable> taskList = new ArrayList<>();
    private static BroadcastReceiver downloadsReceiver;
    private static final String BACK_STACK_ROOT_TAG = "root_fragment";

    private DrawerLayout drawerLayout;
    private TextView txtTitle;
    private View badge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        context = this;
        appcontectext = getApplicationContext();
        drawerLayout = findViewById(R.id.drawerLayout);
        txtTitle = findViewById(R.id.txtTitleToolbar);
        badge = findViewById(R.id.txtBadge);
        findViewById(R.id.imgMenu).setOnClickListener(v -> openDrawerTab());
        RecyclerView navList = findViewById(R.id.navList);
        navList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.nav_items)));
        int[] icons = new int[items.size()];
        Arrays.fill(icons, R.drawable.nav_icon);
        navList.setAdapter(new NavAdapter(this, items, this, icons));
    }

    @Override
    public void onResume() {
        super.onResume();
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
        switch (position) {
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
            default:
                return;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, fragment)
                .addToBackStack(BACK_STACK_ROOT_TAG)
                .commit();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    public void openAudioFragment() {
    }

    public void openVideoFragment() {
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, FragmentMyVideos.newInstance(0)).addToBackStack("root_fragment").commit();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    public void openAudioDiscourses() {
    }

    public void openVidioDiscourses() {
        listenForDownloads(this);
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, FragmentVideoDiscoureses.newInstance(0)).addToBackStack("root_fragment").commit();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    public void openshorAudio(String fragVal) {
    }

    public void openLongAudio(String fragVal) {
    }

    public void openMedtation(int type) {
    }

    public void openMedTEch() {
    }

    public void openCommunityDetails(String communityName) {
    }

    public void acceptOrRejectRequest(String id, String status) {
    }

    public void showPlayListSongs(String playlistName) {
    }

    public void setStatus(boolean playing) {
    }

    public void setPlayer(boolean paused) {
    }

    public void loadSongsDetails(SongDetail songDetail) {
    }

    public void loadSongsDetails(List<SongDetail> songs, int position) {
    }

    public void loadSongsDetailsForDownload(SongDetail songDetail) {
    }

    public void setDownloadToADOPlayer(SongDetail songDetail) {
    }

    public void setDownloadForImage(File file) {
    }

    /**
     * Removes a saved-offline item: its TRACK_TABLE row (found by file name, as audio rows get the
     * id "1" when played), its encrypted file and, when no other row shows it, its cover; then
     * the downloads list is read again.
     */
    public void deleteFileData(SongDetail songDetail) {
        DataSQLHelper helper = new DataSQLHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.delete_Row_where(db, "TRACK_TABLE", "File_Name", songDetail.getFile());
        new File(getFilesDir(), songDetail.getFile()).delete();
        Cursor cursor = db.rawQuery("SELECT id FROM TRACK_TABLE WHERE Image=?", new String[]{songDetail.getCover()});
        if (cursor.getCount() == 0) {
            new File(getFilesDir(), songDetail.getCover()).delete();
        }
        cursor.close();
        Toast.makeText(this, "File Deleted", Toast.LENGTH_SHORT).show();
        FragmentDownloads downloads = FragmentDownloads.fragmentDownloads;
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
        return songDetail.getMedia_type_id() == null ? songDetail.getIds() : songDetail.getIds() + songDetail.getMedia_type_id();
    }

    private static boolean isSaved(Context ctx, String id) {
        Cursor cursor = new DataSQLHelper(ctx).getWritableDatabase().rawQuery("SELECT id FROM TRACK_TABLE WHERE id=?", new String[]{id});
        boolean saved = cursor.getCount() > 0;
        cursor.close();
        return saved;
    }

    private void startAudioDownload(SongDetail songDetail) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("id", trackKey(songDetail));
        intent.putExtra("File_Name", Uri.encode(songDetail.getFile()));
        intent.putExtra("Type", "mp3");
        intent.putExtra("URL", Config.BASE_URL_FOR_PLAY + Uri.encode(songDetail.getFile()));
        intent.putExtra("name", songDetail.getName());
        intent.putExtra("Image", songDetail.getCover());
        intent.putExtra("Image_URL", Config.PIC_URL + "cover/" + Uri.encode(songDetail.getCover()));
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
                Download download = (Download) intent.getSerializableExtra("download");
                if (download == null || download.getProgress() < 100) {
                    return;
                }
                isdownloading = false;
                FragmentVideoDiscoureses videos = FragmentVideoDiscoureses.fragmentVideoDiscoureses;
                if (getEventResponseDataResponQue.size() > 0 && videos != null && videos.isAdded()) {
                    videos.downloadVDOSerise(getEventResponseDataResponQue.get(0));
                }
                if (mSongssSeries.size() > 0 && context != null) {
                    context.downloadfromOtherFragmentSerise(mSongssSeries.get(0));
                }
            }
        };
        LocalBroadcastManager.getInstance(ctx.getApplicationContext()).registerReceiver(downloadsReceiver, new IntentFilter("message_progress"));
    }

    public void loadAdsMob() {
    }

    public void nextSong() {
    }

    public void previOusSong() {
    }

    public void callSharingingAPI(int id, int mediaType, int mediaCategory, Context context) {
    }

    public void callSharingingAPI(String id, int mediaType, int mediaCategory, Context context) {
    }

    public void showCommDialog(Context context) {
    }

    public static void stop_rotateImage() {
    }

    public static void removeSlidePanel() {
    }

    public static void remove_player() {
    }
}
