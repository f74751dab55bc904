package com.welrinia.bhagwan.front_end_layer.activities.sign_up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.terms_and_conditions.ActivityTermsAndConditions;
import com.welrinia.bhagwan.models.User_DAO;
import com.welrinia.bhagwan.retrofit.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.view.inputmethod.CompletionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityNewTest {

    private final String email = "new" + System.nanoTime() + "@example.com";

    /** Wait.until, letting the clock run so that layout passes (spinner selections) happen. */
    public static void settle(java.util.function.BooleanSupplier condition) {
        Wait.until(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Lets every request and what its reply starts finish. */
    public static void quiet() {
        Dispatcher calls = ((OkHttpClient) new MyApplication().getRetrofitInstance().callFactory()).dispatcher();
        settle(() -> {
            if (calls.runningCallsCount() > 0) {
                return false;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return calls.runningCallsCount() == 0;
        });
    }

    /** The sign-up form filled in, with country and state picked from the served lists. */
    static <A extends Activity> A form(Class<A> type, String email, String mobile, int india, int state) {
        A activity = Robolectric.buildActivity(type).setup().get();
        Spinner country = activity.findViewById(R.id.spCountry);
        Spinner states = activity.findViewById(R.id.spState);
        AutoCompleteTextView city = activity.findViewById(R.id.atxtCity);
        quiet(); // each placeholder row ("Select ...") loads the next list too
        assertEquals("India", ((TextView) country.getAdapter().getView(india, null, country).findViewById(R.id.txtItemName)).getText().toString());
        ((EditText) activity.findViewById(R.id.edt_User_Name)).setText("Mira");
        ((EditText) activity.findViewById(R.id.edt_Email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_Password)).setText("mira-pass");
        ((EditText) activity.findViewById(R.id.edt_Mobile)).setText(mobile);
        country.setSelection(india);
        quiet();
        assertEquals(3, states.getAdapter().getCount());
        if (state > 0) {
            states.setSelection(state);
            quiet();
            city.requestFocus();
            city.setText("pu");
            settle(() -> city.getAdapter().getCount() == 1);
            city.showDropDown();
            settle(city::isPopupShowing);
            city.onCommitCompletion(new CompletionInfo(0, 0, null)); // taps row 0
            assertEquals("Pune", city.getText().toString());
        }
        return activity;
    }

    /** The account as the stand-in holds it, read through the app's own log-in call. */
    public static JsonObject served(String email, String password) throws Exception {
        User_DAO user = new User_DAO();
        user.setEmail(email);
        user.setPassword(password);
        user.setX_API_KEY(Config.X_API_KEY);
        JsonObject body = new MyApplication().getAPIInstance().userLogin(user).execute().body();
        return body.get("error").getAsInt() == 0 ? body.getAsJsonObject("respon") : null;
    }

    /** The message dialog, once it shows (the progress dialog comes first). */
    static Dialog shownDialog() {
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogMessage) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signUpWithPlaceChosenFromTheServedLists() throws Exception {
        SignUpActivityNew activity = form(SignUpActivityNew.class, email, "9812345678", 1, 1);
        activity.findViewById(R.id.butSignUp).performClick();
        Dialog dialog = shownDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txtDialogMessage)).getText().toString().contains("Registration successful"));
        JsonObject user = served(email, "mira-pass");
        assertEquals("1", user.get("country_id").getAsString());
        assertEquals("1", user.get("state_id").getAsString());
        assertEquals("Pune", user.get("city").getAsString());
        assertEquals("9812345678", user.get("phone_number").getAsString());

        dialog.findViewById(R.id.butYes).performClick();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertTrue(mail.hasCategory(Intent.CATEGORY_APP_EMAIL));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortMobileAndUnchosenStateAreRefused() throws Exception {
        SignUpActivityNew activity = form(SignUpActivityNew.class, email, "98123", 1, 0);
        activity.findViewById(R.id.butSignUp).performClick();
        assertEquals("Enter valid number", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_Mobile)).setText("9812345678");
        activity.findViewById(R.id.butSignUp).performClick();
        assertEquals("Please select  state", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(served(email, "mira-pass"));
    }

    @Test
    public void signUpWithAvatarUploadsIt() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SignUpActivityNew activity = form(SignUpActivityNew.class, email, "9812345678", 1, 1);
        activity.findViewById(R.id.butAvatar).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media.test/images/avatar.png");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        activity.findViewById(R.id.butSignUp).performClick();
        shownDialog();
        String photo = served(email, "mira-pass").get("profile_photo").getAsString();
        assertNotEquals("", photo);
        okhttp3.Response file = new OkHttpClient().newCall(new Request.Builder().url(Config.BASE_PROFILE_PIC + photo).build()).execute();
        assertEquals(200, file.code());
        assertTrue(file.body().bytes().length > 0);
    }

    @Test
    public void emailAlreadyTakenIsRefused() {
        SignUpActivityNew activity = form(SignUpActivityNew.class, "asha@example.com", "9812345678", 1, 1);
        activity.findViewById(R.id.butSignUp).performClick();
        Wait.until(() -> "\"Email already exists\"".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogMessage));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void termsLinkShowsTheTerms() {
        SignUpActivityNew activity = Robolectric.buildActivity(SignUpActivityNew.class).setup().get();
        activity.findViewById(R.id.txtTerms).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityTermsAndConditions.class.getName(), terms.getComponent().getClassName());
        ActivityTermsAndConditions shown = Robolectric.buildActivity(ActivityTermsAndConditions.class, terms).setup().get();
        assertTrue(shadowOf((android.webkit.WebView) shown.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Terms and Conditions"));
    }
}
