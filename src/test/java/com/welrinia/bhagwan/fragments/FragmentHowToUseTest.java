/*
 * Shows the how-to-use fragment in the dashboard's fragment container and checks that its
 * horizontal picture list pages one item at a time. The test commits the fragment, idles the main
 * looper so the commit runs, waits for the adapter, scrolls one list width and checks which page
 * is visible.
 */
package com.welrinia.bhagwan.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHowToUseTest {

    @Test
    public void howToUsePicturesPageOneByOne() {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // The fragment replaces the container content and goes on the back stack under
        // "root_fragment".
        dash.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, FragmentHowToUse.newInstance(0)).addToBackStack("root_fragment").commit();
        // Commits are posted, so the main looper must idle before the fragment's views exist.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = dash.findViewById(R.id.howTouseRecycleView);
        Wait.until(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        // At least two pages are needed for the one-page scroll below to land on page 1.
        assertTrue(pages.getAdapter().getItemCount() >= 2);
        LinearLayoutManager manager = (LinearLayoutManager) pages.getLayoutManager();
        assertEquals(0, manager.findFirstCompletelyVisibleItemPosition());
        // Scrolling by exactly one list width moves one page, given that each page is as wide as
        // the list.
        pages.scrollBy(pages.getWidth(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.findFirstCompletelyVisibleItemPosition());
        // The first fully visible and the last visible positions are both 1, so page 1 fills the
        // view alone and no part of page 0 or page 2 shows.
        assertEquals(1, manager.findLastVisibleItemPosition());
    }
}
