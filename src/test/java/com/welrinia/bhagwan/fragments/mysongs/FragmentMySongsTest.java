/*
 * Robolectric tests of the user's song list for an unpaid user. Four rows load: the first two are
 * playable, and later ones sit behind a subscribe layer that opens the plan screen. A search box
 * filters rows and restores them when emptied, and play on a filtered row plays that row's song.
 * Every test opens the screen through open(), and the player singleton is stopped after each test.
 */
package com.welrinia.bhagwan.fragments.mysongs;

import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.rows;
import static com.welrinia.bhagwan.fragments.AudioScreens.show;
import static com.welrinia.bhagwan.fragments.AudioScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.ChooseActivity;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.manager.MediaController;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentMySongsTest {

    /**
     * Shows the fragment first, then sets the or_cat preference to none; every test starts the
     * screen through here.
     */
    private DashBoardActivity open() {
        DashBoardActivity a = show(FragmentMySongs.newInstance(0));
        SharedPreferenceManager.getInstance().writeString("or_cat", "none");
        return a;
    }

    /**
     * MediaController is a singleton and stop_rotateImage is static, so playback started by one
     * test is stopped here before the next test runs.
     */
    @After
    public void stopThePlayer() {
        MediaController.getInstance().stopAudio();
        DashBoardActivity.stop_rotateImage();
    }

    @Test
    public void unpaidUserSeesTwoPlayableRowsAndALockedRowOpensThePlans() {
        DashBoardActivity a = open();
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 4);
        // Row 1 is playable, so its subscribe layer is gone; row 2 shows the layer, and clicking
        // it must open the plan screen.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.layoutSubscribe).getVisibility());
        View locked = row(list, 2).findViewById(R.id.layoutSubscribe);
        assertEquals(View.VISIBLE, locked.getVisibility());
        locked.performClick();
        assertEquals(ChooseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNarrowsTheListAndAnEmptyBoxBringsItBack() {
        DashBoardActivity a = open();
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 4);
        EditText search = a.findViewById(R.id.editSearch);
        search.setText("love");
        // The lowercase query still matches the title On Love, so the match ignores case.
        Wait.until(() -> rows(list) == 1);
        assertEquals("On Love", text(row(list, 0), R.id.txtPlayListName));
        // Emptying the box must bring back all four rows, not leave the last filtered list.
        search.setText("");
        Wait.until(() -> rows(list) == 4);
    }

    @Test
    public void unpaidUserPlaysTheOnlyRowASearchLeaves() {
        DashBoardActivity a = open();
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 4);
        ((EditText) a.findViewById(R.id.editSearch)).setText("love");
        Wait.until(() -> rows(list) == 1);
        // Play on the single row left by the search must start that row's song, On Love, even for
        // an unpaid user.
        row(list, 0).findViewById(R.id.playLayout).performClick();
        assertEquals("On Love", MediaController.getInstance().getPlayingSongDetail().getName());
    }
}
