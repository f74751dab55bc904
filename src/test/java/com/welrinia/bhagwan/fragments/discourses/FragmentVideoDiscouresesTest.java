package com.welrinia.bhagwan.fragments.discourses;

import static com.welrinia.bhagwan.fragments.fragment_common.FragmentVideoCommonTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.Offline;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentVideoDiscouresesTest {

    private DashBoardActivity activity;

    @Before
    public void openSeries() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        SharedPreferenceManager.getInstance().writeString("langID", "1");
        SharedPreferenceManager.getInstance().writeString("discorseName", "Ocean Talks");
        activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        activity.openVidioDiscourses();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ocean Talks 2", row(activity, R.id.FragmentAudioCommon, 1, R.id.txtPlayListName));
    }

    @Test
    public void playStartsThePlayerWithTheEpisodeAndTheSeries() {
        assertEquals("02 May 2023", row(activity, R.id.FragmentAudioCommon, 1, R.id.txtTypeSOng).replace(",", ""));
        ((RecyclerView) activity.findViewById(R.id.FragmentAudioCommon)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.btn_play).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video-612.mp4", started.getStringExtra("url"));
        assertEquals(Arrays.asList("video-611.mp4", "video-612.mp4"), DashBoardActivity.AutoplaylistVDOURL);
        assertEquals(1, DashBoardActivity.AutoIndex);
    }

    @Test
    public void downloadAllSavesEveryEpisodeInTurn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.DownloadAll).performClick();
        assertEquals(2, Offline.runStartedDownloads());
        assertTrue(DashBoardActivity.getEventResponseDataResponQue.isEmpty());
        for (String file : new String[]{"video-611.mp4", "video-612.mp4"}) {
            assertArrayEquals(Offline.served("https://media-storage.example/videos/video/" + file),
                    Offline.decrypted(new File(activity.getFilesDir(), file)));
        }
    }
}
