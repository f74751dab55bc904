/*
 * Covers the two refusals of the forgot-password dialog opened from LoginActivity. A malformed
 * address is refused with an immediate toast. A well-formed address that matches no account is
 * refused after the server replies. The dialog stays open in both cases.
 */
package com.welrinia.bhagwan.front_end_layer.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void invalidOrUnknownEmailKeepsTheDialogOpen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.txtForgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("asha@example");
        dialog.findViewById(R.id.butYes).performClick();
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("nobody" + System.nanoTime() + "@example.com");
        dialog.findViewById(R.id.butYes).performClick();
        // This toast follows the network reply, so it is waited for rather than read at once.
        Wait.until(() -> "No account found for this email".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }
}
