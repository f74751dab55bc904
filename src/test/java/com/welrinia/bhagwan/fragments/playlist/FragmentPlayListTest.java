/*
 * Robolectric tests of the user's playlist screen, plus static helpers that
 * FragmentPlayListSongsTest reuses. openPlaylists shows the screen for user 1 and stores the
 * dashboard in the shared dash field. rows lays the list out so its children exist, and names and
 * row read titles from those children. tap and swipeLeft send raw touch events at a row's height.
 * The tests check which playlists user 1 sees, and that a left swipe asks before deleting: No
 * restores the row, and Yes removes it on the server too.
 */
package com.welrinia.bhagwan.fragments.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.Create_myplaylist.RequestCreatePlayList;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentPlayListTest {

    /**
     * Each openPlaylists call replaces this field, and the playlist songs tests read it, so it
     * holds the dashboard from the latest call.
     */
    public static DashBoardActivity dash;

    public static RecyclerView openPlaylists() {
        // The user id is written before the dashboard is built, so the screen loads user 1's
        // playlists.
        SharedPreferenceManager.getInstance().writeString("id", "1");
        dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list can be looked up on the next
        // line.
        dash.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentPlayList.newInstance(0)).commitNow();
        RecyclerView list = dash.findViewById(R.id.listViewAlbum);
        Wait.until(() -> list.getAdapter() != null);
        return list;
    }

    /** Lays the list out 480 px wide and tall enough for every row, and returns the rows. */
    public static List<View> rows(RecyclerView list) {
        // With a screen-sized height, RecyclerView would create children only for the rows that
        // fit, and later rows would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(((TextView) row.findViewById(R.id.txtPlayListName)).getText().toString());
        }
        return names;
    }

    public static View row(RecyclerView list, String name) {
        // names lays the list out first, so its indices match the current children; an unknown
        // name gives index -1, and getChildAt then returns null.
        return list.getChildAt(names(list).indexOf(name));
    }

    private static void touch(RecyclerView list, int action, float x, View row) {
        // Each event hits the list 10 px below the row's top, so it lands inside that row; only x
        // changes between calls.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, row.getY() + 10, 0));
    }

    public static void tap(RecyclerView list, View row) {
        // x 240 is the middle of the 480 px width that rows lays the list out with.
        touch(list, MotionEvent.ACTION_DOWN, 240, row);
        touch(list, MotionEvent.ACTION_UP, 240, row);
    }

    private static void swipeLeft(RecyclerView list, View row) {
        // Runs from x 460 down to 20 in 20 px steps: one DOWN at 460, then 22 MOVE events, then
        // the UP at 20, a drag of 440 px.
        for (int x = 460; x >= 20; x -= 20) {
            touch(list, x == 460 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, row);
        }
        touch(list, MotionEvent.ACTION_UP, 20, row);
        // Idling the main looper for a second lets the swipe settle and the confirm dialog appear
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listsMyPlaylists() {
        RecyclerView list = openPlaylists();
        List<String> names = names(list);
        assertTrue(names.toString(), names.contains("Morning") && names.contains("Evening"));
        assertFalse(names.contains("Ravi mix"));
        assertEquals("Playlist", ((TextView) row(list, "Morning").findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void swipeAsksFirstNoKeepsTheRowYesDeletesIt() throws Exception {
        String name = "Swipe me " + System.nanoTime();
        RequestCreatePlayList create = new RequestCreatePlayList();
        create.setName(name);
        create.setUserId("1");
        // The playlist is created straight through the API for user 1 with a unique name before
        // the screen opens, so the first load already includes it.
        new MyApplication().getAPIInstance().createMyPlayList(Config.X_API_KEY, create).execute();
        RecyclerView list = openPlaylists();

        swipeLeft(list, row(list, name));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.butNo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ask.isShowing());
        // After No, the swiped row is back at its resting place with no horizontal offset.
        assertEquals(0f, row(list, name).getTranslationX(), 0f);

        swipeLeft(list, row(list, name));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.butYes).performClick();
        Wait.until(() -> !confirm.isShowing());
        assertEquals("Removed from playlist", ShadowToast.getTextOfLatestToast());
        assertFalse(names(list).contains(name));
        // Reopening the screen loads the list again, so this checks that the deletion was saved,
        // not just hidden in the current list.
        assertFalse(names(openPlaylists()).contains(name));
    }
}
