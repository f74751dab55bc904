/*
 * Checks the two donation routes of the donate screen. One sends the user to a web page through a
 * view intent. The other opens a card form in a separate activity, which must refuse the card and
 * stay open. open() builds a fresh dashboard, replaces its main container with the fragment and
 * drains the main looper so the fragment's view exists before any click.
 */
package com.welrinia.bhagwan.fragments.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.welrinia.bhagwan.Accounts;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.DonateActivity;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonateFragmentTest {

    private DashBoardActivity dashboard;

    private DonateFragment open() {
        dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        DonateFragment fragment = DonateFragment.newInstance(0);
        dashboard.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, fragment).addToBackStack("root_fragment").commit();
        // commit() is asynchronous; without idling the main looper, getView() would still be null
        // when the test clicks.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void payPalOpensTheDonationPageInABrowser() {
        open().getView().findViewById(R.id.imgPayPal).performClick();
        // Robolectric records the started intent instead of launching it, so its action and scheme
        // can be read back.
        Intent browser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
    }

    @Test
    public void cardDonationIsRefusedByTheBillingService() throws Exception {
        // The user must exist before the fragment opens, because the card form is expected to show
        // this name.
        Accounts.newUser("Donor");
        open().getView().findViewById(R.id.imgStripe).performClick();
        Intent card = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DonateActivity.class.getName(), card.getComponent().getClassName());
        // The recorded intent is passed to a new activity controller, so the form receives the
        // same extras the fragment put in.
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class, card).setup().get();
        assertEquals("Donor", ((android.widget.TextView) donate.findViewById(R.id.edt_User_Name)).getText().toString());
        Accounts.enterCard(donate);
        donate.findViewById(R.id.butDonate).performClick();
        // The refusal arrives asynchronously, so the latest toast is polled instead of read once.
        Wait.until(() -> "Enter valid card details..".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused card the form stays open, so the details can be entered again.
        assertFalse(donate.isFinishing());
    }
}
