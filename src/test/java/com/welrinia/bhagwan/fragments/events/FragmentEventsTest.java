/*
 * Tests the events list of the dashboard as user 1. It covers which events are shown, case-blind
 * search, toggling attendance, the people dialog, the image tap, and editing one's own event,
 * including a submit made while offline. open() stores the user id, builds the dashboard, places
 * the events fragment synchronously and waits for its adapter. only() then narrows the list to one
 * row through the search box. Tests that need a reload pause and resume the controller, then wait
 * for the adapter object to change.
 */
package com.welrinia.bhagwan.fragments.events;

import static com.welrinia.bhagwan.fragments.playlist.FragmentPlayListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.add_events.AddEventActivity;
import com.welrinia.bhagwan.front_end_layer.activities.add_events.AddEventActivityTest;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentEventsTest {

    /**
     * The controller is kept rather than only the activity, so tests can pause and resume the
     * dashboard to force a reload.
     */
    private ActivityController<DashBoardActivity> dash;
    private FragmentEvents events;
    private RecyclerView list;

    private void open() {
        // The id must be written before the activity is built, because the list and its attendance
        // labels depend on this user.
        SharedPreferenceManager.getInstance().writeString("id", "1");
        dash = Robolectric.buildActivity(DashBoardActivity.class).setup();
        events = FragmentEvents.newInstance(0);
        dash.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, events).commitNow();
        list = events.getView().findViewById(R.id.listViewAlbum);
        // The adapter is set only after loading, so a null adapter means there are no rows yet.
        Wait.until(() -> list.getAdapter() != null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types the name in the search box and returns the one row left. */
    private View only(String name) {
        ((EditText) events.getView().findViewById(R.id.editSearch)).setText(name);
        // The test waits for both a single row and a matching name, so it does not read a row left
        // from before the filter ran. The name is compared without case, matching the search
        // behaviour under test.
        Wait.until(() -> rows(list).size() == 1 && text(rows(list).get(0), R.id.txtEventName).equalsIgnoreCase("Event: " + name));
        return rows(list).get(0);
    }

    @Test
    public void listShowsMyBannedEventButNotOthers() {
        open();
        List<String> shown = new ArrayList<>();
        for (View row : rows(list)) {
            // Each row is flattened to "name|attendance", so presence and absence can be checked
            // on one list of strings.
            shown.add(text(row, R.id.txtEventName) + "|" + text(row, R.id.txtAttend));
        }
        // This user's own event is listed with its pending approval, while the other user's event
        // must not appear at all.
        assertTrue(shown.toString(), shown.contains("Event: Silent Retreat|Approval Pending"));
        assertTrue(shown.toString().contains("Event: Full Moon Sitting|"));
        assertFalse(shown.toString().contains("Riverside Satsang"));
    }

    @Test
    public void filterKeepsMatchingNamesWhateverTheCase() {
        open();
        View row = only("lakeside dance");
        assertEquals("Address: Lakeside Retreat, Pokhara", text(row, R.id.txtEventAdd));
        assertEquals("Start: 01-Feb-2030", text(row, R.id.txtEventStartDate));
        // An upper-case query must still leave exactly the matching row; only() asserts this
        // itself.
        only("FULL MOON SITTING");
    }

    @Test
    public void theSearchStillFiltersAfterAReload() {
        open();
        only("Lakeside Dance");
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Pausing and resuming makes the fragment load again, and a change of adapter object shows
        // when the new data is bound.
        dash.pause().resume();
        Wait.until(() -> list.getAdapter() != before);
        // The search text survives the reload, so the new list is filtered down to one row again.
        Wait.until(() -> rows(list).size() == 1);
        assertEquals("Event: Lakeside Dance", text(rows(list).get(0), R.id.txtEventName));
    }

    @Test
    public void attendThenStopAttending() {
        open();
        // Two rounds flip the state and then flip it back, so the test passes whichever state the
        // event starts in.
        for (int i = 0; i < 2; i++) {
            // was holds the state before the tap, and it selects which dialog text, toast and
            // label this round expects.
            boolean was = text(only("Lakeside Dance"), R.id.txtAttend).equals("Attending Event");
            rows(list).get(0).findViewById(R.id.attendLayout).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(was ? "Are you sure you do not want to attend this event?" : "Are you sure you want to attend this event?",
                    ((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString());
            dialog.findViewById(R.id.butYes).performClick();
            // The toast is checked only after the dialog has closed, once the answer has been
            // handled.
            Wait.until(() -> !dialog.isShowing());
            assertEquals(was ? "Your not attending this event" : "Great your attending this event", ShadowToast.getTextOfLatestToast());
            // The row is fetched again, because the list may have been rebound after the change.
            assertEquals(was ? "Will Attend" : "Attending Event", text(rows(list).get(0), R.id.txtAttend));
        }
    }

    @Test
    public void peopleShowsWhoAttends() {
        open();
        only("Full Moon Sitting").findViewById(R.id.peopleLayout).performClick();
        // The people list is added to the dialog after loading; until then findViewById returns
        // null.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.peopleList) != null);
        View ravi = rows(ShadowDialog.getLatestDialog().findViewById(R.id.peopleList)).get(0);
        // The first attendee row shows the name, and below it the name with a title prefix.
        assertEquals("Ravi", text(ravi, R.id.txtPlayListName));
        assertEquals("Swami Ravi", text(ravi, R.id.txtTypeSOng));
    }

    @Test
    public void imageOpensTheLinkOrElseThePicture() {
        open();
        // An event that has a link opens it through a view intent.
        only("Silent Retreat").findViewById(R.id.imgLayout).performClick();
        Intent link = shadowOf(dash.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://retreat.example/silent", link.getDataString());
        // An event without a link shows its picture in a dialog instead, and no activity is
        // started.
        only("Lakeside Dance").findViewById(R.id.imgLayout).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing() && picture.findViewById(R.id.imageViewWallImage) != null);
        assertNull(shadowOf(dash.get()).getNextStartedActivity());
    }

    /** Adds an event of user 1, lists it and opens it for editing. */
    private AddEventActivity editForm(String name) {
        AddEventActivityTest.addEvent(name);
        open();
        only(name).findViewById(R.id.layoutEvent).performClick();
        // Tapping the event layout records an intent for the edit form, which is then built as a
        // real activity.
        return Robolectric.buildActivity(AddEventActivity.class, shadowOf(dash.get()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void editMyEventAndSeeTheChange() {
        // The nanosecond suffix keeps the name unique, because events added by earlier tests may
        // still be listed.
        String name = "Edit me " + System.nanoTime();
        AddEventActivity form = editForm(name);
        assertEquals("Update event", ((TextView) form.findViewById(R.id.txtTitleToolbar)).getText().toString());
        // The month is zero based, so 11 gives December, matching the expected "31-Dec-2031".
        AddEventActivityTest.pickDate(form, R.id.txtEndDate, 2031, 11, 31);
        ((EditText) form.findViewById(R.id.edtEventName)).setText(name + " v2");
        form.findViewById(R.id.btnSubmit).performClick();
        // The form finishes only after a successful save.
        Wait.until(form::isFinishing);
        assertEquals("Event added to list", ShadowToast.getTextOfLatestToast());
        RecyclerView.Adapter<?> before = list.getAdapter();
        dash.pause().resume();
        Wait.until(() -> list.getAdapter() != before);
        // The end label keeps its extra spaces, which line it up under "Start: ".
        assertEquals("End:   31-Dec-2031", text(only(name + " v2"), R.id.txtEventEndDate));
    }

    @Test
    public void anUpdateSentOfflineGoesThroughOnceOnline() {
        AddEventActivity form = editForm("Retry me " + System.nanoTime());
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the first submit fails before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        form.findViewById(R.id.btnSubmit).performClick();
        shadowOf(cm).setActiveNetworkInfo(online);
        // The saved network info is restored, and a second submit must complete the update and
        // close the form.
        form.findViewById(R.id.btnSubmit).performClick();
        Wait.until(form::isFinishing);
        assertEquals("Event added to list", ShadowToast.getTextOfLatestToast());
    }
}
