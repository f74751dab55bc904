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
import com.welrinia.bhagwan.adapter.NavAdapter;
import com.welrinia.bhagwan.fragments.FragmentHowToUse;
import com.welrinia.bhagwan.fragments.FragmentMarketPlace;
import com.welrinia.bhagwan.fragments.News.FragmentNews;
import com.welrinia.bhagwan.fragments.about_us.FragmentAboutUs;
import com.welrinia.bhagwan.fragments.discourses.FragmentAudioDiscourses;
import com.welrinia.bhagwan.fragments.fragment_common.FragmentAudioCommon;
import com.welrinia.bhagwan.fragments.meditation_center.FragmentOshoCenter;
import com.welrinia.bhagwan.fragments.mysongs.FragmentMySongs;
import com.welrinia.bhagwan.front_end_layer.activities.ChooseActivity;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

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
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.fragment, FragmentMySongs.newInstance(0))
                .addToBackStack("root_fragment").commit();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    public void openVideoFragment() {
    }

    public void openAudioDiscourses() {
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.fragment, FragmentAudioDiscourses.newInstance(0))
                .addToBackStack("root_fragment").commit();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    public void openVidioDiscourses() {
    }

    public void openshorAudio(String fragVal) {
        SharedPreferenceManager.getInstance().writeString("drawer_type", "1");
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.fragment, FragmentMySongs.newInstance(0))
                .addToBackStack("root_fragment").commit();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    public void openLongAudio(String fragVal) {
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.fragment, FragmentAudioCommon.newInstance(0, "dis"))
                .addToBackStack("root_fragment").commit();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    /** Called by the meditation tabs after they store the tab's title: the toolbar shows it. */
    public void openMedtation(int type) {
        toolbarStatusBar(SharedPreferenceManager.getInstance().readString("medTolname", " Meditation"));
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

    public void deleteFileData(SongDetail songDetail) {
    }

    public void downloadfromOtherFragment() {
    }

    public void downloadfromOtherFragmentSerise(SongDetail songDetail) {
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
