/*
 * Tests the community details screen: attending an event shared to the community, playing a shared
 * track from the posts, and posting chat messages. Each test sets up a community through the
 * Communities helpers, opens it by name on the dashboard and acts on rows of the details list. The
 * dashboard activity is a field, so JUnit builds a fresh one for each test method. The chat test
 * also checks that the periodic comment refresh is scheduled while the screen shows and is
 * cancelled once it closes.
 */
package com.welrinia.bhagwan.fragments.community;

import static com.welrinia.bhagwan.Communities.*;
import static com.welrinia.bhagwan.fragments.AudioScreens.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.Accounts;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FragmentCommunityDetailsTest {
    private final DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

    /**
     * Creates a community owned by user 1 and adds a share to it, prepares it for user 1 through
     * Communities.open, and then has the dashboard open its details by name.
     */
    private FragmentCommunityDetails show(String name) throws Exception {
        String id = create("1", name);
        share(id, "2", "101", "1");
        open("1", id, "1");
        dash.openCommunityDetails(name);
        return (FragmentCommunityDetails) shown(dash);
    }

    @Test
    public void aMemberAttendsAnEventSharedToTheCommunity() throws Exception {
        Accounts.newUser("Goer");
        String me = SharedPreferenceManager.getInstance().readString("id", ""), name = unique("Events"), id = create("1", name);
        // The new user joins as an accepted member and then opens the community, so the attend
        // action is taken as that user.
        join(id, "1", me, true);
        share(id, "1", "1", "6"); // the event Full Moon Sitting
        open(me, id, "1");
        dash.openCommunityDetails(name);
        RecyclerView list = shown(dash).getView().findViewById(R.id.listViewMembers);
        Wait.until(() -> row(list, "Full Moon Sitting") != null);
        row(list, "Full Moon Sitting").findViewById(R.id.attendLayout).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        // Attending asks for confirmation first, and nothing is sent until yes is tapped.
        assertEquals("Are you sure you want to attend this event?", ((TextView) sure.findViewById(R.id.txtMsg)).getText().toString());
        sure.findViewById(R.id.butYes).performClick();
        Wait.until(() -> !sure.isShowing());
        assertEquals("Great your attending this event", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after the update, and its label now reads "Attending Event".
        assertEquals("Attending Event", ((TextView) row(list, "Full Moon Sitting").findViewById(R.id.txtAttend)).getText().toString());
        row(list, "Full Moon Sitting").findViewById(R.id.EpeopleLayout).performClick();
        // The people dialog fills its list after opening, so the test waits for the list view
        // before looking for the new user in it.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.peopleList) != null);
        assertNotNull(row(ShadowDialog.getLatestDialog().findViewById(R.id.peopleList), "Goer"));
    }

    @Test
    public void postsShowAndASharedTrackPlays() throws Exception {
        FragmentCommunityDetails f = show(unique("Posts"));
        RecyclerView list = f.getView().findViewById(R.id.listViewMembers);
        Wait.until(() -> row(list, "Silence Within") != null);
        row(list, "Silence Within").findViewById(R.id.btn_song_play).performClick();
        // Tapping play on a shared track sets the playback mode to "music".
        assertEquals("music", SharedPreferenceManager.getInstance().readString("mode", ""));
        assertTrue(f.mSongss.get(0).getPlayStop());
        ImageView play = row(list, "Silence Within").findViewById(R.id.btn_song_play);
        // The play button's image comes from ic_pause after the tap, read through the resource id
        // that created the drawable.
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chatTakesAMessageRefusesABlankOneAndStopsWithTheScreen() throws Exception {
        FragmentCommunityDetails f = show(unique("Chat"));
        RecyclerView list = f.getView().findViewById(R.id.listViewMembers);
        EditText box = f.getView().findViewById(R.id.editComment);
        f.getView().findViewById(R.id.layPost).performClick();
        // A message of spaces counts as blank and is refused with a toast, so the input is trimmed
        // before the check.
        box.setText("   ");
        f.getView().findViewById(R.id.butPost).performClick();
        assertEquals("Enter Something to post!", ShadowToast.getTextOfLatestToast());
        String message = unique("Hello");
        box.setText(message);
        f.getView().findViewById(R.id.butPost).performClick();
        // A sent message clears the box and comes back as a row, both after a server round trip.
        Wait.until(() -> box.getText().length() == 0 && row(list, message) != null);
        assertTrue(f.refreshHandler.hasCallbacks(f.refreshCommentsTask));
        dash.getSupportFragmentManager().popBackStackImmediate();
        // Idling 500 ms lets the closing transition finish so the fragment's teardown runs and
        // removes the refresh task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the closing transition
        assertFalse(f.refreshHandler.hasCallbacks(f.refreshCommentsTask));
    }
}
