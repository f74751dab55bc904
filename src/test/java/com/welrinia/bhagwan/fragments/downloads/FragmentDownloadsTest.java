/*
 * Exercises the downloads screen with one saved track and one saved video. The setup saves the
 * track through the dashboard's hand-off from other fragments. It then saves the first video from
 * the video screen, checks that a second tap starts no second download, and swaps the downloads
 * fragment in. The tests read the resulting list, play from it and delete from it; row 0 is the
 * track and row 1 the video.
 */
package com.welrinia.bhagwan.fragments.downloads;

import static com.welrinia.bhagwan.Offline.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.models.SongDetail;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FragmentDownloadsTest {
    private DashBoardActivity activity;

    @Before
    public void saveATrackAndAVideo() {
        activity = dashboard();
        // downloadfromOtherFragment reads this static field, so it must be set before that call.
        DashBoardActivity.ForDOWNLOadSongDetail = new Gson().fromJson("{\"id\":\"101\",\"media_type_id\":\"1\","
                + "\"name\":\"Silence Within\",\"file\":\"track-101.mp3\",\"cover\":\"cover-101.png\"}", SongDetail.class);
        activity.downloadfromOtherFragment();
        assertEquals("Saving Audio Offline...", ShadowToast.getTextOfLatestToast());
        activity.openVideoFragment();
        row(activity, R.id.listViewAlbum, 0, R.id.btnDownload).performClick();
        assertEquals("Downloading please wait..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, runStartedDownloads());
        // A second tap on the same row must not start another download; the count stays at one.
        row(activity, R.id.listViewAlbum, 0, R.id.btnDownload).performClick();
        assertEquals(1, runStartedDownloads());
        // commitNow places the fragment synchronously, so its list is bound when each test starts.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentDownloads.newInstance(0)).commitNow();
    }

    @Test
    public void listsTheSavedTrackAndVideoAndSavesATrackOnce() throws Exception {
        assertEquals("Silence Within", text(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName));
        assertEquals("Why Meditate?", text(activity, R.id.listViewAlbum, 1, R.id.txtPlayListName));
        // songDetailDownload is a static list shared with the fragment, and it holds exactly the
        // two saved items.
        assertEquals(2, FragmentDownloads.songDetailDownload.size());
        assertArrayEquals(served("audios/track/track-101.mp3"), decrypted(new File(activity.getFilesDir(), "track-101.mp3")));
        // Saving the same track again is refused with a toast instead of being stored twice.
        activity.downloadfromOtherFragment();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playsTheSavedVideoAndTrackFromTheAppFiles() throws Exception {
        row(activity, R.id.listViewAlbum, 1, R.id.playLayout).performClick();
        // Playing the video row hands the player the whole saved list, track first, so the video
        // sits at index 1.
        playerStarted(activity, 1, "track-101.mp3", "video-601.mp4");
        // This static flag must be set so the player treats the items as local files.
        assertTrue(DashBoardActivity.FromDownoadFile);
        row(activity, R.id.listViewAlbum, 0, R.id.playLayout).performClick();
        SongDetail track = FragmentDownloads.songDetailDownload.get(0);
        assertTrue(track.getPlayStop());
        assertSame(track, MediaController.getInstance().getPlayingSongDetail());
        // getPath of the playing track points at its encrypted copy in app files.
        assertArrayEquals(served("audios/track/track-101.mp3"), decrypted(new File(track.getPath())));
    }

    @Test
    public void deleteRemovesTheRowAndItsFiles() {
        row(activity, R.id.listViewAlbum, 0, R.id.btnDownload).performClick();
        // Deleting first asks for confirmation; only the positive button removes the row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Why Meditate?", text(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName));
        assertEquals(1, FragmentDownloads.songDetailDownload.size());
        // Only the track's record, audio and cover are removed, while the video file is kept.
        assertFalse(stored("1011"));
        assertFalse(new File(activity.getFilesDir(), "track-101.mp3").exists());
        assertFalse(new File(activity.getFilesDir(), "cover-101.png").exists());
        assertTrue(new File(activity.getFilesDir(), "video-601.mp4").exists());
    }
}
