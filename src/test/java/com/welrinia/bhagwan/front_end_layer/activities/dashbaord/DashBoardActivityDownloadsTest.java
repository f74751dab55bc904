package com.welrinia.bhagwan.front_end_layer.activities.dashbaord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.Gson;
import com.welrinia.bhagwan.Offline;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityDownloadsTest {

    private DashBoardActivity activity;

    /** A track as the backend lists it (track/searchquedisc). */
    public static SongDetail track(String id, String mediaType, String name) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"media_type_id\":\"" + mediaType + "\",\"name\":\"" + name
                + "\",\"file\":\"track-" + id + ".mp3\",\"cover\":\"cover-" + id + ".png\"}", SongDetail.class);
    }

    @Before
    public void start() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        DashBoardActivity.isdownloading = false;
        activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void savesATrackEncryptedAndOnlyOnce() throws Exception {
        DashBoardActivity.ForDOWNLOadSongDetail = track("101", "1", "Silence Within");
        activity.downloadfromOtherFragment();
        assertEquals("Saving Audio Offline...", ShadowToast.getTextOfLatestToast());
        activity.downloadfromOtherFragment();
        assertEquals("Downloading please wait..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Offline.runStartedDownloads());
        assertTrue(Offline.stored("1011"));
        assertArrayEquals(Offline.served("https://media-storage.example/audios/track/track-101.mp3"),
                Offline.decrypted(new File(activity.getFilesDir(), "track-101.mp3")));
        activity.downloadfromOtherFragment();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seriesDownloadSavesEveryEpisodeInTurn() {
        DashBoardActivity.mSongssSeries = Arrays.asList(track("111", "2", "River of Being 1"), track("112", "2", "River of Being 2"))
                .stream().collect(java.util.stream.Collectors.toCollection(java.util.ArrayList::new));
        activity.downloadfromOtherFragmentSerise(DashBoardActivity.mSongssSeries.get(0));
        assertEquals(2, Offline.runStartedDownloads());
        assertTrue(Offline.stored("1112") && Offline.stored("1122"));
        assertTrue(DashBoardActivity.mSongssSeries.isEmpty());
    }
}
