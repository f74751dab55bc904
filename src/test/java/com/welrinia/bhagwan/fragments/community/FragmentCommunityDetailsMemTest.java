/*
 * Tests the community members screen, where the owner (user 1) answers join requests and removes a
 * friend. Each test creates a community with a unique name, adds members through the Communities
 * helpers, opens the screen and acts on list rows. Results are checked both in the UI (toasts, the
 * friends total, rows) and on the server through the members list. Rows are found by the name they
 * show, which is why user ids are mapped to usernames or the known names "Ravi" and "Mira".
 */
package com.welrinia.bhagwan.fragments.community;

import static com.welrinia.bhagwan.Communities.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.welrinia.bhagwan.Accounts;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentCommunityDetailsMemTest {

    /** Asha opens her community's details and, through her icon there, its friends. */
    private FragmentCommunityDetailsMem show(String name, String community) {
        // Prepares the community for user 1 through Communities.open before the dashboard is
        // built, so the screen reads that state when it opens.
        open("1", community, "1");
        return membersScreen(Robolectric.buildActivity(DashBoardActivity.class).setup().get(), name);
    }

    private void friends(FragmentCommunityDetailsMem f, int n) {
        TextView total = f.getView().findViewById(R.id.txtToatlCount);
        // The total is polled as exact text, so "Total friends 1" does not match while the count
        // is still loading or reads 10.
        Wait.until(() -> ("Total friends " + n).equals(total.getText().toString()));
    }

    /**
     * Scans the server's member list for the user's entry and returns that entry's field, or null
     * when the user is not a member at all.
     */
    private static String member(String community, String user, String key) throws Exception {
        for (JsonElement m : members(community)) {
            if (user.equals(m.getAsJsonObject().get("user_id").getAsString())) {
                return m.getAsJsonObject().get(key).getAsString();
            }
        }
        return null;
    }

    /** The owner answers user's request with button from the Requests tab. */
    private void answer(FragmentCommunityDetailsMem f, String user, int button, String toast) {
        RecyclerView list = f.getView().findViewById(R.id.listViewMembers);
        f.getView().findViewById(R.id.layRequest).performClick();
        // The Requests tab loads asynchronously, so the test waits until the user's row exists and
        // the button on it is visible.
        Wait.until(() -> row(list, user) != null && row(list, user).findViewById(button).getVisibility() == View.VISIBLE);
        row(list, user).findViewById(button).performClick();
        // The toast is the signal that the server call finished.
        Wait.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ownerAcceptsOneRequestAndRejectsAnother() throws Exception {
        // newUser stores the new account's id under "id", which is read straight after.
        Accounts.newUser("Mira");
        String mira = SharedPreferenceManager.getInstance().readString("id", "");
        String name = unique("Requests"), id = create("1", name);
        // Both users join without being accepted yet, so at first only one friend is counted, and
        // accepting Ravi raises it to 2.
        join(id, "1", "2", false);
        join(id, "1", mira, false);
        FragmentCommunityDetailsMem f = show(name, id);
        friends(f, 1);
        answer(f, "Ravi", R.id.butAccept, "Request accepted");
        friends(f, 2);
        answer(f, "Mira", R.id.butReject, "Request rejected");
        // On the server an accepted member ends with action "2" and a rejected one with "3".
        assertEquals("2", member(id, "2", "action"));
        assertEquals("3", member(id, mira, "action"));
    }

    @Test
    public void ownerRemovesAFriendBySwipe() throws Exception {
        String name = unique("Friends"), id = create("1", name);
        join(id, "1", "2", true);
        // The row is found by the shown username, so the user id is mapped to it first.
        String ravi = member(id, "2", "username");
        FragmentCommunityDetailsMem f = show(name, id);
        friends(f, 2);
        RecyclerView list = f.getView().findViewById(R.id.listViewMembers);
        assertEquals(1, list.getItemDecorationCount()); // one swipe handler, however often the list loads
        View row = row(list, ravi);
        // The swipe callback is called directly, with a left direction and the row's adapter
        // position, which skips a real drag gesture.
        f.onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT, list.getChildAdapterPosition(row));
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.butYes).performClick();
        Wait.until(() -> !sure.isShowing());
        assertEquals("Removed from community", ShadowToast.getTextOfLatestToast());
        // Once removed, the user has no member entry, so member() returns null.
        assertNull(member(id, "2", "action"));
        assertNull(row(list, ravi));
    }
}
