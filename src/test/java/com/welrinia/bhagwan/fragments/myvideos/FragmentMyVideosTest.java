package com.welrinia.bhagwan.fragments.myvideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.Offline;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.easy_video_player.VideoPlayerActivity;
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
public class FragmentMyVideosTest {

    private DashBoardActivity activity;
    private RecyclerView list;

    @Before
    public void openMyVideos() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        SharedPreferenceManager.getInstance().writeString("langID", "1");
        SharedPreferenceManager.getInstance().writeString("or_cat", "1");
        DashBoardActivity.isdownloading = false;
        activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        activity.openVideoFragment();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.listViewAlbum);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String rowText(int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCategoryVideosAndSearchesThem() {
        assertEquals(Arrays.asList("Why Meditate?", "What Is Awareness?"),
                Arrays.asList(rowText(0, R.id.txtPlayListName), rowText(1, R.id.txtPlayListName)));
        assertEquals("Q & A", rowText(0, R.id.txtTypeSOng));
        ((EditText) activity.findViewById(R.id.editSearch)).setText("Awareness");
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("What Is Awareness?", rowText(0, R.id.txtPlayListName));
    }

    @Test
    public void playStartsThePlayerWithTheRowFileAndTheQueue() {
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_play).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video-602.mp4", started.getStringExtra("url"));
        assertEquals(Arrays.asList("video-601.mp4", "video-602.mp4"), DashBoardActivity.AutoplaylistVDOURL);
        assertEquals(1, DashBoardActivity.AutoIndex);
    }

    @Test
    public void savesTheVideoEncryptedOnceAndLogsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDownload).performClick();
        assertEquals("Saving Video Offline...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Offline.runStartedDownloads());
        byte[] served = Offline.served("https://media-storage.example/videos/video/video-601.mp4");
        File saved = new File(activity.getFilesDir(), "video-601.mp4");
        assertNotEquals(served.length, saved.length());
        assertArrayEquals(served, Offline.decrypted(saved));
        assertTrue(new File(activity.getFilesDir(), "cover-601.png").exists());
        Wait.until(() -> DashBoardActivity.taskList.stream().anyMatch(t -> t.getSongId() == 601 && t.getUserId() == 1));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDownload).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }
}
