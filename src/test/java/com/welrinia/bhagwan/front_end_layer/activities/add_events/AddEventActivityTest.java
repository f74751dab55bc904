/*
 * Exercises AddEventActivity as reached from the events screen. openFromTheEventsScreen runs
 * before every test: it stores user id 1, puts FragmentEvents on a fresh dashboard and builds the
 * form from the intent its add button started. Tests fill fields with fill and pickDate and choose
 * a plan with plans. They then either read a refusal through submitSays or finish with submitted,
 * which waits for the form to close and finds the event by name in user 1's list from the API.
 * addEvent and pickDate are public static so other classes can seed an event or drive a date field
 * the same way.
 */
package com.welrinia.bhagwan.front_end_layer.activities.add_events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.events.FragmentEvents;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.AddEventRequest;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AddEventActivityTest {

    /**
     * Replaced before every test by openFromTheEventsScreen, so no test sees another's field
     * values.
     */
    private AddEventActivity form;

    /** Set-up for other tests: an event of user 1 added straight through the app's API. */
    public static void addEvent(String name) {
        // Builds the request by hand and sends it straight to the API, skipping the form and its
        // validation, with a fixed address and a two-day range.
        AddEventRequest r = new AddEventRequest();
        r.setUserId("1");
        r.setName(name);
        r.setAddress("Test Hall");
        r.setFromDate("2031-05-01");
        r.setToDate("2031-05-02");
        r.setWebsite_link("");
        try {
            // execute() runs synchronously on the test thread; only an IOException fails the
            // set-up, and the response itself is not inspected.
            new MyApplication().getAPIInstance().addEvent(Config.X_API_KEY, r).execute();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the field to open its DatePickerDialog, sets the date on the latest dialog and
     * presses its positive button. month is zero-based as in DatePicker, so 0 is the first month.
     */
    public static void pickDate(Activity form, int field, int year, int month, int day) {
        form.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the date listener has written the field before the
        // caller goes on.
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void openFromTheEventsScreen() {
        // Set before the dashboard starts; "1" is the same user whose events submitted later
        // fetches.
        SharedPreferenceManager.getInstance().writeString("id", "1");
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        FragmentEvents events = FragmentEvents.newInstance(0);
        // commitNow attaches the fragment synchronously, so its view and add button exist on the
        // next line.
        dash.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, events).commitNow();
        events.getView().findViewById(R.id.btnAddEvent).performClick();
        // The form is built from the intent FragmentEvents actually started, so any extras it
        // passes reach AddEventActivity.
        form = Robolectric.buildActivity(AddEventActivity.class, shadowOf(dash).getNextStartedActivity()).setup().get();
    }

    private void submitSays(String toast) {
        form.findViewById(R.id.btnSubmit).performClick();
        // The toast is read immediately after the click, so only checks made before any network
        // call can be asserted this way.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void fill(String name, String start, String end) {
        ((EditText) form.findViewById(R.id.edtEventName)).setText(name);
        ((EditText) form.findViewById(R.id.edtEventAddr)).setText("Town Hall");
        // start and end are day-of-month strings, e.g. "20" and "21", picked in month index 0 of
        // the fixed year.
        pickDate(form, R.id.txtStartDate, 2031, 0, Integer.parseInt(start));
        pickDate(form, R.id.txtEndDate, 2031, 0, Integer.parseInt(end));
    }

    private Spinner plans(int position) {
        Spinner plans = form.findViewById(R.id.spCountry);
        // The adapter is attached after the screen opens, so selecting before this wait could hit
        // a spinner with no rows.
        Wait.until(() -> plans.getAdapter() != null);
        plans.setSelection(position);
        // AbsSpinner applies setSelection only during layout, and nothing lays the view out here,
        // so measuring and laying it out by hand makes getSelectedItemPosition report the new
        // position.
        plans.measure(0, 0);
        plans.layout(0, 0, 480, 100);
        Wait.until(() -> plans.getSelectedItemPosition() == position);
        return plans;
    }

    private JsonObject submitted(String name) throws Exception {
        form.findViewById(R.id.btnSubmit).performClick();
        // The form finishes only after a successful save, so the success toast is checked after
        // this wait.
        Wait.until(form::isFinishing);
        assertEquals("Event added to list", ShadowToast.getTextOfLatestToast());
        // Lists all of user 1's events and returns the first whose name matches exactly, so
        // callers need names no earlier run has used.
        for (JsonElement e : new MyApplication().getAPIInstance().getAllEventsByUSerID(Config.X_API_KEY, "1")
                .execute().body().getAsJsonArray("resultObject")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        // No match means the saved event never reached the list this API returns.
        throw new AssertionError("no event " + name);
    }

    @Test
    public void plansAreListedAfterThePlaceholder() {
        Spinner plans = plans(0);
        assertEquals("Add event", ((TextView) form.findViewById(R.id.txtTitleToolbar)).getText().toString());
        // Row 0 is the placeholder and the two plans follow it, so plan positions start at 1.
        String[] rows = {"Select Plan", "Basic 0 INR", "Featured 500 INR"};
        for (int i = 0; i < rows.length; i++) {
            // getView renders each row straight from the adapter, whatever is currently selected.
            assertEquals(rows[i], ((TextView) plans.getAdapter().getView(i, null, plans)).getText().toString());
        }
    }

    @Test
    public void eachEmptyFieldIsRefusedThenTheEventIsAdded() throws Exception {
        // nanoTime keeps the name distinct from earlier runs, since submitted matches against
        // every event of user 1.
        String name = "Added " + System.nanoTime();
        // Each submit reports the first missing field in order: name, address, start date, end
        // date, then plan.
        submitSays("Enter event name");
        ((EditText) form.findViewById(R.id.edtEventName)).setText(name);
        submitSays("Enter event address");
        ((EditText) form.findViewById(R.id.edtEventAddr)).setText("Town Hall");
        submitSays("Enter start date");
        pickDate(form, R.id.txtStartDate, 2031, 0, 10);
        submitSays("Enter end date");
        // End day 9 before start day 10 is refused when picked, with its own toast, and the end
        // field stays empty, as the next submit shows.
        pickDate(form, R.id.txtEndDate, 2031, 0, 9);
        assertEquals("Please ensure end date is not less than start date ", ShadowToast.getTextOfLatestToast());
        submitSays("Enter end date");
        pickDate(form, R.id.txtEndDate, 2031, 0, 12);
        plans(0);
        // Position 0 is the placeholder, so the plan check still refuses.
        submitSays("Select plan");
        plans(2);
        JsonObject event = submitted(name);
        // Day 10 in picker month 0 is stored zero-padded, with month 01.
        assertEquals("2031-01-10", event.get("from_date").getAsString());
        assertEquals("2031-01-12", event.get("to_date").getAsString());
        // Spinner position 2 arrives as event_plan_id "2".
        assertEquals("2", event.get("event_plan_id").getAsString());
    }

    @Test
    public void eventWithAPhotoUploadsItFirst() throws Exception {
        String name = "Photo " + System.nanoTime();
        fill(name, "20", "21");
        plans(1);
        // Permissions are granted before the photo click, so the button goes straight to the
        // content picker asserted next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        form.findViewById(R.id.edtPhoto).performClick();
        Intent ask = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        File png = new File(form.getCacheDir(), "chosen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri chosen = Uri.parse("content://pictures.test/chosen.png");
        // registerInputStreamSupplier calls the supplier on each open, so the form gets a fresh
        // stream however many times it reads the image.
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(chosen, () -> {
            try {
                return new FileInputStream(png);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(form).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(chosen));
        // The preview turning visible marks that the chosen image was read.
        Wait.until(() -> form.findViewById(R.id.setImage).getVisibility() == View.VISIBLE);
        // submitted waits for the form to close, so the photo's upload and the event save have
        // both finished before the image field is read.
        String image = submitted(name).get("image").getAsString();
        // The picked PNG ends up stored under a .jpg name; the message argument shows the actual
        // value if it does not.
        assertTrue(image, image.endsWith(".jpg"));
    }
}
