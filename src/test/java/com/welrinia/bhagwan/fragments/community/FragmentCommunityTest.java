/*
 * Tests user 1's community grid on the dashboard: opening a community's details, editing it
 * through AddCommunityActivity, and deleting it. Each test creates a community with a unique name,
 * builds a fresh dashboard, finds the row by name and acts on it. Results are checked through
 * preferences, toasts, the toolbar, and the server lookup of() by owner and name.
 */
package com.welrinia.bhagwan.fragments.community;

import static com.welrinia.bhagwan.Communities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.add_community.AddCommunityActivity;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentCommunityTest {

    /** Asha's communities in the grid of the main screen; returns the row of name. */
    private View rowOf(DashBoardActivity dash, String name) {
        // The grid loads user 1's communities after the screen opens, so the row is polled for
        // before it is returned.
        RecyclerView grid = communities(dash, "1").getView().findViewById(R.id.listViewAlbum);
        Wait.until(() -> row(grid, name) != null);
        return row(grid, name);
    }

    @Test
    public void myCommunityIsListedAndOpensItsDetails() throws Exception {
        String name = unique("Sitters"), id = create("1", name);
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        rowOf(dash, name).findViewById(R.id.imgWall).performClick();
        // The click queues a fragment transaction, and it is run at once so the container can be
        // checked.
        dash.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FragmentCommunityDetails);
        // Opening a community stores its id under "comm_id" for the details screen to read.
        assertEquals(id, SharedPreferenceManager.getInstance().readString("comm_id", ""));
        assertEquals(name, ((android.widget.TextView) dash.findViewById(R.id.txtTitleToolbar)).getText().toString());
    }

    @Test
    public void ownerEditsHisCommunity() throws Exception {
        String name = unique("Edit me"), id = create("1", name);
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // The cross mark opens a choice dialog and does not delete straight away.
        rowOf(dash, name).findViewById(R.id.txtCrossMark).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.butYes).performClick(); // "Edit"
        Intent edit = shadowOf(dash).getNextStartedActivity();
        assertEquals(id, edit.getStringExtra("id"));
        AddCommunityActivity form = Robolectric.buildActivity(AddCommunityActivity.class, edit).setup().get();
        // The form is prefilled from the existing community, here the short description "About " +
        // name.
        assertEquals("About " + name, ((EditText) form.findViewById(R.id.editShortDescription)).getText().toString());
        ((EditText) form.findViewById(R.id.editname)).setText(name + " renamed");
        ((EditText) form.findViewById(R.id.editDescription)).setText("Now longer");
        form.findViewById(R.id.butSubmit).performClick();
        // Submitting calls the server, and the form finishes only once the call returns.
        Wait.until(form::isFinishing);
        assertEquals("Community updated", ShadowToast.getTextOfLatestToast());
        // The renamed community keeps the same id, which shows the edit updated it and did not
        // create a new one.
        assertEquals(id, of("1", name + " renamed").get("id").getAsString());
        assertEquals("Now longer", of("1", name + " renamed").get("long_info").getAsString());
    }

    @Test
    public void ownerDeletesHisCommunity() throws Exception {
        String name = unique("Delete me");
        create("1", name);
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        rowOf(dash, name).findViewById(R.id.txtCrossMark).performClick();
        // In the choice dialog the no button is "Delete", and it leads to a second confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.butNo).performClick(); // "Delete"
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.butYes).performClick();
        Wait.until(() -> !sure.isShowing());
        assertEquals("Your community deleted", ShadowToast.getTextOfLatestToast());
        // After deletion, looking the community up by owner and name returns null.
        assertNull(of("1", name));
    }
}
