package com.welrinia.bhagwan.front_end_layer.activities.dashbaord;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.fragments.FragmentHowToUse;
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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    private static final Class<?>[] ROWS = new Class<?>[20];

    static {
        ROWS[9] = FragmentPlayList.class;
        ROWS[11] = FragmentCommunity.class;
        ROWS[12] = FragmentEvents.class;
        ROWS[13] = FragmentNews.class;
        ROWS[14] = FragmentMarketPlace.class;
        ROWS[15] = FragmentOshoCenter.class;
        ROWS[16] = FragmentHowToUse.class;
        ROWS[17] = FragmentAboutUs.class;
    }

    @Test
    public void eachDrawerRowOpensItsScreen() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        RecyclerView nav = activity.findViewById(R.id.navList);
        for (int row = 0; row < ROWS.length; row++) {
            if (ROWS[row] == null) {
                continue;
            }
            nav.scrollToPosition(row);
            nav.measure(0, 0);
            nav.layout(0, 0, 600, 4000);
            nav.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.navNameLayout).performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            assertEquals(ROWS[row], shown.getClass());
        }
    }
}
