package com.welrinia.bhagwan.front_end_layer.activities.community_members;

import static com.welrinia.bhagwan.Communities.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.adapter.NotificationAdapter;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.SoretedCommunityData;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AddMemberActivityTest {

    @Test
    public void ownerInvitesAUserWhoAcceptsFromHisNotifications() throws Exception {
        String name = unique("Invites"), id = create("1", name);
        open("1", id, "1");
        AddMemberActivity screen = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        RecyclerView users = screen.findViewById(R.id.listViewSearchMembers);
        Wait.until(() -> row(users, "ravi@example.com") != null);
        row(users, "ravi@example.com").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Add Friend", ((TextView) ask.findViewById(R.id.txtDialogTitle)).getText().toString());
        ask.findViewById(R.id.butYes).performClick();
        Wait.until(() -> !ask.isShowing());
        assertEquals("Invitation sent", ShadowToast.getTextOfLatestToast());

        SharedPreferenceManager.getInstance().writeString("id", "2");
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        SoretedCommunityData invitation = new Gson().fromJson(of("2", name), SoretedCommunityData.class);
        RecyclerView notes = new RecyclerView(dash);
        notes.setLayoutManager(new LinearLayoutManager(dash));
        notes.setAdapter(new NotificationAdapter(dash, Collections.singletonList(invitation)));
        row(notes, name).findViewById(R.id.butAccept).performClick();
        Wait.until(() -> "Request accepted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", of("2", name).get("action").getAsString());
    }
}
