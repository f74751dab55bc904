package com.welrinia.bhagwan.fragments.discourses;

import static com.welrinia.bhagwan.Offline.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentVideoDiscouresesTest {
    private DashBoardActivity activity;

    @Before
    public void openSeries() {
        activity = dashboard();
        SharedPreferenceManager.getInstance().writeString("discorseName", "Ocean Talks");
        activity.openVidioDiscourses();
        assertEquals("02 May 2023", text(activity, R.id.FragmentAudioCommon, 1, R.id.txtTypeSOng));
    }

    @Test
    public void playStartsThePlayerWithTheEpisodeAndTheSeries() {
        row(activity, R.id.FragmentAudioCommon, 1, R.id.btn_play).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video-612.mp4", started.getStringExtra("url"));
        assertEquals(Arrays.asList("video-611.mp4", "video-612.mp4"), DashBoardActivity.AutoplaylistVDOURL);
        assertEquals(1, DashBoardActivity.AutoIndex);
    }

    @Test
    public void downloadAllSavesEveryEpisodeInTurn() throws Exception {
        activity.findViewById(R.id.DownloadAll).performClick();
        assertEquals(2, runStartedDownloads());
        assertTrue(DashBoardActivity.getEventResponseDataResponQue.isEmpty());
        for (String file : new String[]{"video-611.mp4", "video-612.mp4"}) {
            assertArrayEquals(served("videos/video/" + file), decrypted(new File(activity.getFilesDir(), file)));
        }
    }
}
