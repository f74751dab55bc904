/*
 * Tests the video tab of the interviews screen. The setup places the fragment, switches the list
 * from audio to video with the request toggle, and waits for video rows. The tests then play the
 * second row, or save the first row encrypted to app files and check that a repeat save is
 * refused.
 */
package com.welrinia.bhagwan.fragments.interviews;

import static com.welrinia.bhagwan.Offline.*;
import static org.junit.Assert.*;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FragmentInterviewVideosTest {
    private DashBoardActivity activity;

    @Before
    public void openVideoTab() {
        activity = dashboard();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentInterview.newInstance(0)).commitNow();
        // Reading a row makes sure the audio list is bound before the toggle; the view itself is
        // unused.
        row(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName);
        activity.findViewById(R.id.layRequest).performClick();
        // The list reloads asynchronously, so the test polls until row 0's title starts with
        // "Video".
        Wait.until(() -> text(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName).startsWith("Video"));
        assertEquals("Video Interview: On Play", text(activity, R.id.listViewAlbum, 1, R.id.txtPlayListName));
    }

    @Test
    public void playStartsThePlayerWithTheRowFileAndTheQueue() {
        row(activity, R.id.listViewAlbum, 1, R.id.btn_play).performClick();
        // Row 1 is passed as the player's index, with both interview video files forming its
        // queue.
        playerStarted(activity, 1, "interviewvideos-411.mp4", "interviewvideos-412.mp4");
    }

    @Test
    public void savesTheVideoEncryptedAndOnlyOnce() throws Exception {
        row(activity, R.id.listViewAlbum, 0, R.id.btnDownload).performClick();
        assertEquals("Saving Video Offline...", ShadowToast.getTextOfLatestToast());
        // Exactly one download starts, for the one row that was tapped.
        assertEquals(1, runStartedDownloads());
        assertArrayEquals(served("videos/video/interviewvideos-411.mp4"),
                decrypted(new File(activity.getFilesDir(), "interviewvideos-411.mp4")));
        // The cover is saved beside the video under its own file name.
        assertTrue(new File(activity.getFilesDir(), "cover-411.png").exists());
        // A second tap on the same row only shows a toast and does not download again.
        row(activity, R.id.listViewAlbum, 0, R.id.btnDownload).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }
}
