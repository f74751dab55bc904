/*
 * Shows the category fragment in the dashboard and checks that its root view is black and shows
 * the category title in exactly one view.
 */
package com.welrinia.bhagwan.fragments.category;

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
public class FragmentCategoryTest {

    @Test
    public void categoryPageShowsOnBlack() {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        FragmentCategory category = FragmentCategory.newInstance(0);
        dash.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, category).addToBackStack("root_fragment").commit();
        shadowOf(Looper.getMainLooper()).idle();
        View root = category.getView();
        // The background is cast to ColorDrawable, so a different background type fails the test
        // here, not just the color comparison.
        assertEquals(dash.getColor(R.color.orBLACK), ((ColorDrawable) root.getBackground()).getColor());
        ArrayList<View> title = new ArrayList<>();
        // The title string from resources is matched as a case-insensitive substring over the
        // whole view tree.
        root.findViewsWithText(title, dash.getString(R.string.category_title), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }
}
