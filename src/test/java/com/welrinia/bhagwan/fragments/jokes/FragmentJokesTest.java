/*
 * Tests the jokes list: asking for another page from the bottom, and narrowing the list by search.
 * The paging test reads the refresh listener the fragment registered on the SwipyRefreshLayout
 * through reflection. It then calls the listener with the bottom direction, as a pull up at the
 * end of the list would.
 */
package com.welrinia.bhagwan.fragments.jokes;

import static com.welrinia.bhagwan.fragments.AudioScreens.row;
import static com.welrinia.bhagwan.fragments.AudioScreens.rows;
import static com.welrinia.bhagwan.fragments.AudioScreens.show;
import static com.welrinia.bhagwan.fragments.AudioScreens.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FragmentJokesTest {

    @Test
    public void aBottomPullAsksForTheNextPage() throws Exception {
        DashBoardActivity a = show(FragmentJokes.newInstance(0));
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 2);
        // The listener is held in the private field mListener, so setAccessible is needed before
        // it can be read.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swipe_refresh_layout)))
                .onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // With only two jokes there is no next page, and a toast reports that.
        Wait.until(() -> "No more songs".equals(ShadowToast.getTextOfLatestToast()));
        // The list keeps its two rows, so the empty page neither adds rows nor clears them.
        assertEquals(2, rows(list));
    }

    @Test
    public void listsJokesAndSearchNarrowsThem() {
        DashBoardActivity a = show(FragmentJokes.newInstance(0));
        RecyclerView list = a.findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list) == 2);
        ((EditText) a.findViewById(R.id.editSearch)).setText("parrot");
        Wait.until(() -> rows(list) == 1);
        assertEquals("The Parrot", text(row(list, 0), R.id.txtPlayListName));
    }
}
