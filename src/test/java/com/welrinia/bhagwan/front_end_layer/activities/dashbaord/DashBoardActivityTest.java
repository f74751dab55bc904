package com.welrinia.bhagwan.front_end_layer.activities.dashbaord;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    private static final Class<?>[] ROWS = {FragmentDashBoard.class, FragmentAudioCommon.class,
            FragmentVideoCommon.class, FragmentMusic.class, FragmentMeditation.class, FragmentInterview.class,
            FragmentJokes.class, FragmentMySongs.class, FragmentMyVideos.class, FragmentPlayList.class,
            FragmentDownloads.class, FragmentCommunity.class, FragmentEvents.class, FragmentNews.class,
            FragmentMarketPlace.class, FragmentOshoCenter.class, FragmentHowToUse.class, FragmentAboutUs.class,
            DonateFragment.class, FragmentProfile.class};

    @Test
    public void eachDrawerRowOpensItsScreen() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        assertEquals(FragmentDashBoard.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getClass());
        RecyclerView nav = activity.findViewById(R.id.navList);
        for (int row = 0; row < ROWS.length; row++) {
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
