/*
 * Runs the older sign-up form through SignUpActivityNewTest.form and taps sign-up. It then checks
 * three things: the dashboard was started, the new account's id from Accounts.served was written
 * to SharedPreferenceManager, and "1" was stored under key "00".
 */
package com.welrinia.bhagwan.front_end_layer.activities.sign_up;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.welrinia.bhagwan.Accounts;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Test
    public void signUpLogsInAndOpensTheDashboard() throws Exception {
        String email = "old" + System.nanoTime() + "@example.com";
        // this form lists places in reverse: India is row 2, Maharashtra row 2
        SignUpActivity activity = SignUpActivityNewTest.form(SignUpActivity.class, email, "9812345678", 2, 2);
        activity.findViewById(R.id.butSignUp).performClick();
        // isFinishing turning true marks the sign-up round trip as done, so the started activity
        // and stored values can be read after it.
        Wait.until(activity::isFinishing);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Accounts.served(email, "mira-pass").get("id").getAsString(), SharedPreferenceManager.getInstance().readString("id", ""));
        assertEquals("1", SharedPreferenceManager.getInstance().readString("00", ""));
    }
}
