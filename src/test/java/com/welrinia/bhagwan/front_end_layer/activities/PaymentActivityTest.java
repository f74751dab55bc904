/*
 * Robolectric tests of choosing and paying for a subscription plan, with a new account for each
 * test. One walks from the dashboard's subscribe call through the plan screen, which will not go
 * on until a plan is chosen, to the payment screen showing the plan's price. The other two reach
 * the point where the card entry is refused, then call updateSubscriptionStatusAPICall directly.
 * An empty token leaves the served status at 1 and shows a home button that starts nothing. A
 * fresh token records status 2 on the server and in preferences, and its home button leads to the
 * dashboard.
 */
package com.welrinia.bhagwan.front_end_layer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welrinia.bhagwan.Accounts;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void logIn() throws Exception {
        Accounts.newUser("Payer"); // paying touches no one else's plan
        // isPaymentDone is static and one test waits for it to turn true, so it is reset before
        // each test.
        DashBoardActivity.isPaymentDone = false;
    }

    private String servedStatus() throws Exception {
        // Asks the server for the plan status of the user id held in preferences.
        return new MyApplication().getAPIInstance().subscriptionInfoByUserId(Config.X_API_KEY,
                SharedPreferenceManager.getInstance().readString("id", "")).execute().body().get("subscriptionStatus").getAsString();
    }

    /** Six months paid by card: the billing service refuses the card. */
    private PaymentActivity payWithCard() {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("myCode", "2")).setup().get();
        // The screen first stores status 1 under KEY_IS_SUBSCRIBE, and the card is entered only
        // after that.
        Wait.until(() -> "1".equals(SharedPreferenceManager.getInstance().readString("KEY_IS_SUBSCRIBE", "")));
        Accounts.enterCard(activity);
        activity.findViewById(R.id.saveCard).performClick();
        Wait.until(() -> "Enter valid card details..".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    @Test
    public void choosingAPlanOpensThePaymentForIt() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // subscribeCall starts the plan screen, which the test then builds from the started
        // intent.
        dashboard.subscribeCall();
        ChooseActivity plans = Robolectric.buildActivity(ChooseActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        plans.findViewById(R.id.butSubs).performClick();
        assertEquals("Choose one plan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plans).getNextStartedActivity());
        // layTwo selects a plan; only after that does the subscribe button start the payment
        // screen.
        plans.findViewById(R.id.layTwo).performClick();
        plans.findViewById(R.id.butSubs).performClick();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        assertEquals("$ 20.0(USD) / ₹ 1500", ((TextView) payment.findViewById(R.id.txt_amaount)).getText().toString());
    }

    @Test
    public void cardIsRefusedAndThePlanStaysUnpaid() throws Exception {
        PaymentActivity activity = payWithCard();
        // A refused card keeps the payment screen open.
        assertFalse(activity.isFinishing());
        assertEquals("1", servedStatus());
        activity.updateSubscriptionStatusAPICall(""); // a record without a card token is refused
        Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("Failed: "));
        Dialog failure = ShadowDialog.getLatestDialog();
        failure.findViewById(R.id.butHome).performClick();
        assertFalse(failure.isShowing());
        // The failure dialog's home button closes the dialog without starting any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("1", servedStatus());
    }

    @Test
    public void paidPlanIsRecordedAndLeadsToTheDashboard() throws Exception {
        PaymentActivity activity = payWithCard();
        activity.updateSubscriptionStatusAPICall("tok_test_" + System.nanoTime()); // test code alone: a card accepted
        // The test waits for the static isPaymentDone flag before it reads the success dialog.
        Wait.until(() -> DashBoardActivity.isPaymentDone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txtMssSub)).getText().toString().startsWith("Subscribed until"));
        assertEquals("2", servedStatus());
        assertEquals("2", SharedPreferenceManager.getInstance().readString("KEY_IS_SUBSCRIBE", ""));
        dialog.findViewById(R.id.butHome).performClick();
        assertEquals(DashBoardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
