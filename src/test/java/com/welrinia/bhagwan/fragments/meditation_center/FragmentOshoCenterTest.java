/*
 * Tests the meditation centers screen. Each test instance builds its own dashboard, and open()
 * places a fragment on the back stack, then idles the main looper so the commit takes effect.
 * choose() selects country and state spinner items by their text. The first test finds a center in
 * the result list and checks its dial and website intents. The second checks the country list
 * after leaving the screen and coming back.
 */
package com.welrinia.bhagwan.fragments.meditation_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.fragments.about_us.FragmentAboutUs;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentOshoCenterTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh dashboard.
     */
    private final DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

    private void open(androidx.fragment.app.Fragment fragment) {
        // addToBackStack lets the second test pop back to the centers screen.
        dash.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, fragment).addToBackStack("root_fragment").commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the first adapter item equal to name, then idles the looper so the selection
     * listener runs. If no item matches, it fails with an AssertionError naming the missing entry.
     */
    private void choose(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    @Test
    public void centersByCountryAndStateThenDialAndWebsite() {
        open(FragmentOshoCenter.newInstance(0));
        Spinner country = dash.findViewById(R.id.contry);
        Spinner state = dash.findViewById(R.id.state);
        Wait.until(() -> country.getAdapter() != null);
        // Item 0 is a prompt, not a country.
        assertEquals("Select Country", country.getAdapter().getItem(0));
        choose(country, "India");
        // A count above 1 means real states have arrived beyond the prompt.
        Wait.until(() -> state.getAdapter() != null && state.getAdapter().getCount() > 1);
        // Pending work is let finish first, so the state selection is the last update before the
        // list is read.
        Wait.settled();
        choose(state, "Maharashtra");
        RecyclerView list = dash.findViewById(R.id.list);
        // Once centers for the state arrive, the list is shown and the warning is hidden.
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        assertEquals(View.GONE, dash.findViewById(R.id.txtWarn).getVisibility());

        // Rows are scanned by name rather than position; if no row matches, lotus stays null and
        // the click below throws.
        View lotus = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Lotus Meditation Center".equals(((TextView) list.getChildAt(i).findViewById(R.id.Name)).getText().toString())) {
                lotus = list.getChildAt(i);
            }
        }
        lotus.findViewById(R.id.imgCall).performClick();
        Intent dial = shadowOf(dash).getNextStartedActivity();
        // The call button opens the dialer with the center's number; it does not place the call
        // directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+91 20 5550101"), dial.getData());
        lotus.findViewById(R.id.Website).performClick();
        Intent site = shadowOf(dash).getNextStartedActivity();
        // The website button opens the center's address through a view intent.
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("https://lotus.example"), site.getData());
    }

    @Test
    public void comingBackToCentersOffersEachCountryOnce() {
        open(FragmentOshoCenter.newInstance(0));
        Wait.until(() -> ((Spinner) dash.findViewById(R.id.contry)).getAdapter() != null);
        // Replacing the centers screen with another one and popping back rebuilds the centers
        // view.
        open(FragmentAboutUs.newInstance(0));
        dash.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner country = dash.findViewById(R.id.contry);
        Wait.until(() -> country.getAdapter() != null);
        // Three items, the prompt included, are expected; filling the list again on return without
        // clearing it would give more.
        assertEquals(3, country.getAdapter().getCount());
    }
}
