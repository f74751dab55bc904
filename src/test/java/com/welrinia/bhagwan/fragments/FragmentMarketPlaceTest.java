/*
 * Opens the marketplace fragment in the dashboard and checks that its product list loads. It finds
 * the "Prayer shawl" product, shows its four pictures in a grid, and checks that tapping one opens
 * a full-screen slider at that picture. Products are searched by scrolling, because a RecyclerView
 * only binds rows that are on screen.
 */
package com.welrinia.bhagwan.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FragmentMarketPlaceTest {

    @Test
    public void productsListAndAProductsPicturesFullScreen() {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dash.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, FragmentMarketPlace.newInstance(0)).addToBackStack("root_fragment").commit();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dash.findViewById(R.id.listViewAlbum);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The warning text stays hidden when the product list has items.
        assertEquals(View.GONE, dash.findViewById(R.id.txtWarn).getVisibility());

        View shawl = null;
        // Each position is scrolled into view and laid out before findViewByPosition, which
        // returns null for rows that are not bound. The loop stops at the first match.
        for (int i = 0; shawl == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if ("Prayer shawl".equals(((TextView) row.findViewById(R.id.pName)).getText().toString())) {
                shawl = row;
            }
        }
        assertNotNull(shawl);
        // For this product the single product image is hidden and its pictures show in the grid
        // instead.
        assertEquals(View.GONE, shawl.findViewById(R.id.imgProduct1).getVisibility());
        GridView grid = shawl.findViewById(R.id.gridList);
        assertEquals(4, grid.getChildCount());

        // Tapping the third picture (index 2) should open the slider at position 2.
        grid.getChildAt(2).findViewById(R.id.imageViewWallImage).performClick();
        Dialog pictures = ShadowDialog.getLatestDialog();
        // Idling lets the dialog's list lay out before its visible position is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView slider = pictures.findViewById(R.id.imgList);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(4, slider.getAdapter().getItemCount());
        assertEquals(2, ((LinearLayoutManager) slider.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
