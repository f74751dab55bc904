package com.welrinia.bhagwan.fragments.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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

    private ActivityController<DashBoardActivity> dash;
    private FragmentEvents events;

    private RecyclerView open(String userId) {
        SharedPreferenceManager.getInstance().writeString("id", userId);
        dash = Robolectric.buildActivity(DashBoardActivity.class).setup();
        events = FragmentEvents.newInstance(0);
        dash.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, events).commitNow();
        RecyclerView list = events.getView().findViewById(R.id.listViewAlbum);
        Wait.until(() -> list.getAdapter() != null);
        return list;
    }

    /** Lays out every row and returns them. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Filters the list down to the one event of that name and returns its row. */
    private View only(RecyclerView list, String name) {
        ((EditText) events.getView().findViewById(R.id.editSearch)).setText(name);
        Wait.until(() -> rows(list).size() == 1 && text(rows(list).get(0), R.id.txtEventName).equals("Event: " + name));
        return rows(list).get(0);
    }

    @Test
    public void listShowsMyBannedEventButNotOthers() {
        List<String> names = new ArrayList<>();
        for (View row : rows(open("1"))) {
            names.add(text(row, R.id.txtEventName) + "|" + text(row, R.id.txtAttend));
        }
        assertTrue(names.toString(), names.contains("Event: Silent Retreat|Approval Pending"));
        assertTrue(names.toString(), names.contains("Event: Full Moon Sitting|Will Attend") || names.contains("Event: Full Moon Sitting|Attending Event"));
        assertFalse(names.toString(), names.toString().contains("Riverside Satsang"));
        List<String> ravi = new ArrayList<>();
        for (View row : rows(open("2"))) {
            ravi.add(text(row, R.id.txtEventName));
        }
        assertTrue(ravi.contains("Event: Riverside Satsang"));
        assertFalse(ravi.contains("Event: Silent Retreat"));
    }

    @Test
    public void filterKeepsMatchingNamesWhateverTheCase() {
        View row = only(open("1"), "Lakeside Dance");
        assertEquals("Address: Lakeside Retreat, Pokhara", text(row, R.id.txtEventAdd));
        assertEquals("Start: 01-Feb-2030", text(row, R.id.txtEventStartDate));
        ((EditText) events.getView().findViewById(R.id.editSearch)).setText("FULL MOON");
        RecyclerView list = events.getView().findViewById(R.id.listViewAlbum);
        Wait.until(() -> rows(list).size() == 1 && text(rows(list).get(0), R.id.txtEventName).equals("Event: Full Moon Sitting"));
    }

    @Test
    public void attendThenStopAttending() {
        RecyclerView list = open("1");
        for (int i = 0; i < 2; i++) {
            boolean was = text(only(list, "Lakeside Dance"), R.id.txtAttend).equals("Attending Event");
            only(list, "Lakeside Dance").findViewById(R.id.attendLayout).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(was ? "Are you sure you do not want to attend this event?" : "Are you sure you want to attend this event?",
                    ((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString());
            dialog.findViewById(R.id.butYes).performClick();
            Wait.until(() -> !dialog.isShowing());
            assertEquals(was ? "Your not attending this event" : "Great your attending this event", ShadowToast.getTextOfLatestToast());
            assertEquals(was ? "Will Attend" : "Attending Event", text(rows(list).get(0), R.id.txtAttend));
        }
    }

    @Test
    public void peopleShowsWhoAttends() {
        only(open("1"), "Full Moon Sitting").findViewById(R.id.peopleLayout).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.peopleList) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.peopleList);
        List<String> names = new ArrayList<>();
        for (View row : rows(people)) {
            names.add(text(row, R.id.txtPlayListName) + "/" + text(row, R.id.txtTypeSOng));
        }
        assertTrue(names.toString(), names.contains("Ravi/Swami Ravi"));
    }

    @Test
    public void imageOpensTheLinkOrElseThePicture() {
        RecyclerView list = open("1");
        only(list, "Silent Retreat").findViewById(R.id.imgLayout).performClick();
        Intent link = shadowOf(dash.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://retreat.example/silent", link.getDataString());
        only(list, "Lakeside Dance").findViewById(R.id.imgLayout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.imageViewWallImage));
        assertEquals(null, shadowOf(dash.get()).getNextStartedActivity());
    }

    @Test
    public void editMyEventAndSeeTheChange() {
        String name = "Edit me " + System.nanoTime();
        AddEventActivityTest.addEvent(name);
        RecyclerView list = open("1");
        only(list, name).findViewById(R.id.layoutEvent).performClick();
        Intent edit = shadowOf(dash.get()).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), edit.getComponent().getClassName());
        AddEventActivity form = Robolectric.buildActivity(AddEventActivity.class, edit).setup().get();
        assertEquals("Update event", ((TextView) form.findViewById(R.id.txtTitleToolbar)).getText().toString());
        assertEquals(name, ((EditText) form.findViewById(R.id.edtEventName)).getText().toString());
        AddEventActivityTest.pickDate(form, R.id.txtEndDate, 2031, 11, 31);
        assertEquals("2031-12-31", ((TextView) form.findViewById(R.id.txtEndDate)).getText().toString());
        ((EditText) form.findViewById(R.id.edtEventName)).setText(name + " v2");
        form.findViewById(R.id.btnSubmit).performClick();
        Wait.until(form::isFinishing);
        assertEquals("Event added to list", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SharedPreferenceManager.CLICKEDIT);
        RecyclerView.Adapter<?> before = list.getAdapter();
        dash.pause().resume();
        Wait.until(() -> list.getAdapter() != before);
        View row = only(list, name + " v2");
        assertEquals("End:   31-Dec-2031", text(row, R.id.txtEventEndDate));
    }
}
