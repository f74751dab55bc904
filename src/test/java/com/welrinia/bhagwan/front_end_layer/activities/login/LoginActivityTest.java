/*
 * Tests LoginActivity from launch to the dashboard. login builds a fresh activity, fills both
 * fields and presses the login button, returning before any network reply, so callers wait on
 * isFinishing or a toast. The seeded account's case checks that a successful login stores id,
 * email and the "00" key in SharedPreferenceManager and starts DashBoardActivity. The other cases
 * cover the launcher entry, an empty email, a wrong password and a successful password reset.
 */
package com.welrinia.bhagwan.front_end_layer.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_Email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_Password)).setText(password);
        activity.findViewById(R.id.butLogin).performClick();
        return activity;
    }

    @Test
    public void launcherOpensTheLoginForm() {
        // The manifest's launcher entry must resolve to LoginActivity, and the application object
        // must be MyApplication.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Built from the launcher intent, so the screen is checked as reached from the home
        // screen.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        for (int id : new int[]{R.id.edt_Email, R.id.edt_Password, R.id.butLogin, R.id.butSignUp, R.id.txtForgotPassword}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void emptyEmailIsRefusedAndNothingIsSent() {
        LoginActivity activity = login("", "secret");
        // The empty email is refused before any request, so no dialog was shown and no activity
        // started.
        assertEquals("Enter valid email id", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void seedUserLogsInAndOpensTheDashboard() {
        LoginActivity activity = login("asha@example.com", "asha-pass-1");
        // The activity finishes only after the login reply, so the started intent and stored
        // values are read after this wait.
        Wait.until(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SharedPreferenceManager.getInstance().readString("id", ""));
        assertEquals("asha@example.com", SharedPreferenceManager.getInstance().readString("email", ""));
        // Besides id and email, login stores "1" under the "00" key.
        assertEquals("1", SharedPreferenceManager.getInstance().readString("00", ""));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity activity = login("asha@example.com", "wrong");
        // The refusal arrives after the server reply, so the wait is on the toast text itself.
        Wait.until(() -> "Incorrect credentials".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordClosesItsDialogWithTheMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.txtForgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("asha@example.com");
        dialog.findViewById(R.id.butYes).performClick();
        // A known address closes the dialog once the reset request succeeds, whereas an unknown
        // one leaves it open.
        Wait.until(() -> !dialog.isShowing());
        assertEquals("Password reset link sent to your email !", ShadowToast.getTextOfLatestToast());
    }
}
