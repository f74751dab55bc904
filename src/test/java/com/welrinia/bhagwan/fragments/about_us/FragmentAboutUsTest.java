/*
 * Shows the about-us fragment in the dashboard and checks that its root view has a black
 * background and holds the about-us text exactly once.
 */
package com.welrinia.bhagwan.fragments.about_us;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FragmentAboutUsTest {

    @Test
    public void aboutUsShowsItsTextOnBlack() {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        FragmentAboutUs about = FragmentAboutUs.newInstance(0);
        dash.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, about).addToBackStack("root_fragment").commit();
        shadowOf(Looper.getMainLooper()).idle();
        View root = about.getView();
        // The root's background must be a ColorDrawable, or this cast fails. It is compared with
        // the resolved orBLACK color.
        assertEquals(dash.getColor(R.color.orBLACK), ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(View.VISIBLE, root.getVisibility());
        ArrayList<View> text = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the search string, ignoring case,
        // so exactly one match means the text appears in one view only.
        root.findViewsWithText(text, dash.getString(R.string.about_us_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, text.size());
    }
}
