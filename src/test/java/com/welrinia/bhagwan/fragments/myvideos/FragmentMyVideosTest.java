/*
 * Robolectric tests of the my-videos screen, which is opened from a fresh dashboard before each
 * test. It lists two category videos and filters them by search. Play starts the player at the
 * clicked row, with the list's files as the queue. Download saves the video encrypted along with
 * its cover and logs a download task only once. The row, text and download helpers come from
 * Offline.
 */
package com.welrinia.bhagwan.fragments.myvideos;

import static com.welrinia.bhagwan.Offline.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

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
        // The search filters the fragment's static list, so the wait reads that list's size
        // directly instead of laying out rows.
        Wait.until(() -> FragmentMyVideos.getEventResponseDataRespon.size() == 1);
        assertEquals("What Is Awareness?", text(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName));
    }

    @Test
    public void playStartsThePlayerWithTheRowFileAndTheQueue() {
        row(activity, R.id.listViewAlbum, 1, R.id.btn_play).performClick();
        // Row 1 was clicked, so the player must start at index 1 with both files queued in list
        // order.
        playerStarted(activity, 1, "video-601.mp4", "video-602.mp4");
    }

    @Test
    public void savesTheVideoEncryptedOnceAndLogsIt() throws Exception {
        row(activity, R.id.listViewAlbum, 0, R.id.btnDownload).performClick();
        assertEquals("Saving Video Offline...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, runStartedDownloads());
        // The stored file is encrypted; decrypting it must give back exactly the bytes the server
        // served.
        assertArrayEquals(served("videos/video/video-601.mp4"), decrypted(new File(activity.getFilesDir(), "video-601.mp4")));
        assertTrue(new File(activity.getFilesDir(), "cover-601.png").exists());
        Wait.until(() -> DashBoardActivity.taskList.stream().anyMatch(t -> t.getSongId() == 601 && t.getUserId() == 1));
        // Once the task is logged, a second download of the same row is refused with a toast
        // instead of starting again.
        row(activity, R.id.listViewAlbum, 0, R.id.btnDownload).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }
}
