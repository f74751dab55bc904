/*
 * Tests the audio tab of the interviews screen: the list of interviews and how the playing row is
 * marked. stopThePlayer runs after each test, because the media controller and the rotating image
 * are static and would otherwise carry into the next test.
 */
package com.welrinia.bhagwan.fragments.interviews;

import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.rows;
import static com.welrinia.bhagwan.fragments.AudioScreens.show;
import static com.welrinia.bhagwan.fragments.AudioScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentInterviewTest {

    @After
    public void stopThePlayer() {
        MediaController.getInstance().stopAudio();
        // This is a static method, so it is called on the class rather than on the activity a.
        DashBoardActivity.stop_rotateImage();
    }

    @Test
    public void audioTabListsTheInterviews() {
        DashBoardActivity a = show(FragmentInterview.newInstance(0));
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 2);
        assertEquals("Interview: On Freedom", text(row(list, 0), R.id.txtPlayListName));
    }

    @Test
    public void thePlayingRowShowsTheGifOverItsCover() {
        DashBoardActivity a = show(FragmentInterview.newInstance(0));
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 2);
        // Pressing play on row 0 makes that row the playing one.
        row(list, 0).findViewById(R.id.btn_play).performClick();
        // The row is looked up again after the click, so the views checked reflect its new
        // binding.
        View playing = row(list, 0);
        // The playing row hides its cover and shows the animated image in its place.
        assertEquals(View.VISIBLE, playing.findViewById(R.id.playlistGifImage).getVisibility());
        assertEquals(View.GONE, playing.findViewById(R.id.playlsitImage).getVisibility());
    }
}
