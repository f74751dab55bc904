/*
 * Walks the navigation drawer of DashBoardActivity with the AudioScreens helpers. dashboard()
 * stores user id 1 and language id 1 before building the activity, so every test starts from the
 * same session. ROWS gives, in drawer order, the fragment each nav_items row must show. The first
 * test checks each row's fragment class and the toolbar title. The other tests open the video
 * row's sub-list and follow the questions row into a category's tracks, whose lists fill
 * asynchronously.
 */
package com.welrinia.bhagwan.front_end_layer.activities.dashbaord;

import static com.welrinia.bhagwan.fragments.AudioScreens.fromMenu;
import static com.welrinia.bhagwan.fragments.AudioScreens.navRow;
import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.rows;
import static com.welrinia.bhagwan.fragments.AudioScreens.shown;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.fragments.FragmentDashBoard;
import com.welrinia.bhagwan.fragments.FragmentHowToUse;
import com.welrinia.bhagwan.fragments.donate.DonateFragment;
import com.welrinia.bhagwan.fragments.downloads.FragmentDownloads;
import com.welrinia.bhagwan.fragments.fragment_common.FragmentAudioCommon;
import com.welrinia.bhagwan.fragments.fragment_common.FragmentVideoCommon;
import com.welrinia.bhagwan.fragments.interviews.FragmentInterview;
import com.welrinia.bhagwan.fragments.jokes.FragmentJokes;
import com.welrinia.bhagwan.fragments.meditation.FragmentMeditation;
import com.welrinia.bhagwan.fragments.music.FragmentMusic;
import com.welrinia.bhagwan.fragments.mysongs.FragmentMySongs;
import com.welrinia.bhagwan.fragments.myvideos.FragmentMyVideos;
import com.welrinia.bhagwan.fragments.profile.FragmentProfile;
import com.welrinia.bhagwan.fragments.FragmentMarketPlace;
import com.welrinia.bhagwan.fragments.News.FragmentNews;
import com.welrinia.bhagwan.fragments.community.FragmentCommunity;
import com.welrinia.bhagwan.fragments.events.FragmentEvents;
import com.welrinia.bhagwan.fragments.playlist.FragmentPlayList;
import com.welrinia.bhagwan.fragments.about_us.FragmentAboutUs;
import com.welrinia.bhagwan.fragments.meditation_center.FragmentOshoCenter;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    /**
     * Index i must match entry i of R.array.nav_items. Inserting a drawer row means inserting its
     * class at the same index here, or every later row fails.
     */
    private static final Class<?>[] ROWS = {FragmentDashBoard.class, FragmentAudioCommon.class,
            FragmentVideoCommon.class, FragmentMusic.class, FragmentMeditation.class, FragmentInterview.class,
            FragmentJokes.class, FragmentMySongs.class, FragmentMyVideos.class, FragmentPlayList.class,
            FragmentDownloads.class, FragmentCommunity.class, FragmentEvents.class, FragmentNews.class,
            FragmentMarketPlace.class, FragmentOshoCenter.class, FragmentHowToUse.class, FragmentAboutUs.class,
            DonateFragment.class, FragmentProfile.class};

    private static DashBoardActivity dashboard() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        SharedPreferenceManager.getInstance().writeString("langID", "1");
        return Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    @Test
    public void eachDrawerRowOpensItsScreenUnderItsTitle() {
        DashBoardActivity activity = dashboard();
        // Before any row is chosen, the dashboard shows FragmentDashBoard.
        assertEquals(FragmentDashBoard.class, shown(activity).getClass());
        String[] titles = activity.getResources().getStringArray(R.array.nav_items);
        for (int row = 0; row < ROWS.length; row++) {
            assertEquals(ROWS[row], fromMenu(activity, row).getClass());
            // The toolbar shows the row title with a leading space, e.g. row 0 reads " " +
            // titles[0].
            assertEquals(" " + titles[row], ((TextView) activity.findViewById(R.id.txtTitleToolbar)).getText().toString());
        }
    }

    @Test
    public void theVideoSubRowsOpenVideoScreens() {
        DashBoardActivity activity = dashboard();
        // Row 2 is the video row; its sub-list opens the my-videos screen at position 0 and the
        // common video screen at position 1.
        RecyclerView sub = navRow(activity, 2).findViewById(R.id.subListView);
        row(sub, 0).performClick();
        assertEquals(FragmentMyVideos.class, shown(activity).getClass());
        row(sub, 1).performClick();
        assertEquals(FragmentVideoCommon.class, shown(activity).getClass());
    }

    @Test
    public void theQuestionsRowListsEveryTrackAfterACategory() {
        DashBoardActivity activity = dashboard();
        // Row 1 opens FragmentAudioCommon, per ROWS, whose grid fills asynchronously with two
        // entries.
        fromMenu(activity, 1);
        RecyclerView grid = activity.findViewById(R.id.commonGrid);
        Wait.until(() -> rows(grid) == 2);
        // Tapping the second entry's image opens a track list that must reach 2 rows.
        row(grid, 1).findViewById(R.id.mediaImage).performClick();
        Wait.until(() -> rows(activity.findViewById(R.id.listViewAlbum)) == 2);
        // Row 7 is FragmentMySongs in ROWS; its list uses the same listViewAlbum id and must reach
        // 4 rows.
        fromMenu(activity, 7);
        Wait.until(() -> rows(activity.findViewById(R.id.listViewAlbum)) == 4);
    }
}
