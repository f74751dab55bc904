/*
 * Tests the video landing screen, which is placed synchronously into the dashboard before each
 * test. One test opens a category tile, then checks the stored category id and the videos listed.
 * The other switches the grid to video series through the request toggle and opens a series.
 */
package com.welrinia.bhagwan.fragments.fragment_common;

import static com.welrinia.bhagwan.Offline.*;
import static org.junit.Assert.assertEquals;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentVideoCommonTest {
    private DashBoardActivity activity;

    @Before
    public void openVideoScreen() {
        activity = dashboard();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, FragmentVideoCommon.newInstance(0)).commitNow();
    }

    @Test
    public void aCategoryTileOpensItsVideos() {
        assertEquals("Talks", text(activity, R.id.commonGrid, 1, R.id.txtMediaType));
        row(activity, R.id.commonGrid, 1, R.id.mediaImage).performClick();
        // The tile tap stores the category id under or_cat; row 1 gives "2".
        assertEquals("2", SharedPreferenceManager.getInstance().readString("or_cat", ""));
        assertEquals("On Relationships", text(activity, R.id.listViewAlbum, 0, R.id.txtPlayListName));
        assertEquals("On Fear", text(activity, R.id.listViewAlbum, 1, R.id.txtPlayListName));
    }

    @Test
    public void aVideoSeriesOpensItsEpisodes() {
        // Reading a row first makes sure the grid is bound before the toggle; the returned view is
        // not used.
        row(activity, R.id.commonGrid, 0, R.id.txtMediaType);
        activity.findViewById(R.id.layRequest).performClick();
        // The grid reloads after the toggle, so the test waits until row 0 shows a series name.
        Wait.until(() -> "Mountain Talks".equals(text(activity, R.id.commonGrid, 0, R.id.txtMediaType)));
        // Series rows open through their menu layout; row 1 opens the second series.
        row(activity, R.id.commonGrid, 1, R.id.menulayout).performClick();
        assertEquals("Ocean Talks 1", text(activity, R.id.FragmentAudioCommon, 0, R.id.txtPlayListName));
        assertEquals("Ocean Talks 2", text(activity, R.id.FragmentAudioCommon, 1, R.id.txtPlayListName));
    }
}
