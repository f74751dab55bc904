package com.welrinia.bhagwan.fragments.downloads;

import static com.welrinia.bhagwan.fragments.fragment_common.FragmentVideoCommonTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.Offline;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivityDownloadsTest;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentDownloadsTest {

    private DashBoardActivity activity;
    private RecyclerView list;

    /** Saves a track (main screen) and a video (my videos), then opens the downloads list. */
    @Before
    public void saveATrackAndAVideo() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        SharedPreferenceManager.getInstance().writeString("langID", "1");
        SharedPreferenceManager.getInstance().writeString("or_cat", "1");
        DashBoardActivity.isdownloading = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        DashBoardActivity.ForDOWNLOadSongDetail = DashBoardActivityDownloadsTest.track("101", "1", "Silence Within");
        activity.downloadfromOtherFragment();
        assertEquals(1, Offline.runStartedDownloads());
        activity.openVideoFragment();
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName);
        ((RecyclerView) activity.findViewById(R.id.listViewAlbum)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.btnDownload).performClick();
        assertEquals(1, Offline.runStartedDownloads());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentDownloads.newInstance(0)).commitNow();
        list = activity.findViewById(R.id.listViewAlbum);
    }

    private View rowView(int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsTheSavedTrackAndVideo() {
        assertEquals("Silence Within", row(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName));
        assertEquals("Why Meditate?", row(activity, R.id.listViewAlbum, 1, R.id.txtPlayListName));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void playsTheSavedVideoAndTrackFromTheAppFiles() throws Exception {
        rowView(1, R.id.playLayout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video-601.mp4", started.getStringExtra("url"));
        assertTrue(DashBoardActivity.FromDownoadFile);
        assertEquals(Arrays.asList("track-101.mp3", "video-601.mp4"), DashBoardActivity.AutoplaylistVDOURL);
        assertEquals(1, DashBoardActivity.AutoIndex);

        rowView(0, R.id.playLayout).performClick();
        assertTrue(FragmentDownloads.songDetailDownload.get(0).getPlayStop());
        assertArrayEquals(Offline.served("https://media-storage.example/audios/track/track-101.mp3"),
                Offline.decrypted(new File(FragmentDownloads.songDetailDownload.get(0).getPath())));
    }

    @Test
    public void deleteRemovesTheRowAndItsFiles() {
        rowView(0, R.id.btnDownload).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Why Meditate?", row(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName));
        assertFalse(Offline.stored("1011"));
        assertFalse(new File(activity.getFilesDir(), "track-101.mp3").exists());
        assertFalse(new File(activity.getFilesDir(), "cover-101.png").exists());
        assertTrue(new File(activity.getFilesDir(), "video-601.mp4").exists());
    }
}
