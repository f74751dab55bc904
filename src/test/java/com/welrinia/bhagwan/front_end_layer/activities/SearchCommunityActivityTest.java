/*
 * Robolectric tests of community search, opened from a fresh dashboard's communities screen for a
 * given user, with communities created on the server through the Communities helpers. One test
 * checks that user 2 finds user 1's community by name and sends a join request that the server
 * records. The other checks that a user's own community is left out of the results.
 */
package com.welrinia.bhagwan.front_end_layer.activities;

import static com.welrinia.bhagwan.Communities.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SearchCommunityActivityTest {

    /** user opens the search from the communities screen. */
    private SearchCommunityActivity search(String user) {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        return starts(dash, communities(dash, user).getView().findViewById(R.id.btnSearchCommunity), SearchCommunityActivity.class);
    }

    @Test
    public void userFindsACommunityAndAsksToJoin() throws Exception {
        // unique gives a name that no earlier run has used, so the search can narrow to exactly
        // one row.
        String name = unique("Joinable"), id = create("1", name);
        SearchCommunityActivity search = search("2");
        RecyclerView grid = search.findViewById(R.id.listViewMembers);
        // The first non-empty load is awaited before typing, so the filter acts on loaded rows and
        // not on an empty grid.
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        ((EditText) search.findViewById(R.id.editSearch)).setText(name);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1 && row(grid, name) != null);
        row(grid, name).findViewById(R.id.imgWall).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Join Community", ((TextView) ask.findViewById(R.id.txtDialogTitle)).getText().toString());
        ask.findViewById(R.id.butYes).performClick();
        Wait.until(() -> !ask.isShowing());
        assertEquals("Request sent to the community admin", ShadowToast.getTextOfLatestToast());
        // The join request is read back from the server for user 2 and this community name.
        assertEquals("1", of("2", name).get("action").getAsString());
    }

    @Test
    public void ownCommunitiesAreNotOffered() throws Exception {
        String name = unique("Mine"), other = unique("Not mine");
        create("2", name);
        create("1", other);
        SearchCommunityActivity search = search("2");
        RecyclerView grid = search.findViewById(R.id.listViewMembers);
        // Seeing the other user's community first shows that results have loaded, so the absence
        // of the user's own community is meaningful.
        Wait.until(() -> grid.getAdapter() != null && row(grid, other) != null);
        assertNull(row(grid, name));
    }
}
