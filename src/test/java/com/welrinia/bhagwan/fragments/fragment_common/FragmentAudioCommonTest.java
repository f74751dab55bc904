/*
 * Tests the shared audio landing screen in two modes. With an empty second argument it shows
 * category tiles; with "dis" it lists discourse series that can be searched. In each mode a tap
 * moves the dashboard to the next fragment, which shown() identifies by type before its first rows
 * are checked. Row counts are polled because every list fills asynchronously.
 */
package com.welrinia.bhagwan.fragments.fragment_common;

import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.rows;
import static com.welrinia.bhagwan.fragments.AudioScreens.show;
import static com.welrinia.bhagwan.fragments.AudioScreens.shown;
import static com.welrinia.bhagwan.fragments.AudioScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.fragments.discourses.FragmentAudioDiscourses;
import com.welrinia.bhagwan.fragments.mysongs.FragmentMySongs;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentAudioCommonTest {

    @Test
    public void aCategoryTileOpensItsTracks() {
        DashBoardActivity a = show(FragmentAudioCommon.newInstance(0, ""));
        RecyclerView grid = a.findViewById(R.id.commonGrid);
        // Tiles are bound after loading, so the count is polled until both are present.
        Wait.until(() -> rows(grid) == 2);
        assertEquals("Talks", text(row(grid, 1), R.id.txtMediaType));
        // For category tiles the tap target is the tile image, not the whole row.
        row(grid, 1).findViewById(R.id.mediaImage).performClick();
        // The tap must replace the dashboard fragment with the track list of that category.
        assertTrue(shown(a) instanceof FragmentMySongs);
        RecyclerView tracks = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(tracks) == 2);
        assertEquals("On Love", text(row(tracks, 0), R.id.txtPlayListName));
    }

    @Test
    public void discoursesAreSearchedAndASeriesOpensItsEpisodes() {
        DashBoardActivity a = show(FragmentAudioCommon.newInstance(0, "dis"));
        RecyclerView list = a.findViewById(R.id.commonGrid);
        Wait.until(() -> rows(list) == 2);
        ((EditText) a.findViewById(R.id.editSearch)).setText("open");
        Wait.until(() -> rows(list) == 1);
        assertEquals("The Open Sky", text(row(list, 0), R.id.txtMediaType));
        // For series rows the whole row is the tap target.
        row(list, 0).performClick();
        assertTrue(shown(a) instanceof FragmentAudioDiscourses);
        RecyclerView episodes = a.findViewById(R.id.FragmentAudioCommon);
        Wait.until(() -> rows(episodes) == 2);
        // Episodes are named after their series with a running number that starts at 1.
        assertEquals("The Open Sky 1", text(row(episodes, 0), R.id.txtPlayListName));
    }
}
