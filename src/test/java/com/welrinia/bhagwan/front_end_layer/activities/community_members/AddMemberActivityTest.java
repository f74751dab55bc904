/*
 * Follows one invitation across two users. User 1 creates a community and opens its members
 * screen. AddMemberActivity finds a freshly registered account by email and sends it an
 * invitation. The stored id then switches to that account, and a new dashboard shows its
 * invitation badge. The invitee is first invited to a second community as well, so the badge
 * starts at 2 and accepting this one must bring it to exactly 1.
 */
package com.welrinia.bhagwan.front_end_layer.activities.community_members;

import static com.welrinia.bhagwan.Communities.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class AddMemberActivityTest {

    @Test
    public void ownerInvitesFromTheMembersScreenAndTheInviteeAcceptsFromTheBadge() throws Exception {
        // The id is read right after newUser and before anything overwrites the "id" preference.
        String email = Accounts.newUser("Invitee"), invitee = SharedPreferenceManager.getInstance().readString("id", "");
        String name = unique("Invites"), id = create("1", name);
        invite(create("1", unique("Other")), "1", invitee);
        open("1", id, "1");
        DashBoardActivity owner = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        View addFriends = membersScreen(owner, name).getView().findViewById(R.id.img_notification);
        AddMemberActivity screen = starts(owner, addFriends, AddMemberActivity.class);
        ((EditText) screen.findViewById(R.id.editSearch)).setText(email);
        RecyclerView users = screen.findViewById(R.id.listViewSearchMembers);
        // Search results arrive asynchronously after the email is typed, so the row may not exist
        // yet.
        Wait.until(() -> row(users, email) != null);
        row(users, email).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Add Friend", ((TextView) ask.findViewById(R.id.txtDialogTitle)).getText().toString());
        // The dialog closes only after the invitation call, hence the wait on its visibility.
        ask.findViewById(R.id.butYes).performClick();
        Wait.until(() -> !ask.isShowing());
        assertEquals("Invitation sent", ShadowToast.getTextOfLatestToast());

        // Switching the stored id before building the second dashboard makes it load as the
        // invitee.
        SharedPreferenceManager.getInstance().writeString("id", invitee);
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TextView badge = dash.findViewById(R.id.txtBadge);
        // Waits for both visibility and the count, since the badge can show before the invitations
        // are counted.
        Wait.until(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        badge.performClick();
        RecyclerView invitations = ShadowDialog.getLatestDialog().findViewById(R.id.peopleList);
        row(invitations, name).findViewById(R.id.butAccept).performClick();
        // The count and the row both change, so this wait covers the list refresh after the accept
        // call.
        Wait.until(() -> "1".equals(badge.getText().toString()) && row(invitations, name) == null);
        assertEquals("Request accepted", ShadowToast.getTextOfLatestToast());
        // The invitee's record for the community now carries action "2", the value the creator's
        // record has in the add-community test.
        assertEquals("2", of(invitee, name).get("action").getAsString());
    }
}
