package com.welrinia.bhagwan.front_end_layer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.stripe.android.view.CardInputWidget;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.User_DAO;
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

    private String id;

    /** A new account, logged in, so that paying touches no one else's plan. */
    public static String newUser(String name) throws Exception {
        User_DAO user = new User_DAO();
        user.setEmail(name + System.nanoTime() + "@example.com");
        user.setPassword("pay-pass");
        user.setUsername(name);
        user.setX_API_KEY(Config.X_API_KEY);
        String id = new MyApplication().getAPIInstance().userSignUp(user).execute().body().get("message").getAsString();
        SharedPreferenceManager.getInstance().writeString("id", id);
        SharedPreferenceManager.getInstance().writeString("username", name);
        SharedPreferenceManager.getInstance().writeString("email", user.getEmail());
        return id;
    }

    public static void enterCard(Activity activity) {
        CardInputWidget card = activity.findViewById(R.id.card_input_widget);
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2034);
        card.setCvcCode("123");
    }

    private String servedStatus() throws Exception {
        return new MyApplication().getAPIInstance().subscriptionInfoByUserId(Config.X_API_KEY, id).execute()
                .body().get("subscriptionStatus").getAsString();
    }

    private PaymentActivity payWithCard() {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class,
                new Intent().putExtra("myCode", "2")).setup().get();
        Wait.until(() -> "1".equals(SharedPreferenceManager.getInstance().readString("KEY_IS_SUBSCRIBE", "")));
        enterCard(activity);
        activity.findViewById(R.id.saveCard).performClick();
        Wait.until(() -> "Enter valid card details..".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    @Before
    public void logIn() throws Exception {
        id = newUser("Payer");
        DashBoardActivity.isPaymentDone = false;
    }

    @Test
    public void choosingAPlanOpensThePaymentForIt() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dashboard.subscribeCall();
        Intent choose = shadowOf(dashboard).getNextStartedActivity();
        ChooseActivity plans = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        plans.findViewById(R.id.butSubs).performClick();
        assertEquals("Choose one plan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plans).getNextStartedActivity());
        plans.findViewById(R.id.layTwo).performClick();
        plans.findViewById(R.id.butSubs).performClick();
        Intent pay = shadowOf(plans).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        assertEquals("$ 20.0(USD) / ₹ 1500", ((TextView) payment.findViewById(R.id.txt_amaount)).getText().toString());
    }

    @Test
    public void cardIsRefusedAndThePlanStaysUnpaid() throws Exception {
        PaymentActivity activity = payWithCard();
        assertTrue(!activity.isFinishing());
        assertEquals("1", servedStatus());
        assertEquals("1", SharedPreferenceManager.getInstance().readString("KEY_IS_SUBSCRIBE", ""));
    }

    @Test
    public void refusedRecordShowsTheFailureDialog() throws Exception {
        PaymentActivity activity = payWithCard();
        activity.updateSubscriptionStatusAPICall(""); // no card token
        Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("Failed: "));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.butHome).performClick();
        assertTrue(!dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("1", servedStatus());
    }

    @Test
    public void paidPlanIsRecordedAndLeadsToTheDashboard() throws Exception {
        PaymentActivity activity = payWithCard();
        // test code alone stands for a card the billing service accepted
        activity.updateSubscriptionStatusAPICall("tok_test_" + System.nanoTime());
        Wait.until(() -> DashBoardActivity.isPaymentDone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txtMssSub)).getText().toString().startsWith("Subscribed until"));
        assertEquals("2", servedStatus());
        assertEquals("2", SharedPreferenceManager.getInstance().readString("KEY_IS_SUBSCRIBE", ""));
        dialog.findViewById(R.id.butHome).performClick();
        assertEquals(DashBoardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
