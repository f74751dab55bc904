/*
 * Drives the sign-up form under Robolectric, then checks the result three ways: a toast, the
 * message dialog, or what Accounts.served returns for the email and password used. form fills
 * every field and picks country, state and city from lists the activity loads, waiting through
 * quiet and settle between steps. form and shownDialog are static because SignUpActivityTest
 * reuses them with the older activity class.
 */
package com.welrinia.bhagwan.front_end_layer.activities.sign_up;

import static com.welrinia.bhagwan.Accounts.quiet;
import static com.welrinia.bhagwan.Accounts.served;
import static com.welrinia.bhagwan.Accounts.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.inputmethod.CompletionInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.fragments.terms_and_conditions.ActivityTermsAndConditions;
import com.welrinia.bhagwan.retrofit.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityNewTest {

    /**
     * System.nanoTime makes the address new on each run, so sign-up does not collide with an
     * account that an earlier run created.
     */
    private final String email = "new" + System.nanoTime() + "@example.com";

    /** The form filled in, country and state picked from the served lists, city from the suggestions. */
    static <A extends Activity> A form(Class<A> type, String email, String mobile, int india, int state) {
        A activity = Robolectric.buildActivity(type).setup().get();
        Spinner country = activity.findViewById(R.id.spCountry);
        Spinner states = activity.findViewById(R.id.spState);
        AutoCompleteTextView city = activity.findViewById(R.id.atxtCity);
        quiet(); // each "Select ..." row loads the next list too
        // Checks that the caller's index really points at India, so a form that orders countries
        // differently fails here rather than at the server.
        assertEquals("India", ((TextView) country.getAdapter().getView(india, null, country)).getText().toString());
        ((EditText) activity.findViewById(R.id.edt_User_Name)).setText("Mira");
        ((EditText) activity.findViewById(R.id.edt_Email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_Password)).setText("mira-pass");
        ((EditText) activity.findViewById(R.id.edt_Mobile)).setText(mobile);
        country.setSelection(india);
        quiet();
        // With state 0 the spinner stays on its first row and no city is typed, which is the
        // unchosen-state case that shortMobileAndUnchosenStateAreRefused uses.
        assertEquals(3, states.getAdapter().getCount());
        if (state > 0) {
            states.setSelection(state);
            quiet();
            city.requestFocus();
            city.setText("pu");
            // Typing "pu" asks for city suggestions, and the wait ends once exactly one suggestion
            // is in the adapter.
            settle(() -> city.getAdapter().getCount() == 1);
            city.showDropDown();
            // onCommitCompletion acts only while the popup is showing, so this wait must finish
            // before the tap below.
            settle(city::isPopupShowing);
            city.onCommitCompletion(new CompletionInfo(0, 0, null)); // taps row 0
            assertEquals("Pune", city.getText().toString());
        }
        return activity;
    }

    /** The message dialog, once it shows (the progress dialog comes first). */
    static Dialog shownDialog() {
        // getLatestDialog changes as dialogs open, so the loop ends only once the newest dialog
        // carries the message view.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogMessage) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signUpWithPlaceChosenFromTheServedLists() throws Exception {
        // India is country row 1 and the first state is state row 1, so the saved country_id and
        // state_id checked below are both "1".
        SignUpActivityNew activity = form(SignUpActivityNew.class, email, "9812345678", 1, 1);
        Spinner country = activity.findViewById(R.id.spCountry);
        assertEquals("Select Country", ((TextView) country.getAdapter().getView(0, null, country)).getText().toString());
        activity.findViewById(R.id.butSignUp).performClick();
        Dialog dialog = shownDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txtDialogMessage)).getText().toString().contains("Registration successful"));
        JsonObject user = served(email, "mira-pass");
        assertEquals("1", user.get("country_id").getAsString());
        assertEquals("1", user.get("state_id").getAsString());
        assertEquals("Pune", user.get("city").getAsString());
        assertEquals("9812345678", user.get("phone_number").getAsString());
        dialog.findViewById(R.id.butYes).performClick();
        // Runs main-looper tasks posted up to 2.5 seconds ahead, so work that the Yes button
        // delays has run before the checks.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_EMAIL));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortMobileAndUnchosenStateAreRefused() throws Exception {
        // The five-digit "98123" is refused first; the state check is reached only after the
        // number passes, as the second toast shows.
        SignUpActivityNew activity = form(SignUpActivityNew.class, email, "98123", 1, 0);
        activity.findViewById(R.id.butSignUp).performClick();
        assertEquals("Enter valid number", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_Mobile)).setText("9812345678");
        activity.findViewById(R.id.butSignUp).performClick();
        assertEquals("Please select  state", ShadowToast.getTextOfLatestToast());
        // quiet lets pending work finish, so a null from served means no account was made rather
        // than a slow one.
        quiet();
        assertNull(served(email, "mira-pass"));
    }

    @Test
    public void aSevenDigitMobileIsSaved() throws Exception {
        // Seven digits are accepted, while the five digits of the previous test are refused.
        SignUpActivityNew activity = form(SignUpActivityNew.class, email, "9812345", 1, 1);
        activity.findViewById(R.id.butSignUp).performClick();
        shownDialog();
        assertEquals("9812345", served(email, "mira-pass").get("phone_number").getAsString());
    }

    @Test
    public void signUpWithAvatarUploadsIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Granting both permissions beforehand lets the test expect the picker intent as the next
        // activity started for result.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SignUpActivityNew activity = form(SignUpActivityNew.class, email, "9812345678", 1, 1);
        activity.findViewById(R.id.butAvatar).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media.test/images/avatar.png");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // Hands the picked Uri back as if the picker returned it; the content resolver shadow
        // serves the 64x48 PNG bytes for it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        activity.findViewById(R.id.butSignUp).performClick();
        shownDialog();
        String photo = served(email, "mira-pass").get("profile_photo").getAsString();
        // A positive Content-Length shows the uploaded photo can be fetched from the profile
        // picture base URL.
        assertTrue(new URL(Config.BASE_PROFILE_PIC + photo).openConnection().getContentLength() > 0); // served
    }

    @Test
    public void emailAlreadyTakenIsRefused() {
        SignUpActivityNew activity = form(SignUpActivityNew.class, "asha@example.com", "9812345678", 1, 1);
        activity.findViewById(R.id.butSignUp).performClick();
        // The expected toast includes the double quotes around the message.
        Wait.until(() -> "\"Email already exists\"".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog has no message view, so no success dialog followed the progress
        // dialog.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogMessage));
    }

    @Test
    public void termsLinkShowsTheTerms() {
        SignUpActivityNew activity = Robolectric.buildActivity(SignUpActivityNew.class).setup().get();
        activity.findViewById(R.id.txtTerms).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityTermsAndConditions.class.getName(), terms.getComponent().getClassName());
        // Builds the terms activity from the intent the link started, then reads what its WebView
        // loaded through loadDataWithBaseURL.
        WebView page = Robolectric.buildActivity(ActivityTermsAndConditions.class, terms).setup().get().findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Terms and Conditions"));
    }
}
