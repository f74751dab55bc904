package com.welrinia.bhagwan.front_end_layer.activities.dashbaord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.ChooseActivity;
import com.welrinia.bhagwan.models.SongDetail;

import java.io.File;
import java.util.ArrayList;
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

    private static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private InterstitialAd interstitialAd;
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

    public void openFragment(int position) {
    }

    public void openAudioFragment() {
    }

    public void openVideoFragment() {
    }

    public void openAudioDiscourses() {
    }

    public void openVidioDiscourses() {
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

    public void deleteFileData(SongDetail songDetail) {
    }

    public void downloadfromOtherFragment() {
    }

    public void downloadfromOtherFragmentSerise(SongDetail songDetail) {
    }

    public void loadAdsMob() {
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
