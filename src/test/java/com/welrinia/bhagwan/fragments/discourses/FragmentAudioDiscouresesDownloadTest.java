/*
 * Drives the audio discourse screen from the dashboard. A series name is stored under the
 * preference key the screen shows, the screen is opened, and download-all is pressed. The test
 * then checks that both episodes were started and stored, and that the series queue is empty.
 */
package com.welrinia.bhagwan.fragments.discourses;

import static com.welrinia.bhagwan.Offline.*;
import static org.junit.Assert.*;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentAudioDiscouresesDownloadTest {

    @Test
    public void downloadAllSavesEveryEpisodeInTurn() {
        DashBoardActivity activity = dashboard();
        // The name must be written before openAudioDiscourses, because episode rows carry it with
        // a running number, for example row 1 shows the name plus " 2".
        SharedPreferenceManager.getInstance().writeString("discorseName", "River of Being");
        activity.openAudioDiscourses();
        assertEquals("River of Being 2", text(activity, R.id.FragmentAudioCommon, 1, R.id.txtPlayListName));
        activity.findViewById(R.id.DownloadAll).performClick();
        // Two downloads must have run, one per episode, before each is looked up by its key.
        assertEquals(2, runStartedDownloads());
        assertTrue(stored("1112") && stored("1122") && DashBoardActivity.mSongssSeries.isEmpty());
    }
}
