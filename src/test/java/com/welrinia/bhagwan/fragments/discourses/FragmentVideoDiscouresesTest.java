/*
 * Covers the video discourse screen. The shared setup stores a series name, opens the screen
 * through the dashboard and reads a row date to confirm the list is bound. Each test then either
 * plays a row or downloads the whole series.
 */
package com.welrinia.bhagwan.fragments.discourses;

import static com.welrinia.bhagwan.Offline.*;
import static org.junit.Assert.*;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FragmentVideoDiscouresesTest {
    private DashBoardActivity activity;

    @Before
    public void openSeries() {
        activity = dashboard();
        SharedPreferenceManager.getInstance().writeString("discorseName", "Ocean Talks");
        activity.openVidioDiscourses();
        // Reading row 1 here also makes sure the list is filled before any test clicks in it.
        assertEquals("02 May 2023", text(activity, R.id.FragmentAudioCommon, 1, R.id.txtTypeSOng));
    }

    @Test
    public void playStartsThePlayerWithTheEpisodeAndTheSeries() {
        row(activity, R.id.FragmentAudioCommon, 1, R.id.btn_play).performClick();
        // Row 1 is the second episode, so the player is expected at index 1, with both episode
        // files forming its queue.
        playerStarted(activity, 1, "video-611.mp4", "video-612.mp4");
    }

    @Test
    public void downloadAllSavesEveryEpisodeInTurn() throws Exception {
        activity.findViewById(R.id.DownloadAll).performClick();
        assertEquals(2, runStartedDownloads());
        // The pending-download queue must be empty once the two started downloads have run.
        assertTrue(DashBoardActivity.getEventResponseDataResponQue.isEmpty());
        for (String file : new String[]{"video-611.mp4", "video-612.mp4"}) {
            // Each saved file in app storage must match the served bytes only after decryption, so
            // the copy on disk is not kept in plain form.
            assertArrayEquals(served("videos/video/" + file), decrypted(new File(activity.getFilesDir(), file)));
        }
    }
}
