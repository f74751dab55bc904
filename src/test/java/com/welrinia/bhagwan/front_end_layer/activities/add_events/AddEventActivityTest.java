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

    private AddEventActivity form;

    /** Adds an event of user 1 straight through the app's API (set-up for other tests). */
    public static void addEvent(String name) {
        AddEventRequest r = new AddEventRequest();
        r.setUserId("1");
        r.setEvent_plan_id("1");
        r.setName(name);
        r.setAddress("Test Hall");
        r.setFromDate("2031-05-01");
        r.setToDate("2031-05-02");
        r.setWebsite_link("");
        r.setImage("");
        try {
            assertTrue(new MyApplication().getAPIInstance().addEvent(Config.X_API_KEY, r).execute().isSuccessful());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void pickDate(Activity form, int field, int year, int month, int day) {
        form.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void openFromTheEventsScreen() {
        SharedPreferenceManager.getInstance().writeString("id", "1");
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        FragmentEvents events = FragmentEvents.newInstance(0);
        dash.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, events).commitNow();
        events.getView().findViewById(R.id.btnAddEvent).performClick();
        form = Robolectric.buildActivity(AddEventActivity.class, shadowOf(dash).getNextStartedActivity()).setup().get();
    }

    private void submitSays(String toast) {
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void set(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private Spinner plans() {
        Spinner plans = form.findViewById(R.id.spCountry);
        Wait.until(() -> plans.getAdapter() != null);
        return plans;
    }

    private void choosePlan(int position) {
        Spinner plans = plans();
        plans.setSelection(position);
        plans.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        plans.layout(0, 0, 480, 100);
        Wait.until(() -> plans.getSelectedItemPosition() == position);
    }

    @Test
    public void plansAreListedAfterThePlaceholder() {
        Spinner plans = plans();
        assertEquals("Add event", ((TextView) form.findViewById(R.id.txtTitleToolbar)).getText().toString());
        assertEquals("Select Plan", ((TextView) plans.getAdapter().getView(0, null, plans)).getText().toString());
        assertEquals("Basic 0 INR", ((TextView) plans.getAdapter().getView(1, null, plans)).getText().toString());
        assertEquals("Featured 500 INR", ((TextView) plans.getAdapter().getView(2, null, plans)).getText().toString());
    }

    @Test
    public void eachEmptyFieldIsRefusedThenTheEventIsAdded() {
        String name = "Added " + System.nanoTime();
        submitSays("Enter event name");
        set(R.id.edtEventName, name);
        submitSays("Enter event address");
        set(R.id.edtEventAddr, "Town Hall");
        submitSays("Enter start date");
        pickDate(form, R.id.txtStartDate, 2031, 0, 10);
        assertEquals("2031-01-10", ((TextView) form.findViewById(R.id.txtStartDate)).getText().toString());
        submitSays("Enter end date");
        pickDate(form, R.id.txtEndDate, 2031, 0, 9);
        assertEquals("Please ensure end date is not less than start date ", ShadowToast.getTextOfLatestToast());
        submitSays("Enter end date");
        pickDate(form, R.id.txtEndDate, 2031, 0, 12);
        choosePlan(0);
        submitSays("Select plan");
        choosePlan(2);
        form.findViewById(R.id.btnSubmit).performClick();
        Wait.until(form::isFinishing);
        assertEquals("Event added to list", ShadowToast.getTextOfLatestToast());
        JsonElement event = find(name);
        assertEquals("2031-01-12", event.getAsJsonObject().get("to_date").getAsString());
        assertEquals("2", event.getAsJsonObject().get("event_plan_id").getAsString());
    }

    @Test
    public void eventWithAPhotoUploadsItFirst() throws Exception {
        String name = "Photo " + System.nanoTime();
        set(R.id.edtEventName, name);
        set(R.id.edtEventAddr, "River Bank");
        pickDate(form, R.id.txtStartDate, 2031, 5, 1);
        pickDate(form, R.id.txtEndDate, 2031, 5, 1);
        choosePlan(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        form.findViewById(R.id.edtPhoto).performClick();
        Intent ask = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        File picture = new File(form.getCacheDir(), "chosen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri chosen = Uri.parse("content://pictures.test/chosen.png");
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(chosen, () -> {
            try {
                return new FileInputStream(picture);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(form).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(chosen));
        Wait.until(() -> form.findViewById(R.id.setImage).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.btnSubmit).performClick();
        Wait.until(form::isFinishing);
        assertEquals("Event added to list", ShadowToast.getTextOfLatestToast());
        String image = find(name).getAsJsonObject().get("image").getAsString();
        assertTrue(image, image.endsWith(".jpg"));
    }

    private static JsonElement find(String name) {
        try {
            for (JsonElement e : new MyApplication().getAPIInstance().getAllEventsByUSerID(Config.X_API_KEY, "1")
                    .execute().body().getAsJsonArray("resultObject")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                    return e;
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no event " + name);
    }
}
