package com.welrinia.bhagwan.fragments.myvideos;

import static com.welrinia.bhagwan.Offline.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentMyVideosTest {
    private DashBoardActivity activity;

    @Before
    public void openMyVideos() {
        activity = dashboard();
        activity.openVideoFragment();
    }

    @Test
    public void listsTheCategoryVideosAndSearchesThem() {
        assertEquals("Why Meditate?", text(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName));
        assertEquals("What Is Awareness?", text(activity, R.id.listViewAlbum, 1, R.id.txtPlayListName));
        assertEquals("Q & A", text(activity, R.id.listViewAlbum, 0, R.id.txtTypeSOng));
        ((EditText) activity.findViewById(R.id.editSearch)).setText("Awareness");
        Wait.until(() -> FragmentMyVideos.getEventResponseDataRespon.size() == 1);
        assertEquals("What Is Awareness?", text(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName));
    }

    @Test
    public void playStartsThePlayerWithTheRowFileAndTheQueue() {
        row(activity, R.id.listViewAlbum, 1, R.id.btn_play).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video-602.mp4", started.getStringExtra("url"));
        assertEquals(Arrays.asList("video-601.mp4", "video-602.mp4"), DashBoardActivity.AutoplaylistVDOURL);
        assertEquals(1, DashBoardActivity.AutoIndex);
    }

    @Test
    public void savesTheVideoEncryptedOnceAndLogsIt() throws Exception {
        row(activity, R.id.listViewAlbum, 0, R.id.btnDownload).performClick();
        assertEquals("Saving Video Offline...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, runStartedDownloads());
        File saved = new File(activity.getFilesDir(), "video-601.mp4");
        byte[] served = served("videos/video/video-601.mp4");
        assertNotEquals(served.length, saved.length());
        assertArrayEquals(served, decrypted(saved));
        assertTrue(new File(activity.getFilesDir(), "cover-601.png").exists());
        Wait.until(() -> DashBoardActivity.taskList.stream().anyMatch(t -> t.getSongId() == 601 && t.getUserId() == 1));
        row(activity, R.id.listViewAlbum, 0, R.id.btnDownload).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }
}
